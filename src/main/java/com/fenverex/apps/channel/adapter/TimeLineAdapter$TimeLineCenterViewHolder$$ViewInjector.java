/*
 * Binds the six views of a centre timeline row to a TimeLineCenterViewHolder, and clears them
 * again. inject looks up each view by resource id in the source and casts it to the field's type.
 * The quoted field name only goes into the finder's error text. reset nulls the same six fields,
 * so the holder no longer refers to that row's views.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class TimeLineAdapter$TimeLineCenterViewHolder$$ViewInjector<T extends TimeLineAdapter.TimeLineCenterViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids fails during
   * injection rather than leaving a null field for TimeLineAdapter.getView to hit later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is passed twice: once to find the view, and again to castView, so a type mismatch is
    // reported against that id and field.
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_fl_time_line_container, "field 'flTimeLineContainer'");
    target.flTimeLineContainer = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_fl_time_line_container, "field 'flTimeLineContainer'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_iv_time_line_center, "field 'ivTimeLine'");
    target.ivTimeLine = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_iv_time_line_center, "field 'ivTimeLine'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_bt_time_point, "field 'btTimePoint'");
    target.btTimePoint = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_bt_time_point, "field 'btTimePoint'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_rl_message_container, "field 'rlMessageContainer'");
    target.rlMessageContainer = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_rl_message_container, "field 'rlMessageContainer'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_tv_message, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_tv_message, "field 'tvMessageContent'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_rl_link_url, "field 'rlMessageLinkUrl'");
    target.rlMessageLinkUrl = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_rl_link_url, "field 'rlMessageLinkUrl'");
  }

  /**
   * This must mirror inject: any field bound there needs a matching null assignment here.
   */
  @Override public void reset(T target) {
    target.flTimeLineContainer = null;
    target.ivTimeLine = null;
    target.btTimePoint = null;
    target.rlMessageContainer = null;
    target.tvMessageContent = null;
    target.rlMessageLinkUrl = null;
  }
}

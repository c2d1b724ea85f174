/*
 * Binds the single header image of the timeline to TimeLineTopViewHolder.ivTimeLineTop through
 * ButterKnife's finder, failing if the layout lacks that id. reset clears the field again.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class TimeLineAdapter$TimeLineTopViewHolder$$ViewInjector<T extends TimeLineAdapter.TimeLineTopViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_list_view_item_iv_time_line_top, "field 'ivTimeLineTop'");
    target.ivTimeLineTop = finder.castView(view, R.id.fragment_personal_dynamic_list_view_item_iv_time_line_top, "field 'ivTimeLineTop'");
  }

  @Override public void reset(T target) {
    target.ivTimeLineTop = null;
  }
}

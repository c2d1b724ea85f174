/*
 * Binds the personal page's views to PersonalFragment fields and wires two click handlers, using
 * ButterKnife's Finder to look each id up in the source object. inject finds the required view for
 * each id and casts it to the field's type. The description string passed with each lookup names
 * the field or method, so a missing view or a wrong type reports which binding failed. reset nulls
 * the fields again so the fragment stops holding views. inject must run before the fragment
 * touches any of these fields.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class PersonalFragment$$ViewInjector<T extends com.fenverex.apps.channel.ui.PersonalFragment> implements ButterKnife.Injector<T> {
  /**
   * When called from PersonalFragment.onCreateView, source is the inflated rootView. target is
   * final so the anonymous click listeners below can capture it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent from the layout, so
    // every binding here is mandatory.
    view = finder.findRequiredView(source, R.id.fragment_personal_top_bar_iv_notice_bubble, "field 'ivNoticeBubble'");
    target.ivNoticeBubble = finder.castView(view, R.id.fragment_personal_top_bar_iv_notice_bubble, "field 'ivNoticeBubble'");
    view = finder.findRequiredView(source, R.id.fragment_personal_top_banner_avatar, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.fragment_personal_top_banner_avatar, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.fragment_personal_top_banner_iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.fragment_personal_top_banner_iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.fragment_personal_tv_user_name, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.fragment_personal_tv_user_name, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.fragment_personal_top_banner_tv_complete_num_value, "field 'tvCompleteNumValue'");
    target.tvCompleteNumValue = finder.castView(view, R.id.fragment_personal_top_banner_tv_complete_num_value, "field 'tvCompleteNumValue'");
    view = finder.findRequiredView(source, R.id.fragment_personal_top_banner_tv_train_time_value, "field 'tvTrainTimeValue'");
    target.tvTrainTimeValue = finder.castView(view, R.id.fragment_personal_top_banner_tv_train_time_value, "field 'tvTrainTimeValue'");
    view = finder.findRequiredView(source, R.id.fragment_personal_top_banner_tv_train_num_value, "field 'tvContinueTrainValue'");
    target.tvContinueTrainValue = finder.castView(view, R.id.fragment_personal_top_banner_tv_train_num_value, "field 'tvContinueTrainValue'");
    view = finder.findRequiredView(source, R.id.fragment_personal_dynamic_view_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.fragment_personal_dynamic_view_progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.fragment_personal_user_dynamic_list_view, "field 'lvDynamicList'");
    target.lvDynamicList = finder.castView(view, R.id.fragment_personal_user_dynamic_list_view, "field 'lvDynamicList'");
    view = finder.findRequiredView(source, R.id.fragment_personal_time_line_swipe_refresh_layout, "field 'timeLineSwipeRefreshLayout'");
    target.timeLineSwipeRefreshLayout = finder.castView(view, R.id.fragment_personal_time_line_swipe_refresh_layout, "field 'timeLineSwipeRefreshLayout'");
    // The notice container and settings views are not stored in fields; they only get a click
    // listener that calls back into the target.
    view = finder.findRequiredView(source, R.id.fragment_personal_top_bar_rl_notice_container, "method 'noticeActivity'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.noticeActivity();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_personal_top_bar_rl_setting, "method 'startSettingActivity'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View p0) {
          target.startSettingActivity();
        }
      });
  }

  /**
   * Clears only the ten bound fields; the click listeners stay attached to their views.
   */
  @Override public void reset(T target) {
    target.ivNoticeBubble = null;
    target.userAvatar = null;
    target.ivSex = null;
    target.tvUsername = null;
    target.tvCompleteNumValue = null;
    target.tvTrainTimeValue = null;
    target.tvContinueTrainValue = null;
    target.progressWheel = null;
    target.lvDynamicList = null;
    target.timeLineSwipeRefreshLayout = null;
  }
}

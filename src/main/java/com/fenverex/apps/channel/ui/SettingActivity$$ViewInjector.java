/*
 * Binds SettingActivity's view fields and click handlers by id through a ButterKnife Finder, so
 * the activity never calls findViewById itself. inject looks up each required view in source,
 * casts the six field views to their declared types and stores them on the target. It then
 * attaches one listener object to each clickable container, each built from this injector and the
 * target. reset clears only the fields, and the click listeners stay on their views. inject must
 * run after the layout is set, because every lookup is required.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id makes ButterKnife throw with the quoted
   * field or method text in its message instead of leaving a null. A layout change that drops any
   * of these ids breaks inject at the first missing view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarCenterTitleName'");
    // castView casts to the type of the target field, so the layout's view for this id must be a
    // TextView or the assignment fails.
    target.tvTopBarCenterTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarCenterTitleName'");
    view = finder.findRequiredView(source, R.id.activity_setting_tv_user_name, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.activity_setting_tv_user_name, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.activity_personal_setting_top_banner_avatar, "field 'settingAvatar'");
    target.settingAvatar = finder.castView(view, R.id.activity_personal_setting_top_banner_avatar, "field 'settingAvatar'");
    view = finder.findRequiredView(source, R.id.activity_setting_per_day_train_notice_switch_bar, "field 'perDayTrainSwitchBar'");
    target.perDayTrainSwitchBar = finder.castView(view, R.id.activity_setting_per_day_train_notice_switch_bar, "field 'perDayTrainSwitchBar'");
    view = finder.findRequiredView(source, R.id.activity_setting_wifi_state_switch_bar, "field 'wifiStateSwitchBar'");
    target.wifiStateSwitchBar = finder.castView(view, R.id.activity_setting_wifi_state_switch_bar, "field 'wifiStateSwitchBar'");
    view = finder.findRequiredView(source, R.id.activity_setting_item_clear_cache_tv_value, "field 'tvClearCacheValue'");
    target.tvClearCacheValue = finder.castView(view, R.id.activity_setting_item_clear_cache_tv_value, "field 'tvClearCacheValue'");
    // From here on the views are not stored. The local variable is reused only to hang a listener
    // on each of the ten containers, and the quoted text names the handler for error messages.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new SettingBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_per_day_notice_container, "method 'setPerDayTrainSwitchBar'");
    view.setOnClickListener(
      new SettingPerDayTrainSwitchListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_wifi_state_container, "method 'setWifiStateSwitchBar'");
    view.setOnClickListener(
      new SettingWifiSwitchListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_user_info_container, "method 'editUserInfo'");
    view.setOnClickListener(
      new SettingEditUserInfoClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_clear_cache_container, "method 'clearCache'");
    view.setOnClickListener(
      new SettingClearCacheClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_about_us_container, "method 'aboutUs'");
    view.setOnClickListener(
      new SettingAboutUsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_welcome_container, "method 'welcome'");
    view.setOnClickListener(
      new SettingWelcomeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_user_protocol_container, "method 'userProtocol'");
    view.setOnClickListener(
      new SettingUserProtocolClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_check_update_container, "method 'checkUpdate'");
    view.setOnClickListener(
      new SettingCheckUpdateClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_setting_rl_logout_container, "method 'logout'");
    view.setOnClickListener(
      new SettingLogoutClickListener(this, target));
  }

  /**
   * Nulls the six view fields so the target stops holding the views. The ten click containers and
   * their listeners are not touched here.
   */
  @Override public void reset(T target) {
    target.tvTopBarCenterTitleName = null;
    target.tvUsername = null;
    target.settingAvatar = null;
    target.perDayTrainSwitchBar = null;
    target.wifiStateSwitchBar = null;
    target.tvClearCacheValue = null;
  }
}

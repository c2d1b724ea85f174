package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the Wi-Fi switch to SettingActivity.setWifiStateSwitchBar(). The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick.
 */
class SettingWifiSwitchListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewInjector injector;
  final SettingActivity target;

  SettingWifiSwitchListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.setWifiStateSwitchBar();
  }
}

/*
 * Sends a click on the per-day train switch to SettingActivity.setPerDayTrainSwitchBar(). The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SettingPerDayTrainSwitchListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewInjector injector;
  final SettingActivity target;

  SettingPerDayTrainSwitchListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.setPerDayTrainSwitchBar();
  }
}

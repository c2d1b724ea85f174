package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the logout view to SettingActivity.logout(). The DebouncingOnClickListener base
 * drops rapid repeat clicks before doClick runs.
 */
class SettingLogoutClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewInjector injector;
  final SettingActivity target;

  SettingLogoutClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.logout();
  }
}

package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the welcome view to SettingActivity.welcome(). The DebouncingOnClickListener
 * base drops rapid repeat clicks before doClick runs.
 */
class SettingWelcomeClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewInjector injector;
  final SettingActivity target;

  SettingWelcomeClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.welcome();
  }
}

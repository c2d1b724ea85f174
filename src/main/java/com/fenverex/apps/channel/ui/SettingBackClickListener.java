package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends a click on the settings back view to SettingActivity.back(). The DebouncingOnClickListener
 * base drops rapid repeat clicks.
 */
class SettingBackClickListener extends DebouncingOnClickListener {
  final SettingActivity$$ViewInjector injector;
  final SettingActivity target;

  SettingBackClickListener(SettingActivity$$ViewInjector injector, SettingActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.back();
  }
}

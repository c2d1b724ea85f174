/*
 * Sends a click on the theme detail screen's back view to ThemeListDetailActivity.back(). The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeBackClickListener extends DebouncingOnClickListener {
  final ThemeListDetailActivity$$ViewInjector injector;
  final ThemeListDetailActivity target;

  ThemeBackClickListener(ThemeListDetailActivity$$ViewInjector injector, ThemeListDetailActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.back();
  }
}

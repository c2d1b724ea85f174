/*
 * Sends a click on the start-train view to ThemeListDetailActivity.startTrain(). The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ThemeStartTrainClickListener extends DebouncingOnClickListener {
  final ThemeListDetailActivity$$ViewInjector injector;
  final ThemeListDetailActivity target;

  ThemeStartTrainClickListener(ThemeListDetailActivity$$ViewInjector injector, ThemeListDetailActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.startTrain();
  }
}

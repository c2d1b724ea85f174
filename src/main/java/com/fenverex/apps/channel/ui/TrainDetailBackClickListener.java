/*
 * Debounced click handler that forwards a tap on its view to TrainDetailActivity.back(); it keeps
 * the injector and activity given to it and ignores the clicked view.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TrainDetailBackClickListener extends DebouncingOnClickListener {
  final TrainDetailActivity$$ViewInjector injector;
  final TrainDetailActivity activity;

  TrainDetailBackClickListener(TrainDetailActivity$$ViewInjector injector, TrainDetailActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.back();
  }
}

/*
 * Debounced click handler that calls VideoPlayActivity.nextTrainAction() on a tap;
 * DebouncingOnClickListener drops rapid repeat taps, and the clicked view is ignored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoNextTrainClickListener extends DebouncingOnClickListener {
  final VideoPlayActivity$$ViewInjector injector;
  final VideoPlayActivity activity;

  VideoNextTrainClickListener(VideoPlayActivity$$ViewInjector injector, VideoPlayActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.nextTrainAction();
  }
}

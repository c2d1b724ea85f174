/*
 * Debounced click handler that calls VideoPlayActivity.closeFloatShare() when its view is tapped;
 * repeat taps in quick succession are dropped before doClick runs.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VideoCloseShareClickListener extends DebouncingOnClickListener {
  final VideoPlayActivity$$ViewInjector injector;
  final VideoPlayActivity activity;

  VideoCloseShareClickListener(VideoPlayActivity$$ViewInjector injector, VideoPlayActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(View view) {
    activity.closeFloatShare();
  }
}

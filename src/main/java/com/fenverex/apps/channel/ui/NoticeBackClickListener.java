/*
 * Debounced click handler for NoticeActivity: each accepted tap calls the activity's back method,
 * whichever view was clicked.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NoticeBackClickListener extends DebouncingOnClickListener {
  final NoticeActivity$$ViewInjector injector;
  final NoticeActivity activity;

  NoticeBackClickListener(NoticeActivity$$ViewInjector injector, NoticeActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.back();
  }
}

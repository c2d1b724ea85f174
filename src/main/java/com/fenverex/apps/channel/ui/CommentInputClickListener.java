/*
 * Debounced click handler bound for CommentActivity: each accepted tap on the view calls
 * clickCommentInput on the activity it was built with.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentInputClickListener extends DebouncingOnClickListener {
  final CommentActivity$$ViewInjector injector;
  final CommentActivity activity;

  CommentInputClickListener(CommentActivity$$ViewInjector injector, CommentActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.clickCommentInput();
  }
}

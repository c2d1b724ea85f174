/*
 * Sends a click on the comment screen's send view to CommentActivity.sendComment(). The
 * DebouncingOnClickListener base keeps rapid repeat taps from sending twice.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentSendClickListener extends DebouncingOnClickListener {
  final CommentActivity$$ViewInjector injector;
  final CommentActivity target;

  CommentSendClickListener(CommentActivity$$ViewInjector injector, CommentActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.sendComment();
  }
}

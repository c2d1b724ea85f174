/*
 * Sends a click on the comment screen's back view to CommentActivity.back(). ButterKnife's
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentBackClickListener extends DebouncingOnClickListener {
  final CommentActivity$$ViewInjector injector;
  final CommentActivity target;

  CommentBackClickListener(CommentActivity$$ViewInjector injector, CommentActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.back();
  }
}

/*
 * Passes a debounced tap on the back view to the activity's back method; the injector and activity
 * references are set once at construction.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BackClickListener extends DebouncingOnClickListener {
  final CreateUserInfoActivity$$ViewInjector injector;
  final CreateUserInfoActivity activity;

  BackClickListener(CreateUserInfoActivity$$ViewInjector createUserInfoActivity$$ViewInjector, CreateUserInfoActivity createUserInfoActivity) {
    injector = createUserInfoActivity$$ViewInjector;
    activity = createUserInfoActivity;
  }

  @Override
  public void doClick(final View view) {
    activity.back();
  }
}

/*
 * Passes a debounced tap on the male option to the activity's switchToMale; the injector and
 * activity references are set once at construction.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MaleClickListener extends DebouncingOnClickListener {
  final CreateUserInfoActivity$$ViewInjector injector;
  final CreateUserInfoActivity activity;

  MaleClickListener(CreateUserInfoActivity$$ViewInjector createUserInfoActivity$$ViewInjector, CreateUserInfoActivity createUserInfoActivity) {
    injector = createUserInfoActivity$$ViewInjector;
    activity = createUserInfoActivity;
  }

  @Override
  public void doClick(final View view) {
    activity.switchToMale();
  }
}

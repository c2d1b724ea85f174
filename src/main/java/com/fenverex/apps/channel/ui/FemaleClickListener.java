/*
 * Passes a debounced tap on the female option to the activity's switchToFemale; the injector and
 * activity references are set once at construction.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FemaleClickListener extends DebouncingOnClickListener {
  final CreateUserInfoActivity$$ViewInjector injector;
  final CreateUserInfoActivity activity;

  FemaleClickListener(CreateUserInfoActivity$$ViewInjector createUserInfoActivity$$ViewInjector, CreateUserInfoActivity createUserInfoActivity) {
    injector = createUserInfoActivity$$ViewInjector;
    activity = createUserInfoActivity;
  }

  @Override
  public void doClick(final View view) {
    activity.switchToFemale();
  }
}

package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The ButterKnife debouncing listener keeps a rapid double tap from calling submit twice.
 */
class SubmitClickListener extends DebouncingOnClickListener {
  final CreateUserInfoActivity$$ViewInjector injector;
  final CreateUserInfoActivity activity;

  SubmitClickListener(CreateUserInfoActivity$$ViewInjector createUserInfoActivity$$ViewInjector, CreateUserInfoActivity createUserInfoActivity) {
    injector = createUserInfoActivity$$ViewInjector;
    activity = createUserInfoActivity;
  }

  @Override
  public void doClick(final View view) {
    activity.submit();
  }
}

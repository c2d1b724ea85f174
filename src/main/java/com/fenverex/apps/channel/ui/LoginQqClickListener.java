/*
 * Debounced click handler on the login screen: each accepted tap calls thirdQQLogin on the
 * LoginActivity passed in, whichever view was clicked.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginQqClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewInjector injector;
  final LoginActivity activity;

  LoginQqClickListener(LoginActivity$$ViewInjector injector, LoginActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.thirdQQLogin();
  }
}

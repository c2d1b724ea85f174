/*
 * Sends a click on the register screen's back view to RegisterActivity.back(). The
 * DebouncingOnClickListener base drops rapid repeat clicks.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterBackClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewInjector injector;
  final RegisterActivity target;

  RegisterBackClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.back();
  }
}

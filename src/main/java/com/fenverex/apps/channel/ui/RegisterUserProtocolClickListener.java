/*
 * Sends a click on the user protocol view to RegisterActivity.openUserProtocol(). The
 * DebouncingOnClickListener base drops rapid repeat clicks before doClick runs.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RegisterUserProtocolClickListener extends DebouncingOnClickListener {
  final RegisterActivity$$ViewInjector injector;
  final RegisterActivity target;

  RegisterUserProtocolClickListener(RegisterActivity$$ViewInjector injector, RegisterActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.openUserProtocol();
  }
}

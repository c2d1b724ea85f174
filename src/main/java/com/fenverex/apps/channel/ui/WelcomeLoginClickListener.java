/*
 * Debounced click handler, dropping rapid repeat taps, that calls login() on WelcomeActivity; the
 * stored view injector is not read.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeLoginClickListener extends DebouncingOnClickListener {
	final WelcomeActivity activity;
	final WelcomeActivity$$ViewInjector viewInjector;

	WelcomeLoginClickListener(WelcomeActivity$$ViewInjector finder, WelcomeActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.login();
	}
}

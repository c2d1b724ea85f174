/*
 * Debounced click handler, dropping rapid repeat taps, that calls register() on WelcomeActivity;
 * the stored view injector is not read here.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WelcomeRegisterClickListener extends DebouncingOnClickListener {
	final WelcomeActivity activity;
	final WelcomeActivity$$ViewInjector viewInjector;

	WelcomeRegisterClickListener(WelcomeActivity$$ViewInjector finder, WelcomeActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.register();
	}
}

/*
 * Debounced click handler, dropping rapid repeat taps, that calls back() on WebViewActivity; the
 * stored view injector is not read.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WebViewBackClickListener extends DebouncingOnClickListener {
	final WebViewActivity activity;
	final WebViewActivity$$ViewInjector viewInjector;

	WebViewBackClickListener(WebViewActivity$$ViewInjector finder, WebViewActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.back();
	}
}

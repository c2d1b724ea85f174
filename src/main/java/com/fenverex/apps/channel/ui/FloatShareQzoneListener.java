/*
 * Debounced click handler, so rapid repeat taps are dropped, that starts the Qzone share from the
 * floating view in VideoPlayActivity; the view injector is only stored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FloatShareQzoneListener extends DebouncingOnClickListener {
	final VideoPlayActivity activity;
	final VideoPlayActivity$$ViewInjector viewInjector;

	FloatShareQzoneListener(VideoPlayActivity$$ViewInjector finder, VideoPlayActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.floatShareToQzone();
	}
}

/*
 * Debounced click handler, so rapid repeat taps are dropped, that tells VideoPlayActivity to quit
 * from the floating pause view; the view injector is only stored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FloatPauseQuitListener extends DebouncingOnClickListener {
	final VideoPlayActivity activity;
	final VideoPlayActivity$$ViewInjector viewInjector;

	FloatPauseQuitListener(VideoPlayActivity$$ViewInjector finder, VideoPlayActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.floatPauseViewQuit();
	}
}

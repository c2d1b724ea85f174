/*
 * Debounced click handler, so rapid repeat taps are dropped, that tells VideoPlayActivity to
 * continue from the floating pause view; the view injector is only stored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FloatPauseContinueListener extends DebouncingOnClickListener {
	final VideoPlayActivity activity;
	final VideoPlayActivity$$ViewInjector viewInjector;

	FloatPauseContinueListener(VideoPlayActivity$$ViewInjector finder, VideoPlayActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.floatPauseViewContinue();
	}
}

/*
 * Debounced click handler, so rapid repeat taps are dropped, that starts the WeiXin share from the
 * floating view in VideoPlayActivity; the view injector is only stored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FloatShareWeiXinListener extends DebouncingOnClickListener {
	final VideoPlayActivity activity;
	final VideoPlayActivity$$ViewInjector viewInjector;

	FloatShareWeiXinListener(VideoPlayActivity$$ViewInjector finder, VideoPlayActivity target) {
		this.viewInjector = finder;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.floatShareToWeiXin();
	}
}

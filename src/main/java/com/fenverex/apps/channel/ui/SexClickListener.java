package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sex row on the edit profile screen, debounced so quick repeat taps collapse into one.
 */
class SexClickListener extends DebouncingOnClickListener {
	final EditUserInfoActivity activity;
	final EditUserInfoActivity$$ViewInjector viewInjector;

	SexClickListener(EditUserInfoActivity$$ViewInjector injector, EditUserInfoActivity target) {
		this.viewInjector = injector;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.modifySex();
	}
}

package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Back button on the edit profile screen, debounced so quick repeat taps collapse into one.
 */
class EditBackClickListener extends DebouncingOnClickListener {
	final EditUserInfoActivity activity;
	final EditUserInfoActivity$$ViewInjector viewInjector;

	EditBackClickListener(EditUserInfoActivity$$ViewInjector injector, EditUserInfoActivity target) {
		this.viewInjector = injector;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.back();
	}
}

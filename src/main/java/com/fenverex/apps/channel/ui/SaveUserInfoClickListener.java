package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Save button on the edit profile screen, debounced so quick repeat taps collapse into one.
 */
class SaveUserInfoClickListener extends DebouncingOnClickListener {
	final EditUserInfoActivity activity;
	final EditUserInfoActivity$$ViewInjector viewInjector;

	SaveUserInfoClickListener(EditUserInfoActivity$$ViewInjector injector, EditUserInfoActivity target) {
		this.viewInjector = injector;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.saveUserInfo();
	}
}

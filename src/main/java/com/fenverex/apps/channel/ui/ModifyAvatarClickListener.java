package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Avatar on the edit profile screen, debounced so quick repeat taps collapse into one.
 */
class ModifyAvatarClickListener extends DebouncingOnClickListener {
	final EditUserInfoActivity activity;
	final EditUserInfoActivity$$ViewInjector viewInjector;

	ModifyAvatarClickListener(EditUserInfoActivity$$ViewInjector injector, EditUserInfoActivity target) {
		this.viewInjector = injector;
		activity = target;
	}

	@Override
	public void doClick(View view) {
		activity.modifyAvatar();
	}
}

package com.fenverex.apps.channel.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Sex dialog on the edit profile screen: shows the chosen 男 or 女, which saveUserInfo reads back.
 */
class SexChoiceCallback implements MaterialDialog.ListCallbackSingleChoice {
	final EditUserInfoActivity activity;

	SexChoiceCallback(EditUserInfoActivity target) {
		activity = target;
	}

	@Override
	public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
		activity.tvSexValue.setText(text);
		return true;
	}
}

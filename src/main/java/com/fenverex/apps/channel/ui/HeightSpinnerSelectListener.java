package com.fenverex.apps.channel.ui;

import android.view.View;

import com.rey.material.widget.Spinner;

/**
 * Height spinner on the edit profile screen: keeps the chosen index and shows the chosen height.
 */
class HeightSpinnerSelectListener implements Spinner.OnItemSelectedListener {
	final EditUserInfoActivity activity;

	HeightSpinnerSelectListener(EditUserInfoActivity target) {
		activity = target;
	}

	@Override
	public void onItemSelected(Spinner parent, View view, int position, long id) {
		activity.heightIndex = position;
		activity.tvHeightContent.setText(parent.getAdapter().getItem(position).toString());
	}
}

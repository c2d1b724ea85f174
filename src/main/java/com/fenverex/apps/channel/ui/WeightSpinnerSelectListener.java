package com.fenverex.apps.channel.ui;

import android.view.View;

import com.rey.material.widget.Spinner;

/**
 * Weight spinner on the edit profile screen: keeps the chosen index and shows the chosen weight.
 */
class WeightSpinnerSelectListener implements Spinner.OnItemSelectedListener {
	final EditUserInfoActivity activity;

	WeightSpinnerSelectListener(EditUserInfoActivity target) {
		activity = target;
	}

	@Override
	public void onItemSelected(Spinner parent, View view, int position, long id) {
		activity.weightIndex = position;
		activity.tvWeightContent.setText(parent.getAdapter().getItem(position).toString());
	}
}

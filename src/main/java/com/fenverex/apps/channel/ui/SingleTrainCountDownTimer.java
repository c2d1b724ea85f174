/*
 * Countdown for a single training action. On every tick it stores the remaining whole seconds in
 * actionTime and shows them formatted in the action-time text. When it finishes it cancels the
 * activity's train countdown.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.util.AbstractCountDownTimer;
import com.fenverex.apps.channel.util.CommonUtils;

class SingleTrainCountDownTimer extends AbstractCountDownTimer {
	final VideoPlayActivity activity;

	SingleTrainCountDownTimer(VideoPlayActivity target, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = target;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// actionTime lives on the activity, so other readers see the latest tick; for example,
		// 4500 ms left gives 4.
		activity.actionTime = (int) (millisUntilFinished / 1000);
		activity.tvSingleTrainActionTime.setText(CommonUtils.formatMs(activity.actionTime));
	}

	@Override
	public void onFinish() {
		// mTrainCountDown can be null here, so it is checked before cancelling.
		if (activity.mTrainCountDown != null) {
			activity.mTrainCountDown.cancel();
		}
	}
}

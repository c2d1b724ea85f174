/*
 * Countdown for the whole session that shows the remaining whole seconds in the total-time text on
 * each tick. When done it cancels the activity's total-time countdown.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.util.AbstractCountDownTimer;
import com.fenverex.apps.channel.util.CommonUtils;

class TotalTimeCountDownTimer extends AbstractCountDownTimer {
	final VideoPlayActivity activity;

	TotalTimeCountDownTimer(VideoPlayActivity target, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = target;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The fraction is dropped, so 61500 ms left gives 61 before CommonUtils.formatMs formats
		// it.
		int remainTotalTime = (int) (millisUntilFinished / 1000);
		activity.tvTotalTimeValue.setText(CommonUtils.formatMs(remainTotalTime));
	}

	@Override
	public void onFinish() {
		// When the total time ends, the total-time countdown is cancelled.
		activity.mTotalTimeCountDown.cancel();
	}
}

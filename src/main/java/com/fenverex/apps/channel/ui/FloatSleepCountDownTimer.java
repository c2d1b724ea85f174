/*
 * Countdown that writes the remaining sleep time, in whole seconds, into the floating sleep view's
 * timer text on every tick. It hides the sleep container when the count reaches zero or the timer
 * finishes.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.fenverex.apps.channel.util.AbstractCountDownTimer;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;

class FloatSleepCountDownTimer extends AbstractCountDownTimer {
	final VideoPlayActivity activity;

	FloatSleepCountDownTimer(VideoPlayActivity target, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = target;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 2999 ms shows as 2 and anything under 1000 ms
		// shows as 0, which triggers the hide below.
		int remainSleepSecond = (int) (millisUntilFinished / 1000);
		LogUtil.e("onTick---->>> ", "" + remainSleepSecond);
		activity.tvFloatSleepCountDownTimer.setText(CommonUtils.formatMs(remainSleepSecond));
		if (remainSleepSecond == 0
				&& activity.rlFloatSleepViewContainer.getVisibility() == View.VISIBLE) {
			activity.rlFloatSleepViewContainer.setVisibility(View.GONE);
		}
	}

	@Override
	public void onFinish() {
		// The visibility check makes hiding happen only once, even if a zero tick already hid the
		// container.
		if (activity.rlFloatSleepViewContainer.getVisibility() == View.VISIBLE) {
			activity.rlFloatSleepViewContainer.setVisibility(View.GONE);
		}
	}
}

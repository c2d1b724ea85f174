package com.fenverex.apps.channel.ui;

import android.os.CountDownTimer;

import com.fenverex.apps.channel.R;

/**
 * Drives the resend label after a code was sent. Requests stay blocked until onFinish runs.
 */
class RegisterValidCodeCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    RegisterValidCodeCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds are shown as truncated whole seconds, for example 59,999 ms shows
        // 59.
        activity.btGetValidCode.setText("重获验证码(" + millisUntilFinished/1000 + ")");
    }

    @Override
    public void onFinish() {
        // Reopens code requests and restores the button's original label.
        activity.canRequestValidCode = true;
        activity.btGetValidCode.setText(R.string.activity_register_valid_number_title_name);
    }
}

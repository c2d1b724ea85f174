/*
 * Countdown shown on FindPasswordActivity's code button. Each tick writes the remaining whole
 * seconds into the label, so 59999 ms shows 59. When it ends, canRequestCode is set to true and
 * the original label is restored.
 */
package com.fenverex.apps.channel.ui;

import android.os.CountDownTimer;

import com.fenverex.apps.channel.R;

class ValidCodeCountDownTimer extends CountDownTimer {

    final FindPasswordActivity activity;

    ValidCodeCountDownTimer(FindPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.btValidCode.setText("重获验证码(" + millisUntilFinished / 1000 + ")");
    }

    @Override
    public void onFinish() {
        activity.canRequestCode = true;
        activity.btValidCode.setText(R.string.activity_register_valid_number_title_name);
    }
}

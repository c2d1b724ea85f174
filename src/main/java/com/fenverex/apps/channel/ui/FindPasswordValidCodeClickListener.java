/*
 * Debounced click handler that asks FindPasswordActivity for a verification code through
 * getValidCode(); it keeps the injector and activity it was built with.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordValidCodeClickListener extends DebouncingOnClickListener {

    final FindPasswordActivity activity;
    final FindPasswordActivity$$ViewInjector injector;

    FindPasswordValidCodeClickListener(FindPasswordActivity$$ViewInjector injector, FindPasswordActivity activity) {
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        //点击获取验证码
        activity.getValidCode();
    }
}

/*
 * Debounced click handler that calls LoginActivity.register(); it stores the injector and
 * activity, but uses only the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginRegisterClickListener extends DebouncingOnClickListener{

    final LoginActivity$$ViewInjector injector;
    final LoginActivity activity;

    LoginRegisterClickListener(LoginActivity$$ViewInjector injector,LoginActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.register();
    }
}

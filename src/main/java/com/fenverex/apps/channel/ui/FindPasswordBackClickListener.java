/*
 * Debounced click handler that calls FindPasswordActivity.back(). It keeps the injector and
 * activity it was built with, but uses only the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordBackClickListener extends DebouncingOnClickListener {

    final FindPasswordActivity$$ViewInjector injector;
    final FindPasswordActivity activity;

    FindPasswordBackClickListener(FindPasswordActivity$$ViewInjector injector,FindPasswordActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}

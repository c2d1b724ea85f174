/*
 * Debounced click handler that calls HomeActivity.feedback(); it keeps the injector and activity
 * it was built with, but uses only the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HomeFeedbackClickListener extends DebouncingOnClickListener{

    final HomeActivity$$ViewInjector injector;
    final HomeActivity activity;

    HomeFeedbackClickListener(HomeActivity$$ViewInjector injector,HomeActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.feedback();
    }
}

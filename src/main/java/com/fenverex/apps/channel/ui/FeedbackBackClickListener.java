/*
 * Debounced click handler that calls FeedbackActivity.back(). It is built with an injector and an
 * activity and keeps both, but doClick uses only the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackBackClickListener extends DebouncingOnClickListener {

    final FeedbackActivity$$ViewInjector injector ;
    final FeedbackActivity activity;

    FeedbackBackClickListener(FeedbackActivity$$ViewInjector injector, FeedbackActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.back();
    }
}

/*
 * Debounced click handler for the send control that calls FeedbackActivity.send(); the injector
 * passed in is stored next to the activity.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FeedbackSendClickListener extends DebouncingOnClickListener {

    final FeedbackActivity$$ViewInjector injector ;
    final FeedbackActivity activity;

    FeedbackSendClickListener(FeedbackActivity$$ViewInjector injector, FeedbackActivity activity){
        this.injector=injector;
        this.activity=activity;
    }

    @Override
    public void doClick(View view) {
        activity.send();
    }
}

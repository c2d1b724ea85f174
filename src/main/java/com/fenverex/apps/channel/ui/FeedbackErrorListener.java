package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network failures of the feedback request leave the screen as it is.
 */
class FeedbackErrorListener implements Response.ErrorListener {

    final FeedbackActivity activity;

    FeedbackErrorListener(FeedbackActivity activity){
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}

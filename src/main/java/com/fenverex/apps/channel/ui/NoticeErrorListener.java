package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors for the notice list are ignored, with no toast or state change.
 */
class NoticeErrorListener implements Response.ErrorListener { 
    final NoticeActivity activity;

    NoticeErrorListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onErrorResponse(VolleyError volleyError) {} 
}

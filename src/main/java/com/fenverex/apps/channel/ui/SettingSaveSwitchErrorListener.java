package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a network error nothing is done, and the local switch preferences stay unchanged.
 */
class SettingSaveSwitchErrorListener implements Response.ErrorListener {

    final SettingActivity activity;

    SettingSaveSwitchErrorListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}

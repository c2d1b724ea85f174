package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Network errors while loading user info are ignored. The screen keeps whatever it already showed.
 */
class SettingUserInfoErrorListener implements Response.ErrorListener {

    final SettingActivity activity;

    SettingUserInfoErrorListener(SettingActivity activity) {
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

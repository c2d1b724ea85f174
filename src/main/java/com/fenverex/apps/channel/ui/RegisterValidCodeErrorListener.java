package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.LogUtil;

/**
 * On a network error the failure is logged and requesting a code is allowed again. No toast is
 * shown.
 */
class RegisterValidCodeErrorListener implements Response.ErrorListener {

    final RegisterActivity activity;

    RegisterValidCodeErrorListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        LogUtil.d("RegisterActivity-->volleyError: ", volleyError.toString());
        activity.canRequestValidCode = true;
    }
}

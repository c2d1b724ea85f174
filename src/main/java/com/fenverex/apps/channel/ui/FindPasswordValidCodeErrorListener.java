/*
 * When the verification code request fails on the network, this logs the error and sets
 * canRequestCode back to true so the user can ask again.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.LogUtil;

class FindPasswordValidCodeErrorListener implements Response.ErrorListener {

    final FindPasswordActivity activity;

    FindPasswordValidCodeErrorListener(FindPasswordActivity activity) {
        this.activity=activity;
    }

     @Override
     public void onErrorResponse(VolleyError volleyError) {
        LogUtil.d("FindPasswordActivity-->volleyError: ", volleyError.toString());
        activity.canRequestCode = true;
    }
}

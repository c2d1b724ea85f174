package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * Request failure for the password reset. Shows that finding the password failed.
 */
class FindPasswordSubmitErrorListener implements Response.ErrorListener{

    final FindPasswordActivity activity;

    FindPasswordSubmitErrorListener(FindPasswordActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showShortToast(activity, "找回密码失败");
    }
}

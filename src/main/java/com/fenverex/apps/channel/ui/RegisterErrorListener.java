package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * Network or HTTP failure of the register request. Hides any loading dialog and asks for a retry;
 * the screen stays open.
 */
class RegisterErrorListener implements Response.ErrorListener {
    final CreateUserInfoActivity activity;

    RegisterErrorListener(CreateUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.dismissLoading();
        CommonUtils.showShortToast(activity, "注册失败,请重新注册");
    }
}

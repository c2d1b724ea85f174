/*
 * Volley error callback for the user-info update: any network failure shows a short failure toast
 * on EditUserInfoActivity and leaves the screen open.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

class EditUserInfoErrorListener implements Response.ErrorListener {

    final EditUserInfoActivity activity;

    EditUserInfoErrorListener(EditUserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showShortToast(activity, "修改用户信息失败");
    }
}

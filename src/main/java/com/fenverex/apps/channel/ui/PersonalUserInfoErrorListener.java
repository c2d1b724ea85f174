/*
 * Shows a fixed toast in the fragment's activity on any Volley error. It is the same text
 * PersonalUserInfoListener shows when parsing fails, and the error itself is not read.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

class PersonalUserInfoErrorListener implements Response.ErrorListener {

    final PersonalFragment fragment;

    PersonalUserInfoErrorListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        CommonUtils.showShortToast(fragment.getActivity(), "获取用户信息失败");
    }
}

package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * Network errors for the notice list stop the spinner and the load-more footer and ask for a
 * reload.
 */
class NoticeErrorListener implements Response.ErrorListener { 
    final NoticeActivity activity;

    NoticeErrorListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onErrorResponse(VolleyError volleyError) {
        activity.mProgressWheel.setVisibility(View.GONE);
        activity.loadFailed();
        CommonUtils.showShortToast(activity, "加载列表失败,请重新加载");
    } 
}

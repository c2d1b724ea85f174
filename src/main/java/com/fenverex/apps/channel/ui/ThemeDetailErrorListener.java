/*
 * On a failed theme detail request, hides ThemeListDetailActivity's progress wheel so loading does
 * not seem to continue; no message is shown and nothing is retried.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 主题详情监听
 */
class ThemeDetailErrorListener implements Response.ErrorListener {

    private final ThemeListDetailActivity activity;

    public ThemeDetailErrorListener(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressWheel.setVisibility(View.GONE);
    }
}

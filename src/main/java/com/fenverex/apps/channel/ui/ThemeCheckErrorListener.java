/*
 * Volley error callback for the theme check request on ThemeListDetailActivity; it ignores the
 * error, so a failed check never reloads the theme detail.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 主题检测
 */
class ThemeCheckErrorListener implements Response.ErrorListener {

    private final ThemeListDetailActivity activity;

    public ThemeCheckErrorListener(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

/*
 * Error callback for TrainDetailActivity's share report request; failures are ignored, with no
 * toast, retry or login redirect.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 分享上报请求失败
 */
class TrainShareErrorListener implements Response.ErrorListener {

    private final TrainDetailActivity activity;

    public TrainShareErrorListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

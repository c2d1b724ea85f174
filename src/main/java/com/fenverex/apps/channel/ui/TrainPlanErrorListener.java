/*
 * Error callback for TrainDetailActivity's plan request; it does nothing, so on failure planInfo
 * is not set and bindPlanViews is not called.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 训练详情
 */
class TrainPlanErrorListener implements Response.ErrorListener {

    private final TrainDetailActivity activity;

    public TrainPlanErrorListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

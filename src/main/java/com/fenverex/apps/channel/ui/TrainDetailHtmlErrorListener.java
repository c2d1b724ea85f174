/*
 * Error callback for TrainDetailActivity's page title request; failures are ignored, so shareTitle
 * keeps its previous value and no event is posted.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 获取网页标题失败
 */
class TrainDetailHtmlErrorListener implements Response.ErrorListener {

    private final TrainDetailActivity activity;

    public TrainDetailHtmlErrorListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}

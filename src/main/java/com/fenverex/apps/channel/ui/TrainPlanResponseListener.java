/*
 * Parses the plan detail JSON into a ResultBean<ThemePlanBean>, stores the result as
 * TrainDetailActivity's planInfo and calls bindPlanViews to show it. A failure result opens login
 * for the expired-token code or else toasts the server message, and no close event is posted here.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

/**
 * 训练详情
 */
class TrainPlanResponseListener implements Response.Listener<JSONObject> {

    private final TrainDetailActivity activity;

    public TrainPlanResponseListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onResponse(JSONObject json) {
        LogUtil.d("TrainDetailActivity:---->json", json.toString());
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<ThemePlanBean> resultBean = objectMapper.readValue(json.toString(), new TrainPlanTypeReference(this));
            if (resultBean.isSuccess()) {
                // planInfo is assigned first because bindPlanViews takes no argument, so this
                // field is the only shown hand-over of the new result.
                activity.planInfo = resultBean.getResult();
                activity.bindPlanViews();
            } else {
                if(resultBean.getCode() == 101001106) { //token失效
                    CommonUtils.startLoginActivity(activity);
                } else {
                    CommonUtils.showShortToast(activity, resultBean.getMessage());
                }
            }
        } catch (IOException e) {
            // An IOException from a malformed body is printed, and the activity is left unchanged.
            e.printStackTrace();
        }
    }
}

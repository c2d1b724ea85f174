/*
 * Parses the share report response into a ResultBean<String> and reacts only to the expired-token
 * code, which opens login and posts close_self_by_token_overdue on the default EventBus. Success
 * and other failures show nothing.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 分享上报请求返回
 */
class TrainShareResponseListener implements Response.Listener<JSONObject> {

    private final TrainDetailActivity activity;

    public TrainShareResponseListener(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onResponse(JSONObject json) {
        // The raw response is logged at error level before parsing.
        LogUtil.e("TrainDetailActivity----> share: ", json.toString());
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<String> resultBean = objectMapper.readValue(json.toString(), new TrainShareTypeReference(this));
            // The code is acted on only for a non-success result, so a successful result that
            // carries the same code is ignored.
            if (!resultBean.isSuccess() && resultBean.getCode() == 101001106) { //token失效
                CommonUtils.startLoginActivity(activity);
                EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

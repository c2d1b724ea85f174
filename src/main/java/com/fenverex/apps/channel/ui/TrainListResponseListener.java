/*
 * Parses the training list response for TrainFragment into a ResultBean<TrainBean> and, on
 * success, passes the list to updateThemeList. The caller's isShowWheel flag decides whether the
 * fragment's progress wheel is hidden, matching whether it was shown for this request. A failure
 * result either sends the user to login for the expired-token code or shows the server message.
 * Parse errors are only printed.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.TrainBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

/**
 * 训练列表
 */
class TrainListResponseListener implements Response.Listener<JSONObject> {

    private final TrainFragment fragment;
    private final boolean isShowWheel;

    public TrainListResponseListener(TrainFragment trainFragment, boolean isShowWheel) {
        this.fragment = trainFragment;
        this.isShowWheel = isShowWheel;
    }

    @Override
    public void onResponse(JSONObject json) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // The wheel is hidden before parsing, so it goes away even when the JSON fails to parse.
        if (isShowWheel) {
            fragment.progressWheel.setVisibility(View.GONE);
        }
        try {
            ResultBean<TrainBean> resultBean = objectMapper.readValue(json.toString(), new TrainListTypeReference(this));
            // A null bean shows nothing; the repeated null checks keep each branch from
            // dereferencing it.
            if (resultBean != null && resultBean.isSuccess()) {
                fragment.updateThemeList(resultBean.getResult().getList());
            } else {
                if (resultBean != null && resultBean.getCode() == 101001106) { //token失效
                    // The expired-token code opens login through fragment.getActivity() and sends
                    // close_self_by_token_overdue on the default EventBus.
                    CommonUtils.startLoginActivity(fragment.getActivity());
                    EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
                } else if (resultBean != null) {
                    CommonUtils.showShortToast(fragment.getActivity(), resultBean.getMessage());
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the reply to a switch save for SettingActivity, parsing it as ResultBean<String> through
 * SettingSaveSwitchTypeRef with a mapper that ignores unknown properties. The activity's current
 * trainState and wifiState are written to the user_setting_info_state_preferences store only on
 * success, so stored state follows what the server accepted. Code 101001106 opens login and posts
 * a close event.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class SettingSaveSwitchResponseListener implements Response.Listener<JSONObject> {

    final SettingActivity activity;

    SettingSaveSwitchResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        try {
            LogUtil.e("SettingActivity--->", response.toString());
            ResultBean<String> resultBean = objectMapper
                    .readValue(response.toString(),
                            new SettingSaveSwitchTypeRef(this));
            if (resultBean != null && resultBean.isSuccess()) {
                // Both values are read from the activity when the reply arrives, not when the
                // request was sent, so a change made while the request is in flight is the one
                // that gets stored.
                UserPreferences.getInstance(activity,
                        "user_setting_info_state_preferences").setTrainState(activity.trainState);
                UserPreferences.getInstance(activity,
                        "user_setting_info_state_preferences").setWifiState(activity.wifiState);
            }else if(resultBean != null && resultBean.getCode() == 101001106){
                CommonUtils.startLoginActivity(activity);
                EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Loads the user info reply for SettingActivity as ResultBean<UserInfoBean>, using a new mapper
 * that ignores unknown properties and reads through SettingUserInfoTypeRef. Success stores the
 * bean in activity.userInfo and then calls showUserInfo, which takes no arguments and so relies on
 * that field being set first. Code 101001106 starts login and posts a close event on the default
 * EventBus.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class SettingUserInfoResponseListener implements Response.Listener<JSONObject> {

    final SettingActivity activity;

    SettingUserInfoResponseListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper userInfoMapper = new ObjectMapper();
        userInfoMapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        try {
            LogUtil.e("SettingActivity--->", response.toString());
            ResultBean<UserInfoBean> resultBean = userInfoMapper
                    .readValue(response.toString(),
                            new SettingUserInfoTypeRef(this));
            if (resultBean != null && resultBean.isSuccess()) {
                activity.userInfo = resultBean.getResult();
                activity.showUserInfo();
            }else if(resultBean != null && resultBean.getCode() == 101001106){
                CommonUtils.startLoginActivity(activity);
                EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Handles the JSON reply to a token login. The reply is parsed into ResultBean<UserInfoBean> with
 * unknown fields ignored. On success the returned user is saved unchanged to
 * login_info_preferences, HomeActivity is opened, close_welcome_activity is posted and the login
 * screen finishes. A failed result toasts the server message, and a parse IOException is logged
 * and toasted.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class LoginTokenResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;

    LoginTokenResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // LoginTokenResultType supplies the generic target type that Jackson needs to build
            // the nested UserInfoBean.
            ResultBean<UserInfoBean> resultBean = objectMapper.readValue(response.toString(), new LoginTokenResultType(this));
            if (resultBean.isSuccess()) {
                CommonUtils.showShortToast(activity, "登录成功");
                // Unlike the password login reply, the result is stored as returned, with no
                // password set on it first.
                UserPreferences.getInstance(activity, "login_info_preferences").saveUserInfo(resultBean.getResult());
                activity.startActivity(new Intent(activity, HomeActivity.class));
                EventBus.getDefault().post(new MessageEvent("close_welcome_activity"));
                activity.finish();
            } else {
                CommonUtils.showShortToast(activity, resultBean.getMessage());
            }
        } catch (IOException e) {
            LogUtil.e("LoginActivity---->e: ", e.getMessage().toString());
            e.printStackTrace();
            CommonUtils.showShortToast(activity, "登录失败,请重新登录");
        }
    }
}

/*
 * Handles the JSON reply to a password login by parsing it into ResultBean<UserInfoBean>. On
 * success it saves the user to the login_info_preferences store, opens HomeActivity, posts
 * close_welcome_activity on EventBus and finishes the login screen. An unsuccessful result toasts
 * the server's message, and an IOException from parsing toasts a log-in-again message.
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

class LoginResponseListener implements Response.Listener<JSONObject> {

    final LoginActivity activity;

    LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Disabling FAIL_ON_UNKNOWN_PROPERTIES lets replies carry fields the beans lack without
        // readValue throwing.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // LoginResultType carries the full generic type, because a class literal alone could
            // not tell Jackson that the result is a UserInfoBean.
            ResultBean<UserInfoBean> resultBean = objectMapper.readValue(response.toString(), new LoginResultType(this));
            if (resultBean != null && resultBean.isSuccess()) {
                LogUtil.d("LoginActivity---success: ", resultBean.getResult().toString() + "----" + resultBean.isSuccess());
                CommonUtils.showShortToast(activity, "登录成功");
                UserInfoBean userInfoBean = resultBean.getResult();
                // The saved password comes from the activity's encryptedPassword field, not from
                // the server reply.
                userInfoBean.setPassword(activity.encryptedPassword);
                UserPreferences.getInstance(activity, "login_info_preferences").saveUserInfo(userInfoBean);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                EventBus.getDefault().post(new MessageEvent("close_welcome_activity"));
                activity.finish();
            } else {
                CommonUtils.showShortToast(activity, resultBean.getMessage());
            }
        } catch (IOException e) {
            CommonUtils.showShortToast(activity, "登录失败,请重新登录");
            e.printStackTrace();
        }
    }
}

/*
 * Handles the server's reply to registration by mapping the JSON with Jackson into a result that
 * holds user info. On success it posts events to close the register and welcome screens, stores
 * the user together with the activity's encrypted password, opens the home screen and finishes;
 * otherwise it shows the server's message as a toast.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;

import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

//注册
class RegisterResponseListener implements com.android.volley.Response.Listener<JSONObject> {
    final CreateUserInfoActivity activity;

    RegisterResponseListener(CreateUserInfoActivity createUserInfoActivity) {
        activity = createUserInfoActivity;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        ObjectMapper mapper = new ObjectMapper();
        // Fields in the reply that have no match in the beans are ignored instead of failing the
        // mapping.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // UserInfoTypeRef keeps the generic type ResultBean<UserInfoBean> at runtime, so
            // Jackson builds a UserInfoBean as the result.
            ResultBean<UserInfoBean> responseResult = mapper.readValue(jsonObject.toString(),
                    new UserInfoTypeRef(this));
            if (responseResult.isSuccess()) {
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent("close_register_activity_subscriber"));
                UserInfoBean userInfo = responseResult.getResult();
                // The stored password comes from the activity, and it replaces whatever the reply
                // held before the user is saved.
                userInfo.setPassword(activity.encryptedPassword);
                UserPreferences.getInstance(activity,
                        "login_info_preferences").saveUserInfo(userInfo);
                activity.startActivity(new Intent(activity, HomeActivity.class));
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent("close_welcome_activity"));
                activity.finish();
            } else {
                CommonUtils.showShortToast(activity, responseResult.getMessage());
            }
        } catch (IOException e) {
            // A mapping failure is only logged, so the user sees no message and stays on this
            // screen.
            e.printStackTrace();
        }
    }
}

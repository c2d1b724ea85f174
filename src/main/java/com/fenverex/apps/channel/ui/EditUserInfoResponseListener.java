/*
 * Reads the user-info update reply into a ResultBean<String> with Jackson and acts on it. On
 * success it shows a toast, posts refresh_user_setting_info_state so other screens can refresh,
 * and closes the activity. Code 101001106 opens the login screen and posts
 * close_self_by_token_overdue. Any other result shows a failure toast, and a parse error is only
 * printed.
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

class EditUserInfoResponseListener implements Response.Listener<JSONObject> {

    final EditUserInfoActivity activity;

    EditUserInfoResponseListener(EditUserInfoActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        ObjectMapper objectMapper = new ObjectMapper();
        // Without this setting, any extra field in the server reply would make readValue throw and
        // the reply would be lost.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {

            LogUtil.e("EditUserInfoActivity--->", response.toString());
            ResultBean<String> result = objectMapper.readValue(response.toString(),
                    new EditUserInfoResultType(this));
            if (result != null && result.isSuccess()) {
                CommonUtils.showShortToast(activity,"修改用户信息成功");
                //发信号,通知刷新
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent("refresh_user_setting_info_state"));
                activity.finish();
            }else if (result != null && result.getCode() == 101001106) {
                CommonUtils.startLoginActivity(activity);
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            } else {
                CommonUtils.showShortToast(activity,"修改用户信息失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

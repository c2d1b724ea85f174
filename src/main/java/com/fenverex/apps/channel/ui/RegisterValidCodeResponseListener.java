/*
 * Handles the reply to a verification code request for RegisterActivity and stores the parsed
 * ResultBean<String> in registerResult. Success starts the activity's countdown. A failed result
 * or a parse error sets canRequestValidCode back to true so another request can be made.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class RegisterValidCodeResponseListener implements Response.Listener<JSONObject> {

    final RegisterActivity activity;

    RegisterValidCodeResponseListener(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Called when a response is received.
     */
    @Override
    public void onResponse(JSONObject response) {
        LogUtil.d("RegisterActivity-->valid code: ", response.toString());
        ObjectMapper registerMapper = new ObjectMapper();
        registerMapper
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,
                        false);
        try {
            activity.registerResult = registerMapper.readValue(
                    response.toString(), new RegisterValidCodeTypeRef(this));
            if(activity.registerResult.isSuccess()){
                activity.startCountDown();
            }else{
                CommonUtils.showShortToast(activity, activity.registerResult.getMessage());
                // On success this flag is not touched here;
                // RegisterValidCodeCountDownTimer.onFinish sets it true once the countdown ends.
                activity.canRequestValidCode = true;
            }
        } catch (IOException e) {
            activity.canRequestValidCode = true;
            e.printStackTrace();
        }
    }
}

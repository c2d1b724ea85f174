/*
 * Handles the password reset reply, read as a ResultBean<Object> with unknown fields ignored. On
 * success it shows a toast, returns the entered phone number to the calling screen, and finishes.
 * A failed result shows the server's message, and a parse error shows a failure toast.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class FindPasswordSubmitResponseListener implements Response.Listener<JSONObject> {

    final FindPasswordActivity activity;

    FindPasswordSubmitResponseListener(FindPasswordActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<Object> result = objectMapper.readValue(response.toString(),
                    new FindPasswordSubmitResultType(this));
            if (result.isSuccess()) {
                CommonUtils.showShortToast(activity,"找回密码成功");
                Intent intent = new Intent();
                // The opening screen gets the account from this "account" extra under result code
                // 107, so the key and the code must match what its result handling checks.
                intent.putExtra("account", activity.phoneNumber);
                activity.setResult(107, intent);
                activity.finish();
            }else{
                CommonUtils.showShortToast(activity,result.getMessage());
            }
        } catch (IOException e) {
            // A parse failure shows that finding the password failed.
            CommonUtils.showShortToast(activity,"找回密码失败");
            e.printStackTrace();
        }
    }


}

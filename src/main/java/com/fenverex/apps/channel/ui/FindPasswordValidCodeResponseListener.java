/*
 * Parses the verification code reply and stores it in activity.result, where other
 * FindPasswordActivity code can read it. A failed result shows the server's message and leaves
 * canRequestCode as it is. A parse error sets canRequestCode to true so another request can be
 * made.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class FindPasswordValidCodeResponseListener implements Response.Listener<JSONObject> {

    final FindPasswordActivity activity;

    FindPasswordValidCodeResponseListener(FindPasswordActivity activity) {
        this.activity=activity;
    }

     @Override
     public void onResponse(JSONObject response) {
        LogUtil.d("FindPasswordActivity-->valid code: ", response.toString());

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            // This is assigned before the success check, so activity.result holds the last reply
            // that parsed, whether it succeeded or not.
            activity.result = objectMapper.readValue(response.toString(),
                    new FindPasswordValidCodeResultType(this));
            if (!activity.result.isSuccess()) {
                CommonUtils.showShortToast(activity,activity. result.getMessage());
            }
        } catch (IOException e) {
            activity.canRequestCode = true;
            e.printStackTrace();
        }
    }
}

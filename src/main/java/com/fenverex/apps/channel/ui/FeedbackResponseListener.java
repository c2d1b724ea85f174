/*
 * Reads the feedback reply into a ResultBean<String>, ignoring unknown fields. On success it shows
 * a toast and closes FeedbackActivity. Code 101001106 opens the login screen and posts
 * close_self_by_token_overdue, and any other result shows the server's message. A parse error
 * shows the same failure text as the network error path, then prints the trace.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

class FeedbackResponseListener implements Response.Listener<JSONObject> {

    final FeedbackActivity activity;

    FeedbackResponseListener(FeedbackActivity activity){
        this.activity=activity;
    }

    @Override
    public void onResponse(JSONObject response) {

        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        try {
            ResultBean<String> result = objectMapper.readValue(response.toString(), new FeedbackResultType(this));
            if (result != null && result.isSuccess()) {
                CommonUtils.showShortToast(activity, "反馈成功");
                // finish() is reached only on success, so after a failed send the screen stays
                // open for another try.
                activity.finish();
            }else if (result != null && result.getCode() == 101001106) {
                CommonUtils.startLoginActivity(activity);
                de.greenrobot.event.EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
            } else {
                CommonUtils.showShortToast(activity, result.getMessage());
            }
        } catch (IOException e) {
            CommonUtils.showShortToast(activity, "反馈失败");
            e.printStackTrace();
        }
    }
}

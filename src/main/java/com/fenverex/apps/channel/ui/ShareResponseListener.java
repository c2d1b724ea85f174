/*
 * Handles the server reply after a share by parsing the JSON into ResultBean<String>. It posts
 * close_self_by_token_overdue when the code is 101001106 and then closes the activity.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class ShareResponseListener implements Listener<JSONObject> {
	final VideoPlayActivity activity;

	ShareResponseListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onResponse(JSONObject response) {
		LogUtil.e(VideoPlayActivity.class.getSimpleName() + "----> share: ", response.toString());
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			ResultBean<String> resultBean = objectMapper.readValue(response.toString(), new ShareResultType(this));
			if (resultBean != null && resultBean.getCode() == 101001106) {
				EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
			}
			// finish runs for every parsed reply, successful or not. Only a parse failure keeps
			// the activity open, and that error is just printed.
			activity.finish();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

/*
 * Handles the reply to a training-progress sync. On success it posts
 * current_day_train_completion_state and refresh_train_time_line_list_view. On code 101001106 it
 * opens login and posts close_self_by_token_overdue.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class SyncProgressResponseListener implements Listener<JSONObject> {
	final VideoPlayActivity activity;

	SyncProgressResponseListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onResponse(JSONObject response) {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			ResultBean<String> resultBean = objectMapper.readValue(response.toString(), new SyncProgressResultType(this));
			if (resultBean != null && resultBean.isSuccess()) {
				LogUtil.e("VideoPlay:---->", "sync--progress");
				EventBus.getDefault().post(new MessageEvent("current_day_train_completion_state"));
				EventBus.getDefault().post(new MessageEvent("refresh_train_time_line_list_view"));
			} else if (resultBean != null && resultBean.getCode() == 101001106) {
				CommonUtils.startLoginActivity(activity);
				EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

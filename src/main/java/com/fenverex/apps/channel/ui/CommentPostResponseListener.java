/*
 * Handles the reply to posting a comment by parsing the JSON into ResultBean<String>. On success
 * it clears the input and reloads the first page as a refresh.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;

class CommentPostResponseListener implements Listener<JSONObject> {
	final CommentActivity activity;

	CommentPostResponseListener(CommentActivity target) {
		this.activity = target;
	}

	@Override
	public void onResponse(JSONObject response) {
		ObjectMapper objectMapper = new ObjectMapper();
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			ResultBean<String> resultBean = objectMapper.readValue(response.toString(), new StringResultTypeRef(this));
			if (resultBean.isSuccess()) {
				CommonUtils.showShortToast(activity, "\u8bc4\u8bba\u6210\u529f");
				activity.clearInput();
				// The page is reset to 1 before the reload, so loadComments fetches from the first
				// page again rather than the last loaded one.
				activity.page = 1;
				activity.loadComments(true, false);
			} else if (resultBean.getCode() == 101001106) {
				CommonUtils.startLoginActivity(activity);
				EventBus.getDefault().post(new MessageEvent("close_self_by_token_overdue"));
			} else {
				CommonUtils.showShortToast(activity, resultBean.getMessage());
			}
		} catch (IOException e) {
			// A parse failure shows a fixed toast and leaves the typed input in place.
			CommonUtils.showShortToast(activity, "评论失败");
			e.printStackTrace();
		}
	}
}

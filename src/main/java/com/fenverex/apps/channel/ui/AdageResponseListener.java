/*
 * Parses the adage JSON reply with Jackson into a ResultBean holding a list of AdageBean. On
 * success it copies one randomly chosen entry's name and content into the activity's extraTitle
 * and extraSubtitle. A parse error is only printed and leaves both fields as they were.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.Listener;
import com.fenverex.apps.channel.model.AdageBean;
import com.fenverex.apps.channel.model.ResultBean;
import com.fenverex.apps.channel.util.LogUtil;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

class AdageResponseListener implements Listener<JSONObject> {
	final VideoPlayActivity activity;

	AdageResponseListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onResponse(JSONObject response) {
		ObjectMapper objectMapper = new ObjectMapper();
		// Turning FAIL_ON_UNKNOWN_PROPERTIES off lets Jackson skip reply fields that the beans
		// don't declare instead of throwing.
		objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		try {
			ResultBean<ArrayList<AdageBean>> adageHolder = objectMapper.readValue(response.toString(),
					new AdageResultType(this));
			if (adageHolder != null && adageHolder.isSuccess()) {
				LogUtil.e("VideoPlayActivity---->adagejson: ", response.toString());
				ArrayList<AdageBean> adageBeans = adageHolder.getResult();
				if (adageBeans != null && adageBeans.size() > 0) {
					// nextInt(size) returns 0 to size-1, so three adages give index 0, 1 or 2. The
					// size check above keeps nextInt from ever receiving zero.
					int index = activity.rand.nextInt(adageBeans.size());
					activity.extraTitle = adageBeans.get(index).getName();
					activity.extraSubtitle = adageBeans.get(index).getContent();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

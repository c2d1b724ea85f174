/*
 * Error handler that closes the video activity whenever the request fails, whatever the
 * VolleyError holds.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ShareErrorFinishListener implements ErrorListener {
	final VideoPlayActivity activity;

	ShareErrorFinishListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.finish();
	}
}

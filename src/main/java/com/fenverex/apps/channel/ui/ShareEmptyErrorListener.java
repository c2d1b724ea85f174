/*
 * Error handler for a share request that ignores failures, leaving the activity open and its state
 * unchanged.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ShareEmptyErrorListener implements ErrorListener {
	final VideoPlayActivity activity;

	ShareEmptyErrorListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// do nothing.
	}
}

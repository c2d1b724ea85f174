/*
 * Error handler for the adage request that ignores every failure, so extraTitle and extraSubtitle
 * keep whatever values they already held.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AdageErrorListener implements ErrorListener {
	final VideoPlayActivity activity;

	AdageErrorListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// do nothing.
	}
}

/*
 * Error handler for the training-completion request whose callback is empty, so failures change
 * nothing on the activity.
 */
package com.fenverex.apps.channel.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class TrainCompletionErrorListener implements ErrorListener {
	final VideoPlayActivity activity;

	TrainCompletionErrorListener(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}
}

package com.fenverex.apps.channel.ui;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Comment list errors are ignored; the list and any spinner stay as they are.
 */
class CommentListErrorListener implements ErrorListener {
	final CommentActivity activity;

	CommentListErrorListener(CommentActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// do nothing.
	}
}

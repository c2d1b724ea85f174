package com.fenverex.apps.channel.ui;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * Comment list errors stop the spinner and the load-more footer and ask for a reload; the list
 * stays as it is.
 */
class CommentListErrorListener implements ErrorListener {
	final CommentActivity activity;

	CommentListErrorListener(CommentActivity target) {
		this.activity = target;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.mProgressWheel.setVisibility(View.GONE);
		activity.loadFailed();
		CommonUtils.showShortToast(activity, "加载列表失败,请重新加载");
	}
}

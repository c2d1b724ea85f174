/*
 * Swipe-to-refresh handler that resets the page to 1 and reloads comments as a refresh. It hides
 * the swipe indicator right after issuing the load call.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final CommentActivity activity;

	CommentRefreshListener(CommentActivity target) {
		this.activity = target;
	}

	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadComments(true, false);
		activity.commentSwipeRefreshLayout.setRefreshing(false);
	}
}

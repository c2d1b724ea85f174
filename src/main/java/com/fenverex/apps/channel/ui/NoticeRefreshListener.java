/*
 * Pull-to-refresh resets the notice list to page 1 and reloads it in refresh mode. It turns the
 * swipe spinner off at once rather than when the reply arrives.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class NoticeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final NoticeActivity activity;

  NoticeRefreshListener(NoticeActivity activity) {
    this.activity = activity;
  }

  @Override 
  public void onRefresh() {
    activity.page = 1;
    activity.loadNotices(true, false);
    activity.noticeSwipeRefreshLayout.setRefreshing(false);
  }
}

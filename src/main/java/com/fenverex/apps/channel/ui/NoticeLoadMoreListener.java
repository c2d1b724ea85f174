/*
 * At the end of the list, fetches the next page while page is below the result's pageCount and
 * otherwise only closes the footer: page 2 of 3 loads page 3, and page 3 of 3 stops.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.widget.LoadMoreListView;

class NoticeLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {
    final NoticeActivity activity;

    NoticeLoadMoreListener(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override 
    public void onLoadMore() {
        if (activity.page < activity.result.getPageCount()) {
            activity.page++;
            activity.loadNotices(false, true);
        } else {
            activity.lvNotice.onLoadMoreComplete();
        }
    }
}

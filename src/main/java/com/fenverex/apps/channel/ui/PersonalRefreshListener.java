/*
 * Pull-to-refresh on the personal timeline resets currentPage to 1 and reloads in refresh mode. It
 * turns the swipe spinner off at once rather than when the reply arrives.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class PersonalRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalFragment fragment;

    PersonalRefreshListener(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.currentPage = 1;
        fragment.loadDynamicList(true, false);
        fragment.timeLineSwipeRefreshLayout.setRefreshing(false);
    }
}

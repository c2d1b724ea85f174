/*
 * On a swipe-to-refresh gesture, asks EventFragment to reload its events and then hides the
 * spinner right after loadEvents returns.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class EventRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final EventFragment fragment;

    EventRefreshListener(EventFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadEvents();
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

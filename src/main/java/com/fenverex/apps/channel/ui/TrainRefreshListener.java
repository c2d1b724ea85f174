/*
 * On swipe-to-refresh, reloads TrainFragment's themes with the flag false, then stops the refresh
 * spinner as soon as that call returns.
 */
package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;

class TrainRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final TrainFragment fragment;

    public TrainRefreshListener(TrainFragment trainFragment) {
        this.fragment = trainFragment;
    }

    @Override
    public void onRefresh() { //重新加载主题列表
        fragment.loadThemes(false);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}

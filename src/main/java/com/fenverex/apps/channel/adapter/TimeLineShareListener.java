/*
 * Posts an "open_time_line_share_activity" EventBus message carrying the URL of the timeline entry
 * whose row was tapped.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import com.fenverex.apps.channel.model.DynamicBean;
import com.fenverex.apps.channel.model.MessageEvent;

import de.greenrobot.event.EventBus;

class TimeLineShareListener implements View.OnClickListener {
    final int position;
    final TimeLineAdapter adapter;

    TimeLineShareListener(TimeLineAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // position counts the header row, so the item index is position - 1: row 1 reads items[0].
        EventBus.getDefault().post(new MessageEvent("open_time_line_share_activity",adapter.items.get(position - 1).getUrl()));
    }
}

/*
 * Posts an EventBus praise request for one event-list row, carrying the row position and that
 * event's activity id.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import com.fenverex.apps.channel.model.EventBean;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.CommonUtils;

import de.greenrobot.event.EventBus;

class EventPraiseListener implements View.OnClickListener {
	 final EventListAdapter adapter;
	 final int position;

	 EventPraiseListener(EventListAdapter adapter, int p) {
	     this.adapter = adapter;
	     position = p;
	 }
	
	@Override
	public void onClick(View v) {
		// Clicks that CommonUtils.isFastDoubleClick reports as too quick are dropped, so a double
		// tap posts one event.
		if(!CommonUtils.isFastDoubleClick()){
			EventBus.getDefault().post(new MessageEvent("event_list_item_add_praise_state",
					position,adapter.events.get(position).getActivityId()));
			
		}
	}

}

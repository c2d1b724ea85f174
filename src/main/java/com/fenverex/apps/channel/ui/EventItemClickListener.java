/*
 * Forwards a tap on a list row to EventFragment.eventItemClick with the row position; the view and
 * id are ignored, and the injector is only stored.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {

    final EventFragment$$ViewInjector injector;
    final EventFragment fragment;

    EventItemClickListener(EventFragment$$ViewInjector injector, EventFragment fragment){
        this.injector=injector;
        this.fragment=fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.eventItemClick(position);
    }
}

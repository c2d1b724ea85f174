package com.fenverex.apps.channel.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

/**
 * Binds the swipe layout and list view of EventFragment. The list also gets the item click handler
 * for eventItemClick. reset clears the fields but leaves that listener on the view.
 */
public class EventFragment$$ViewInjector<T extends EventFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_event_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.fragment_event_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_event_list_view, "field 'eventListView' and method 'eventItemClick'");
    target.eventListView = finder.castView(view, R.id.fragment_event_list_view, "field 'eventListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new EventItemClickListener(this, target));
  }

  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.eventListView = null;
  }
}

/*
 * Binds the single title TextView of the event tab's indicator view into an EventViewHolder. The
 * holder's constructor runs this against the inflated indicator, not against the activity, and
 * reset nulls that one field.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class HomeActivity$EventViewHolder$$ViewInjector<T extends HomeActivity.EventViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_home_tab_host_event_title_name, "field 'tvEventTitleName'");
        target.tvEventTitleName = finder.castView(view, R.id.activity_home_tab_host_event_title_name, "field 'tvEventTitleName'");
    }

    @Override public void reset(T target) {
        target.tvEventTitleName = null;
    }
}

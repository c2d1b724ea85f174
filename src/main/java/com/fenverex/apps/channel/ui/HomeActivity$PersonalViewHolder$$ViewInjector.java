/*
 * Binds the single title TextView of the personal tab's indicator view into a PersonalViewHolder.
 * The holder's constructor runs this against its inflated indicator layout, and reset nulls the
 * field again.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class HomeActivity$PersonalViewHolder$$ViewInjector<T extends HomeActivity.PersonalViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_home_tab_host_personal_title_name, "field 'tvPersonalTitleName'");
        target.tvPersonalTitleName = finder.castView(view, R.id.activity_home_tab_host_personal_title_name, "field 'tvPersonalTitleName'");
    }

    @Override public void reset(T target) {
        target.tvPersonalTitleName = null;
    }
}

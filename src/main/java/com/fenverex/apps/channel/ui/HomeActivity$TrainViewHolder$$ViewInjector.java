/*
 * Binds the single title TextView of the train tab's indicator view into a TrainViewHolder. The
 * holder's constructor runs this with the inflated indicator as the source, and reset nulls that
 * field.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class HomeActivity$TrainViewHolder$$ViewInjector<T extends HomeActivity.TrainViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_home_tab_host_train_title_name, "field 'tvTrainTitleName'");
        target.tvTrainTitleName = finder.castView(view, R.id.activity_home_tab_host_train_title_name, "field 'tvTrainTitleName'");
    }

    @Override public void reset(T target) {
        target.tvTrainTitleName = null;
    }
}

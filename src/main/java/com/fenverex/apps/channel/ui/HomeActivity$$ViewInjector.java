/*
 * Binds the five HomeActivity views used by the top bar and the tab host, and attaches the only
 * click listener, on the right-hand top-bar container, which the activity handles in feedback.
 * Each lookup goes through findRequiredView, so a layout missing any of these ids stops injection
 * with the description given. reset nulls the same five fields that inject filled.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The tab host must be bound before HomeActivity.onCreate calls setup on it. Injection
        // runs first in onCreate.
        view = finder.findRequiredView(source, R.id.activity_home_fragment_tab_host, "field 'fragmentTabHost'");
        target.fragmentTabHost = finder.castView(view, R.id.activity_home_fragment_tab_host, "field 'fragmentTabHost'");
        view = finder.findRequiredView(source, R.id.activity_home_tv_top_bar_center_title_name, "field 'tvTopbarContent'");
        target.tvTopbarContent = finder.castView(view, R.id.activity_home_tv_top_bar_center_title_name, "field 'tvTopbarContent'");
        view = finder.findRequiredView(source, R.id.activity_home_tv_top_bar_right_text, "field 'tvFeedback'");
        target.tvFeedback = finder.castView(view, R.id.activity_home_tv_top_bar_right_text, "field 'tvFeedback'");
        view = finder.findRequiredView(source, R.id.activity_home_rl_top_bar_container, "field 'rlTopBarContainer'");
        target.rlTopBarContainer = finder.castView(view, R.id.activity_home_rl_top_bar_container, "field 'rlTopBarContainer'");
        view = finder.findRequiredView(source, R.id.activity_home_top_bar_iv_driver_line, "field 'ivDividerLine'");
        target.ivDividerLine = finder.castView(view, R.id.activity_home_top_bar_iv_driver_line, "field 'ivDividerLine'");
        // The listener goes on the right container, not on tvFeedback, so the whole right area is
        // the click target and tvFeedback is kept only as a field.
        view = finder.findRequiredView(source, R.id.activity_home_rl_top_bar_right_container, "method 'feedback'");
        view.setOnClickListener(
                new HomeFeedbackClickListener(this,target)
        );
    }

    @Override public void reset(T target) {
        target.fragmentTabHost = null;
        target.tvTopbarContent = null;
        target.tvFeedback = null;
        target.rlTopBarContainer = null;
        target.ivDividerLine = null;
    }
}

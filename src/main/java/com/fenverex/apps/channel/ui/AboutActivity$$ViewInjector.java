/*
 * Binds AboutActivity's title TextView, WebView and progress wheel by layout id, and makes a tap
 * on the top-left container call back(); reset nulls the three view fields but leaves the click
 * listener in place.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class AboutActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.AboutActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted text in its error if the id is missing from source,
    // and castView casts to the field's type, so the layout must hold each id with a matching view
    // class.
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    target.tvTopTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    view = finder.findRequiredView(source, R.id.activity_about_web_view_container, "field 'webView'");
    target.webView = finder.castView(view, R.id.activity_about_web_view_container, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_about_view_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.activity_about_view_progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTopTitleName = null;
    target.webView = null;
    target.progressWheel = null;
  }
}

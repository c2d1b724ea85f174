/*
 * Looks up each view by id in the source and casts it into the matching WebViewActivity field. It
 * also hooks the share icon and the back container to listener objects that call back into the
 * target. findRequiredView throws when an id is absent from the layout, so the layout and the
 * field ids must match.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

/**
 * Binds WebViewActivity's views and its back and share clicks. Runs from ButterKnife.inject(this)
 * after setContentView.
 */
public class WebViewActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.WebViewActivity> implements ButterKnife.Injector<T> {
  /**
   * The description strings name the field or method each view serves; they appear in the error
   * raised when a view is missing.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    target.tvTopTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    view = finder.findRequiredView(source, R.id.activity_web_view_container, "field 'webView'");
    target.webView = finder.castView(view, R.id.activity_web_view_container, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_web_view_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.activity_web_view_progress_wheel, "field 'progressWheel'");
    // The share icon is both a field and a click target, so the same view is cast into ivShareIcon
    // and also given WebViewShareClickListener.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_bar_right_icon, "field 'ivShareIcon' and method 'share'");
    target.ivShareIcon = finder.castView(view, R.id.common_layout_iv_top_bar_right_icon, "field 'ivShareIcon'");
    view.setOnClickListener(new WebViewShareClickListener(this, target));
    // The back container is bound only for its click. No field receives it, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(new WebViewBackClickListener(this, target));
  }

  /**
   * Clears only the field references. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.tvTopTitleName = null;
    target.webView = null;
    target.progressWheel = null;
    target.ivShareIcon = null;
  }
}

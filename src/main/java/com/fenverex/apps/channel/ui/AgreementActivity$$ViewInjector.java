/*
 * Binds AgreementActivity's title TextView, WebView and progress wheel by layout id and wires the
 * top-left container's tap to back(); reset nulls the view fields only, leaving the listener on
 * its view.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class AgreementActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.AgreementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong class makes injection fail with the quoted field name in
    // the error.
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    target.tvTopTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopTitleName'");
    view = finder.findRequiredView(source, R.id.activity_agreement_web_view_container, "field 'webView'");
    target.webView = finder.castView(view, R.id.activity_agreement_web_view_container, "field 'webView'");
    view = finder.findRequiredView(source, R.id.activity_agreement_view_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.activity_agreement_view_progress_wheel, "field 'progressWheel'");
    // The back container is looked up only to attach a listener, so it has no field and reset has
    // nothing to clear for it.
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

package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

/**
 * Binds WelcomeActivity's video view and its login and register clicks. Runs from
 * ButterKnife.inject(this) after setContentView.
 */
public class WelcomeActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.WelcomeActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_welcome_video_view, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.activity_welcome_video_view, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.activity_welcome_bt_login, "method 'login'");
    view.setOnClickListener(new WelcomeLoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_welcome_bt_register, "method 'register'");
    view.setOnClickListener(new WelcomeRegisterClickListener(this, target));
  }

  /**
   * Clears only the field reference. The click listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.videoView = null;
  }
}

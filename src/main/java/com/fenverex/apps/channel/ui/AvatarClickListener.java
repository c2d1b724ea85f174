/*
 * Passes a tap on the avatar view to the activity's selectAvatar, after DebouncingOnClickListener
 * has filtered out rapid repeats; both references are fixed at construction.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AvatarClickListener extends DebouncingOnClickListener {
  final CreateUserInfoActivity$$ViewInjector injector;
  final CreateUserInfoActivity activity;

  AvatarClickListener(CreateUserInfoActivity$$ViewInjector createUserInfoActivity$$ViewInjector, CreateUserInfoActivity createUserInfoActivity) {
    injector = createUserInfoActivity$$ViewInjector;
    activity = createUserInfoActivity;
  }

  @Override
  public void doClick(final View view) {
    activity.selectAvatar();
  }
}

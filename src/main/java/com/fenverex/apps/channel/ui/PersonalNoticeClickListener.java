/*
 * Debounced click handler for PersonalFragment: each accepted tap calls the fragment's
 * noticeActivity method, whichever view was clicked.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalNoticeClickListener extends DebouncingOnClickListener {
  final PersonalFragment$$ViewInjector injector;
  final PersonalFragment fragment;

  PersonalNoticeClickListener(PersonalFragment$$ViewInjector injector, PersonalFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(
    View view
  ) {
    fragment.noticeActivity();
  }
}

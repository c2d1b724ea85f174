/*
 * Passes the clicked row's position to ThemeListDetailActivity.themeDetailItemClick. Unlike the
 * listeners beside it, this is a plain AdapterView listener with no debouncing, and the clicked
 * view and row id are not used.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.AdapterView;

class ThemeListItemClickListener implements AdapterView.OnItemClickListener {
  final ThemeListDetailActivity$$ViewInjector injector;
  final ThemeListDetailActivity target;

  ThemeListItemClickListener(ThemeListDetailActivity$$ViewInjector injector, ThemeListDetailActivity target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    target.themeDetailItemClick(position);
  }
}

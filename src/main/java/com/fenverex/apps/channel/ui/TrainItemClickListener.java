/*
 * Forwards list item clicks to TrainFragment.trainItemClick with only the adapter position; the
 * parent, view and row id are dropped, and no debouncing is applied here.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.AdapterView;

class TrainItemClickListener implements AdapterView.OnItemClickListener {
  final TrainFragment$$ViewInjector injector;
  final TrainFragment fragment;

  TrainItemClickListener(TrainFragment$$ViewInjector injector, TrainFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    fragment.trainItemClick(position);
  }
}

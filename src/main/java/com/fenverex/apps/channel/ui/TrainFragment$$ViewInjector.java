/*
 * Binds TrainFragment's list, refresh layout and progress wheel from the inflated root view, and
 * wires list taps to trainItemClick with the tapped position. reset nulls the three fields again.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class TrainFragment$$ViewInjector<T extends TrainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this description if the id is missing. The same view serves both the
    // field and the click binding, and only the position p2 is forwarded.
    view = finder.findRequiredView(source, R.id.fragment_train_list_view, "field 'listView' and method 'trainItemClick'");
    target.listView = finder.castView(view, R.id.fragment_train_list_view, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.trainItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_train_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.activity_train_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.fragment_train_list_view_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.fragment_train_list_view_progress_wheel, "field 'progressWheel'");
  }

  /**
   * Clears only the fields; the item listener stays on the list view.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.swipeRefreshLayout = null;
    target.progressWheel = null;
  }
}

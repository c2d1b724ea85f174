/*
 * Binds the eight views of a theme list row to a TrainListAdapter.ViewHolder, and clears them
 * again. inject finds each view by resource id in the source with findRequiredView, then casts it
 * to the field's declared type; the quoted field name only feeds the finder's error message. reset
 * nulls the same eight fields, so a holder released by ButterKnife no longer holds the row's
 * views.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class TrainListAdapter$ViewHolder$$ViewInjector<T extends TrainListAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  /**
   * Any id missing from the inflated layout makes findRequiredView fail here, so getView can rely
   * on every holder field being non-null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // themeBackground is a Fresco SimpleDraweeView; castView fails if the layout puts a different
    // view class under this id.
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_theme_fresco_container, "field 'themeBackground'");
    target.themeBackground = finder.castView(view, R.id.activity_theme_list_item_theme_fresco_container, "field 'themeBackground'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_tv_theme_name, "field 'tvThemeName'");
    target.tvThemeName = finder.castView(view, R.id.activity_theme_list_item_tv_theme_name, "field 'tvThemeName'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_tv_theme_second_title_name, "field 'tvSecondThemeName'");
    target.tvSecondThemeName = finder.castView(view, R.id.activity_theme_list_item_tv_theme_second_title_name, "field 'tvSecondThemeName'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_tv_train_number, "field 'tvTrainNumber'");
    target.tvTrainNumber = finder.castView(view, R.id.activity_theme_list_item_tv_train_number, "field 'tvTrainNumber'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_tv_train_schedule, "field 'tvTrainSchedule'");
    target.tvTrainSchedule = finder.castView(view, R.id.activity_theme_list_item_tv_train_schedule, "field 'tvTrainSchedule'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_tv_train_complete_degree, "field 'tvTrainCompleteDegree'");
    target.tvTrainCompleteDegree = finder.castView(view, R.id.activity_theme_list_item_tv_train_complete_degree, "field 'tvTrainCompleteDegree'");
    // The progress bar is cast to ProgressBar so TrainListAdapter can call setProgress on it
    // directly.
    view = finder.findRequiredView(source, R.id.activity_theme_list_item_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_theme_list_item_progress, "field 'progressBar'");
    // This id carries a different prefix from the others, but findRequiredView searches the whole
    // row view, so it only has to exist somewhere inside that row.
    view = finder.findRequiredView(source, R.id.layout_theme_list_detail_iv_tag, "field 'ivThemeTag'");
    target.ivThemeTag = finder.castView(view, R.id.layout_theme_list_detail_iv_tag, "field 'ivThemeTag'");
  }

  /**
   * This must mirror inject: any field added there needs a matching null here.
   */
  @Override public void reset(T target) {
    target.themeBackground = null;
    target.tvThemeName = null;
    target.tvSecondThemeName = null;
    target.tvTrainNumber = null;
    target.tvTrainSchedule = null;
    target.tvTrainCompleteDegree = null;
    target.progressBar = null;
    target.ivThemeTag = null;
  }
}

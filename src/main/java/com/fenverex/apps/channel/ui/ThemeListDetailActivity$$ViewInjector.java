/*
 * Binds ThemeListDetailActivity's views once its layout is set. Each view is looked up by resource
 * id in source, cast to its field's type and stored on the target. Three of these views also get
 * listeners that call back into the activity. ButterKnife.inject in the activity's onCreate drives
 * inject, and reset clears the stored fields again. The description strings only feed the error
 * raised when a required view is absent or has the wrong type.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.fenverex.apps.channel.R;

public class ThemeListDetailActivity$$ViewInjector<T extends ThemeListDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null, so every id
    // bound here must exist in the layout the activity sets before injecting.
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
    target.tvTopBarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopBarTitleName'");
    // One lookup serves both the lvThemeList field and the item-click binding, which is why the
    // description names the field and the method together.
    view = finder.findRequiredView(source, R.id.activity_theme_list_detail_ll_container, "field 'lvThemeList' and method 'themeDetailItemClick'");
    target.lvThemeList = finder.castView(view, R.id.activity_theme_list_detail_ll_container, "field 'lvThemeList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the tapped position (p2) is passed on; the parent view, row view and row id are
          // ignored.
          target.themeDetailItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.activity_theme_list_detail_progress_wheel, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, R.id.activity_theme_list_detail_progress_wheel, "field 'progressWheel'");
    view = finder.findRequiredView(source, R.id.activity_video_list_detail_tv_top_banner_text, "field 'tvTopBannerContent'");
    target.tvTopBannerContent = finder.castView(view, R.id.activity_video_list_detail_tv_top_banner_text, "field 'tvTopBannerContent'");
    view = finder.findRequiredView(source, R.id.activity_video_list_detail_ll_bottom_bar_start, "field 'llStartTitleContainer' and method 'startTrain'");
    target.llStartTitleContainer = finder.castView(view, R.id.activity_video_list_detail_ll_bottom_bar_start, "field 'llStartTitleContainer'");
    // DebouncingOnClickListener ignores a second tap that arrives before it re-enables itself, so
    // a quick double tap on the start bar does not call startTrain twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.startTrain();
        }
      });
    view = finder.findRequiredView(source, R.id.activity_video_list_detail_tv_start_title_name, "field 'tvStartTitleName'");
    target.tvStartTitleName = finder.castView(view, R.id.activity_video_list_detail_tv_start_title_name, "field 'tvStartTitleName'");
    view = finder.findRequiredView(source, R.id.activity_theme_detail_list_item_fl_progress_container, "field 'flProgressContainer'");
    target.flProgressContainer = finder.castView(view, R.id.activity_theme_detail_list_item_fl_progress_container, "field 'flProgressContainer'");
    view = finder.findRequiredView(source, R.id.activity_theme_detail_list_item_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.activity_theme_detail_list_item_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.activity_theme_detail_list_item_tv_text_progress, "field 'tvProgressValue'");
    target.tvProgressValue = finder.castView(view, R.id.activity_theme_detail_list_item_tv_text_progress, "field 'tvProgressValue'");
    view = finder.findRequiredView(source, R.id.activity_video_list_detail_drawee_view_container, "field 'topBannerBackground'");
    target.topBannerBackground = finder.castView(view, R.id.activity_video_list_detail_drawee_view_container, "field 'topBannerBackground'");
    // The back container only gets a click listener and is not kept in a field, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
  }

  /**
   * Nulls the ten stored view fields; the listeners set by inject stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.tvTopBarTitleName = null;
    target.lvThemeList = null;
    target.progressWheel = null;
    target.tvTopBannerContent = null;
    target.llStartTitleContainer = null;
    target.tvStartTitleName = null;
    target.flProgressContainer = null;
    target.progressBar = null;
    target.tvProgressValue = null;
    target.topBannerBackground = null;
  }
}

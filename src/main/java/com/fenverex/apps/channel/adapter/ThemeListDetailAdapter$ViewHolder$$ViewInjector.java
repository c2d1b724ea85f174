/*
 * Binds a plan row's day label, people count and indicator icon into a
 * ThemeListDetailAdapter.ViewHolder. inject finds each view by id and casts it to the field's
 * declared type; reset nulls all three fields.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

// Generated code from Butter Knife. Do not modify!
public class ThemeListDetailAdapter$ViewHolder$$ViewInjector<T extends ThemeListDetailAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is missing from the row layout, and the string argument
   * names the field in that error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_theme_list_detail_tv_date, "field 'tvDays'");
    target.tvDays = finder.castView(view, R.id.activity_theme_list_detail_tv_date, "field 'tvDays'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_detail_tv_practice_number, "field 'tvPracticeNumber'");
    target.tvPracticeNumber = finder.castView(view, R.id.activity_theme_list_detail_tv_practice_number, "field 'tvPracticeNumber'");
    view = finder.findRequiredView(source, R.id.activity_theme_list_detail_iv_indicate_icon, "field 'ivIndicateIcon'");
    target.ivIndicateIcon = finder.castView(view, R.id.activity_theme_list_detail_iv_indicate_icon, "field 'ivIndicateIcon'");
  }

  /**
   * Clears the references only; the views keep their current content.
   */
  @Override public void reset(T target) {
    target.tvDays = null;
    target.tvPracticeNumber = null;
    target.ivIndicateIcon = null;
  }
}

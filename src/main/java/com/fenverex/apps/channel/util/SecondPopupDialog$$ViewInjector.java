/*
 * ButterKnife injector that binds the two text views of the second popup dialog from the given
 * source; findRequiredView throws if either id is missing. Reset sets both fields to null so the
 * target no longer holds the views.
 */
package com.fenverex.apps.channel.util;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class SecondPopupDialog$$ViewInjector<T extends SecondPopupDialog> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvContinue = finder.castView(finder.findRequiredView(source, R.id.layout_second_popup_dialog_tv_continue_load_button, "field 'tvContinue'"), R.id.layout_second_popup_dialog_tv_continue_load_button, "field 'tvContinue'");
    target.tvAlterContinue = finder.castView(finder.findRequiredView(source, R.id.layout_second_popup_dialog_tv_alter_load_button, "field 'tvAlterContinue'"), R.id.layout_second_popup_dialog_tv_alter_load_button, "field 'tvAlterContinue'");
  }

  @Override
  public void reset(T target) {
    target.tvContinue = null;
    target.tvAlterContinue = null;
  }
}

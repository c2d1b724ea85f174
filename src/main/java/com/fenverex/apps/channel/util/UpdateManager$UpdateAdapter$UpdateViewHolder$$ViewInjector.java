/*
 * ButterKnife injector for one row of the update list: it binds the row's content text view from
 * the source, throwing if the id is absent, and sets it back to null on reset.
 */
package com.fenverex.apps.channel.util;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class UpdateManager$UpdateAdapter$UpdateViewHolder$$ViewInjector<T extends UpdateManager.UpdateAdapter.UpdateViewHolder> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvNoticeContent = finder.castView(finder.findRequiredView(source, R.id.layout_check_update_dialog_list_view_tv_content, "field 'tvNoticeContent'"), R.id.layout_check_update_dialog_list_view_tv_content, "field 'tvNoticeContent'");
  }

  @Override
  public void reset(T target) {
    target.tvNoticeContent = null;
  }
}

/*
 * Binds the notice row's content and publish-time views into a NoticeAdapter.ViewHolder through
 * ButterKnife.inject, and nulls both fields in reset.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

// Generated code from Butter Knife. Do not modify!
public class NoticeAdapter$ViewHolder$$ViewInjector<T extends NoticeAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails if either id is absent from the row layout; castView stores each as the
   * field's declared type.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_notice_list_view_item_tv_content, "field 'tvNoticeContent'");
    target.tvNoticeContent = finder.castView(view, R.id.activity_notice_list_view_item_tv_content, "field 'tvNoticeContent'");
    view = finder.findRequiredView(source, R.id.activity_notice_list_view_item_tv_publish_time, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.activity_notice_list_view_item_tv_publish_time, "field 'tvPublishTime'");
  }

  @Override public void reset(T target) {
    target.tvNoticeContent = null;
    target.tvPublishTime = null;
  }
}

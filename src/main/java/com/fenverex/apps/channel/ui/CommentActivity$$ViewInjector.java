/*
 * Binds CommentActivity's six view fields by layout id and attaches taps: the input box calls
 * clickCommentInput, the top-left container calls back, and the send text calls sendComment. reset
 * nulls the six fields but leaves the three listeners on their views.
 */
package com.fenverex.apps.channel.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

public class CommentActivity$$ViewInjector<T extends com.fenverex.apps.channel.ui.CommentActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    target.tvTopbarTitleName = finder.castView(view, R.id.common_layout_tv_top_bar_center_title_name, "field 'tvTopbarTitleName'");
    // One lookup serves both the etInputComment field and its click handler, which is why the
    // error text names both; the cast uses the field's own text.
    view = finder.findRequiredView(source, R.id.layout_comment_et_input_content, "field 'etInputComment' and method 'clickCommentInput'");
    target.etInputComment = finder.castView(view, R.id.layout_comment_et_input_content, "field 'etInputComment'");
    // Taps on the input box go to clickCommentInput, which focuses it and opens the keyboard.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCommentInput();
        }
      });
    // CommentActivity later adds a global layout listener to this root view.
    view = finder.findRequiredView(source, R.id.activity_comment_rl_root_container, "field 'rlRootLayout'");
    target.rlRootLayout = finder.castView(view, R.id.activity_comment_rl_root_container, "field 'rlRootLayout'");
    // lvCommentList must be a LoadMoreListView and the refresh layout a SwipeRefreshLayout in the
    // layout, or the cast fails.
    view = finder.findRequiredView(source, R.id.activity_comment_list_view_container, "field 'lvCommentList'");
    target.lvCommentList = finder.castView(view, R.id.activity_comment_list_view_container, "field 'lvCommentList'");
    view = finder.findRequiredView(source, R.id.activity_comment_swipe_refresh_layout, "field 'commentSwipeRefreshLayout'");
    target.commentSwipeRefreshLayout = finder.castView(view, R.id.activity_comment_swipe_refresh_layout, "field 'commentSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.activity_comment_view_progress_wheel, "field 'mProgressWheel'");
    target.mProgressWheel = finder.castView(view, R.id.activity_comment_view_progress_wheel, "field 'mProgressWheel'");
    view = finder.findRequiredView(source, R.id.common_layout_iv_top_left_rl_container, "method 'back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    // The send button has no field; its only binding is this listener, so reset has nothing to
    // clear for it, as with the back container.
    view = finder.findRequiredView(source, R.id.layout_comment_tv_send_comment_content, "method 'sendComment'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.sendComment();
        }
      });
  }

  @Override public void reset(T target) {
    target.tvTopbarTitleName = null;
    target.etInputComment = null;
    target.rlRootLayout = null;
    target.lvCommentList = null;
    target.commentSwipeRefreshLayout = null;
    target.mProgressWheel = null;
  }
}

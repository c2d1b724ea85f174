/*
 * Binds the six views of a comment row into a CommentAdapter.ViewHolder and clears them again.
 * inject looks up each view by its resource id in the source, casts it to the field's declared
 * type and stores it on the target, and reset sets the same six fields back to null.
 * ButterKnife.inject in the holder's constructor leads to this class, so every field is filled
 * before getView reads it.
 */
package com.fenverex.apps.channel.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;

// Generated code from Butter Knife. Do not modify!
public class CommentAdapter$ViewHolder$$ViewInjector<T extends CommentAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView fails when an id is absent from the inflated row, and the string names the
   * field in that error; castView then checks the view against the field's type, so an id pointing
   * at a view of another class fails here rather than later.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_comment_iv_avatar_image, "field 'userAvatar'");
    target.userAvatar = finder.castView(view, R.id.layout_comment_iv_avatar_image, "field 'userAvatar'");
    view = finder.findRequiredView(source, R.id.layout_comment_tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.layout_comment_tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.layout_comment_tv_reply_title_name, "field 'tvReplyTitleName'");
    target.tvReplyTitleName = finder.castView(view, R.id.layout_comment_tv_reply_title_name, "field 'tvReplyTitleName'");
    view = finder.findRequiredView(source, R.id.layout_comment_tv_publish_time_value, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.layout_comment_tv_publish_time_value, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.layout_comment_tv_comment_content, "field 'tvCommentContent'");
    target.tvCommentContent = finder.castView(view, R.id.layout_comment_tv_comment_content, "field 'tvCommentContent'");
    view = finder.findRequiredView(source, R.id.layout_comment_tv_reply_content, "field 'tvReplyContent'");
    target.tvReplyContent = finder.castView(view, R.id.layout_comment_tv_reply_content, "field 'tvReplyContent'");
  }

  /**
   * Only the references are dropped; the views keep their current content.
   */
  @Override public void reset(T target) {
    target.userAvatar = null;
    target.tvUserName = null;
    target.tvReplyTitleName = null;
    target.tvPublishTime = null;
    target.tvCommentContent = null;
    target.tvReplyContent = null;
  }
}

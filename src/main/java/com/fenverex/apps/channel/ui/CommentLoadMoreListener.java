/*
 * Moves CommentActivity's shared page counter forward and reloads comments when the list asks for
 * more, or ends the load once the last page is reached.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.widget.LoadMoreListView;

class CommentLoadMoreListener implements LoadMoreListView.OnLoadMoreListener {

    private final CommentActivity activity;

    public CommentLoadMoreListener(CommentActivity commentActivity) {
        this.activity = commentActivity;
    }

    @Override
    public void onLoadMore() {
        // For example, at page 2 of 3 the code fetches page 3, while at page 3 of 3 it sends no
        // request.
        if (activity.page < activity.commentBean.getListModel().getPageCount()) {
            activity.page++;
            activity.loadComments(false, true);
        } else {
            activity.lvCommentList.onLoadMoreComplete();
        }
    }
}

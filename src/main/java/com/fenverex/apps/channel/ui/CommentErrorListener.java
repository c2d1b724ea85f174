package com.fenverex.apps.channel.ui;

/**
 * A comment that could not be posted is told with a toast, and the input stays.
 */
class CommentErrorListener implements com.android.volley.Response.ErrorListener {
    final CommentActivity activity;

    CommentErrorListener(CommentActivity commentActivity) {
        activity = commentActivity;
    }

    // 错误回调
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        com.fenverex.apps.channel.util.CommonUtils.showShortToast(activity, "评论失败");
    }
}

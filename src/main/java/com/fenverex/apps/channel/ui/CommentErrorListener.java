package com.fenverex.apps.channel.ui;

/**
 * Errors are ignored here, and the screen stays as it was.
 */
class CommentErrorListener implements com.android.volley.Response.ErrorListener {
    final CommentActivity activity;

    CommentErrorListener(CommentActivity commentActivity) {
        activity = commentActivity;
    }

    // 错误回调
    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}

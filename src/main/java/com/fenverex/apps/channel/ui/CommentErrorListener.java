package com.fenverex.apps.channel.ui;

/**
 * Errors are ignored here, and the screen stays as it was.
 */
class CommentErrorListener implements com.android.volley.s.a_2 {
    final CommentActivity activity;

    CommentErrorListener(CommentActivity commentActivity) {
        activity = commentActivity;
    }

    // 错误回调
    @Override
    public void a(com.android.volley.x error) {
    }
}

/*
 * Watches layout passes of the comment screen to tell when the soft keyboard closes, by comparing
 * the root view's height with the root layout's height. When that gap changes and falls under 100
 * pixels, it restores the input hint, clears the typed text and drops the reply target.
 */
package com.fenverex.apps.channel.ui;

import android.view.ViewTreeObserver;

import com.fenverex.apps.channel.R;

/**
 * 软键盘状态监听
 */
class CommentKeyboardListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CommentActivity activity;
    private int lastKeyboardHeight;

    CommentKeyboardListener(CommentActivity commentActivity) {
        activity = commentActivity;
        lastKeyboardHeight = 0;
    }

    @Override
    public void onGlobalLayout() {
        // 获取root在窗体的不可视区域高度(被其他View遮挡的区域高度)
        int rootInvisibleHeight = activity.rlRootLayout.getRootView().getHeight()
                - activity.rlRootLayout.getHeight();

        // 高度变化时，若不可视区域高度小于100，则键盘已收起，重置输入框
        if (lastKeyboardHeight != rootInvisibleHeight) {
            // The gap is stored before the test, so later passes with an unchanged gap do nothing.
            lastKeyboardHeight = rootInvisibleHeight;

            // Example: a root of 1920 and a layout of 1180 give 740, so nothing is reset; a layout
            // of 1900 gives 20, so the input is reset.
            if (rootInvisibleHeight < 100) {
                activity.etInputComment.setHint(activity.getResources().getString(R.string.activity_comment_add_comment_input_hint_text));
                activity.etInputComment.getText().clear();
                activity.replyToUserName = "";
                activity.replyToUserId = null;
            }
        }
    }
}

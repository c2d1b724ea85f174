/*
 * Handles dismissal of the image choice dialog with an empty callback, so closing it runs no code
 * and changes nothing.
 */
package com.fenverex.apps.channel.ui;

//选择图片框关闭
class AvatarDialogDismissListener implements com.orhanobut.dialogplus.OnDismissListener {
    final android.app.Activity activity;

    AvatarDialogDismissListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(com.orhanobut.dialogplus.DialogPlus dialog) {
    }
}

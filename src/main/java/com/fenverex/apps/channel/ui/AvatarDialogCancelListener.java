/*
 * Handles cancelling of the image choice dialog with an empty callback, so no code runs here and
 * no activity state changes.
 */
package com.fenverex.apps.channel.ui;

//选择图片框取消
class AvatarDialogCancelListener implements com.orhanobut.dialogplus.OnCancelListener
{
    final android.app.Activity activity;

    AvatarDialogCancelListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(com.orhanobut.dialogplus.DialogPlus dialog) {
    }
}

package com.fenverex.apps.channel.ui;

//选择图片框取消
class AvatarDialogCancelListener implements com.a.a.r
{
    /**
     * Cancelling the picker dialog changes no state.
     */
    final CreateUserInfoActivity activity;

    AvatarDialogCancelListener(CreateUserInfoActivity createUserInfoActivity) {
        activity = createUserInfoActivity;
    }

    @Override
    public void a(com.a.a.b dialog) {
    }
}

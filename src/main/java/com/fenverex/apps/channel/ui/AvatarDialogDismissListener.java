package com.fenverex.apps.channel.ui;

//选择图片框关闭
class AvatarDialogDismissListener implements com.a.a.p {
    /**
     * Dismissing the picker dialog changes no state.
     */
    final CreateUserInfoActivity activity;

    AvatarDialogDismissListener(CreateUserInfoActivity createUserInfoActivity) {
        activity = createUserInfoActivity;
    }

    @Override
    public void a(com.a.a.b dialog) {
    }
}

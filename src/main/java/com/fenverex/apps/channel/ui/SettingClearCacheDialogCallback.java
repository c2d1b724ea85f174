package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;

/**
 * Button callbacks for the clear cache dialog. b deletes the app directory contents and resets the
 * size label; c only defers to the base class.
 */
class SettingClearCacheDialogCallback extends MaterialDialog.ButtonCallback {

    final SettingActivity activity;

    SettingClearCacheDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        FileUtil.deleteRecursively(FileUtil.getAppDirectory(), false);
        CommonUtils.showShortToast(activity, "缓存已清空");
        // The label is set directly rather than measured again after the delete.
        activity.tvClearCacheValue.setText("0.0MB");
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}

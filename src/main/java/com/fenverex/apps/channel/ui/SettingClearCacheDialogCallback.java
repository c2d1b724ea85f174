package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;

/**
 * Button callbacks for the clear cache dialog. onPositive deletes the app directory contents and
 * resets the size label; onNegative only defers to the base class.
 */
class SettingClearCacheDialogCallback extends MaterialDialog.ButtonCallback {

    final SettingActivity activity;

    SettingClearCacheDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        FileUtil.deleteRecursively(FileUtil.getAppDirectory(), false);
        CommonUtils.showShortToast(activity, "缓存已清空");
        // The label is set directly rather than measured again after the delete.
        activity.tvClearCacheValue.setText("0.0MB");
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}

package com.fenverex.apps.channel.util;

import android.app.Activity;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Buttons of the update dialog. Positive starts the APK download. Negative closes the dialog, and
 * for a forced update also closes the screen that showed it, so the old version is not used.
 */
class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final UpdateManager manager;
    final int updateType;

    UpdateDialogCallback(UpdateManager manager, int updateType) {
        this.manager = manager;
        this.updateType = updateType;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        manager.startDownloadService();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        if (updateType == UpdateManager.UPDATE_FORCE && manager.context instanceof Activity) {
            ((Activity) manager.context).finish();
        }
    }
}

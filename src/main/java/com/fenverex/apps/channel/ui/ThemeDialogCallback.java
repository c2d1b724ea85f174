package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the theme screen. onPositive runs the superclass handler first, then starts
 * the download.
 */
class ThemeDialogCallback extends MaterialDialog.ButtonCallback {
    private final ThemeListDetailActivity activity;

    public ThemeDialogCallback(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        activity.startDownload();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}

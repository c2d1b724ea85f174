package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the theme screen. b runs the superclass handler first, then starts the
 * download.
 */
class ThemeDialogCallback extends MaterialDialog.ButtonCallback {
    private final ThemeListDetailActivity activity;

    public ThemeDialogCallback(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        activity.startDownload();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}

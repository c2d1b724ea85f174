package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the training detail screen. b runs the superclass handler first, then starts
 * the download.
 */
class TrainDetailDialogCallback extends MaterialDialog.ButtonCallback {
    private final TrainDetailActivity activity;

    public TrainDetailDialogCallback(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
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

package com.fenverex.apps.channel.ui;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback for the training detail screen. onPositive runs the superclass handler first,
 * then starts the download.
 */
class TrainDetailDialogCallback extends MaterialDialog.ButtonCallback {
    private final TrainDetailActivity activity;

    public TrainDetailDialogCallback(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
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

package com.fenverex.apps.channel.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back key on the update dialog: swallowed for a forced update, so the dialog stays; otherwise
 * left to the dialog, which closes.
 */
class UpdateDialogKeyListener implements DialogInterface.OnKeyListener {
    final UpdateManager manager;

    UpdateDialogKeyListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK
                && manager.versionInfo.getUpdateType() == UpdateManager.UPDATE_FORCE;
    }
}

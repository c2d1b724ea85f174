package com.fenverex.apps.channel.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.util.UserPreferences;

/**
 * Button callbacks for the logout dialog. b signs the user out locally; c only defers to the base
 * class.
 */
class SettingLogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final SettingActivity activity;

    SettingLogoutDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(MaterialDialog dialog) {
        super.b(dialog);
        // Login info is cleared before WelcomeActivity starts, and this activity then finishes.
        UserPreferences.getInstance(activity, "login_info_preferences").clear();
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void c(MaterialDialog dialog) {
        super.c(dialog);
    }
}

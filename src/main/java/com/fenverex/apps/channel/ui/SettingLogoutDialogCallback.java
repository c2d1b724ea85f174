package com.fenverex.apps.channel.ui;

import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.UserPreferences;

import de.greenrobot.event.EventBus;

/**
 * Button callbacks for the logout dialog. onPositive signs the user out locally; onNegative only
 * defers to the base class.
 */
class SettingLogoutDialogCallback extends MaterialDialog.ButtonCallback {
    final SettingActivity activity;

    SettingLogoutDialogCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);
        // Login info is cleared before WelcomeActivity starts; HomeActivity and then this activity
        // finish.
        UserPreferences.getInstance(activity, "login_info_preferences").clear();
        Intent intent = new Intent(activity, WelcomeActivity.class);
        activity.startActivity(intent);
        EventBus.getDefault().post(new MessageEvent("close_home_activity"));
        activity.finish();
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
    }
}

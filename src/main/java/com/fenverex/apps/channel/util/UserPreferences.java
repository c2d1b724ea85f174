/*
 * Each getInstance call wraps the named preferences file, opened through the application context.
 * Every file uses the same key set, so which getters return data depends on the file the caller
 * opened. Writes use commit, which finishes writing before it returns.
 */
package com.fenverex.apps.channel.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenverex.apps.channel.model.UserInfoBean;

/**
 * One SharedPreferences file by name: the login ("login_info_preferences"), the phone identity
 * ("phone_identification_code") or the switch states ("user_setting_info_state_preferences").
 */
public class UserPreferences {
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_TOKEN_ID = "tokenId";
    private static final String KEY_U = "u";
    private static final String KEY_PHONE_CODE = "phoneCode";
    private static final String KEY_TRAIN_STATE = "trainState";
    private static final String KEY_WIFI_STATE = "wifiState";

    private final SharedPreferences preferences;

    private UserPreferences(Context context, String prefsName) {
        // Using the application context means the wrapper never holds on to an activity.
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance(Context context, String prefsName) {
        // Nothing is cached, so each call builds a fresh wrapper over the same file.
        return new UserPreferences(context, prefsName);
    }

    public String getTokenId() {
        // This is null when no login has been saved, or after clear().
        return preferences.getString(KEY_TOKEN_ID, null);
    }

    public String getU() {
        return preferences.getString(KEY_U, null);
    }

    public String getPhoneCode() {
        return preferences.getString(KEY_PHONE_CODE, null);
    }

    public void setPhoneCode(String phoneCode) {
        preferences.edit().putString(KEY_PHONE_CODE, phoneCode).commit();
    }

    /**
     * Stores the account, the md5 password, the token and u of the user.
     */
    public void saveUserInfo(UserInfoBean userInfo) {
        // All four login values go in one commit, so the account and token are never stored from
        // different logins.
        preferences.edit()
                .putString(KEY_ACCOUNT, userInfo.getAccount())
                .putString(KEY_PASSWORD, userInfo.getPassword())
                .putString(KEY_TOKEN_ID, userInfo.getTokenId())
                .putString(KEY_U, userInfo.getU())
                .commit();
    }

    public void clear() {
        // This removes every key in this file, not just the login values.
        preferences.edit().clear().commit();
    }

    public void setTrainState(int state) {
        preferences.edit().putInt(KEY_TRAIN_STATE, state).commit();
    }

    public void setWifiState(int state) {
        preferences.edit().putInt(KEY_WIFI_STATE, state).commit();
    }

    /**
     * The Wi-Fi switch that setWifiState stores: 0 (the default) asks before a mobile-data
     * download, 1 downloads at once.
     */
    public int getWifiNoticeSwitch() {
        return preferences.getInt(KEY_WIFI_STATE, 0);
    }
}

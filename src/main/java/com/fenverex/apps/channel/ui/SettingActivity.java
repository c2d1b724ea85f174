/*
 * Shows and edits the user's account settings: two notification switches, the cached-data size,
 * and entry points to profile editing, about, welcome, agreement, update check and logout.
 * onCreate sets the layout, binds the views and registers with EventBus, and only then runs init,
 * which loads settings from the server and measures the app directory. Both server calls post JSON
 * carrying the login token from the login_info_preferences store through the shared Volley queue,
 * and both skip with a toast when there is no network. Switch positions are inverted against the
 * server values, where 0 means on and 1 means off. onEvent reloads the settings or closes the
 * screen in response to bus messages.
 */
package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenverex.apps.channel.FApplication;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.storage.ApiEndpoints;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UpdateManager;
import com.fenverex.apps.channel.util.UserPreferences;
import com.facebook.drawee.view.SimpleDraweeView;
import com.rey.material.widget.Switch;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    /**
     * Shared queue taken from FApplication in init. It is null until init runs, so no request can
     * be sent before that.
     */
    private RequestQueue requestQueue;

    @InjectView(R.id.common_layout_tv_top_bar_center_title_name) TextView tvTopBarCenterTitleName;
    @InjectView(R.id.activity_setting_tv_user_name)  TextView tvUsername;
    @InjectView(R.id.activity_personal_setting_top_banner_avatar)
    SimpleDraweeView settingAvatar;
    @InjectView(R.id.activity_setting_per_day_train_notice_switch_bar) Switch perDayTrainSwitchBar;
    @InjectView(R.id.activity_setting_wifi_state_switch_bar) Switch wifiStateSwitchBar;
    @InjectView(R.id.activity_setting_item_clear_cache_tv_value) TextView tvClearCacheValue;

    /**
     * Profile shown by showUserInfo and handed to EditUserInfoActivity. Nothing in this class
     * assigns it, so it stays null until it is set from elsewhere.
     */
    UserInfoBean userInfo;
    /**
     * Hold the last values sent by saveUserSettings: 0 for a checked switch and 1 for an unchecked
     * one.
     */
    int trainState;
    int wifiState;

    private UpdateManager updateManager;
    private MaterialDialog clearCacheDialog;
    private MaterialDialog logoutDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must follow setContentView, because the injector looks the views up in the
        // content just set. init below relies on the bound title and cache fields.
        ButterKnife.inject(this);
        // Registered before init and undone in onDestroy. Without the matching unregister, the
        // default bus would keep this activity reachable after it closes.
        EventBus.getDefault().register(this);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here pairs with onPageEnd in onPause under the same page name, so each
        // visible stretch of the screen is counted once.
        MobclickAgent.onPageStart("SettingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingActivity");
        MobclickAgent.onPause(this);
    }

    private void init() {
        requestQueue = FApplication.requestQueue;
        tvTopBarCenterTitleName.setText(R.string.activity_setting_top_bar_title_name);
        updateManager = UpdateManager.getInstance();
        // refreshCacheSize runs even when loadUserSettings returns early for lack of network,
        // because it only reads local files.
        loadUserSettings();
        refreshCacheSize();
    }

    private void refreshCacheSize() {
        String directory = FileUtil.getAppDirectory();
        // The size covers the whole app directory, not only a cache subfolder, and is formatted
        // into readable units for the value text.
        long dirSize = FileUtil.getFolderSize(new File(directory));
        String cacheSize = FileUtil.formatFileSize(dirSize);
        tvClearCacheValue.setText(cacheSize);
    }

    private void loadUserSettings() {

        // Without network no request is queued, the switches keep their layout defaults and only a
        // toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        UserPreferences prefs = UserPreferences.getInstance(this, "login_info_preferences");
        String tokenId = prefs.getTokenId();
        params.put("token", tokenId);
        // The body is a one-key JSON object holding the stored token, posted to the user-info
        // endpoint. The response and error listeners are each handed this activity.
        JSONObject jsonObject = new JSONObject(params);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.getUserInfoUrl(),
                jsonObject, new SettingUserInfoResponseListener(this), new SettingUserInfoErrorListener(this)));
        requestQueue.start();
    }

    public void showUserInfo() {
        // Does nothing while userInfo is null, so the name, avatar and switches keep whatever they
        // showed before.
        if (userInfo != null) {
            tvUsername.setText(userInfo.getNickname());
            String headImage = userInfo.getHeadImage();
            // A null or empty head image leaves the avatar view as it is instead of parsing an
            // empty URI.
            if (headImage != null && !"".equals(headImage)) {
                settingAvatar.setImageURI(Uri.parse(headImage));
            }
            if (userInfo.getUserSettingModel() != null) {
                int train = userInfo.getUserSettingModel().getTrain();
                int wifi = userInfo.getUserSettingModel().getWifi();
                // Server values are inverted. train 1 unchecks the switch and 0 checks it, so with
                // train 0 and wifi 1 the first switch ends on and the second off. Any other number
                // leaves that switch as it was.
                if (train == 1) {
                    perDayTrainSwitchBar.setChecked(false);
                } else if (train == 0){
                    perDayTrainSwitchBar.setChecked(true);
                }
                if (wifi == 1) {
                    wifiStateSwitchBar.setChecked(false);
                } else if (wifi == 0){
                    wifiStateSwitchBar.setChecked(true);
                }
            }
        }
    }

    @OnClick(R.id.common_layout_iv_top_left_rl_container)
    public void back() {
        finish();
    }

    @OnClick(R.id.activity_setting_rl_per_day_notice_container)
    public void setPerDayTrainSwitchBar() {
        MobclickAgent.onEvent(this, "setting_train_notice_click");
        // Tapping the row flips the switch by hand and then saves both switches together. If
        // saveUserSettings returns early for lack of network, the flipped position stays on screen
        // but is not sent.
        if (perDayTrainSwitchBar.isChecked()) {
            perDayTrainSwitchBar.setChecked(false);
        } else {
            perDayTrainSwitchBar.setChecked(true);
        }
        saveUserSettings();
    }

    @OnClick(R.id.activity_setting_rl_wifi_state_container)
    public void setWifiStateSwitchBar() {
        MobclickAgent.onEvent(this, "setting_wifi_notice_click");
        if (wifiStateSwitchBar.isChecked()) {
            wifiStateSwitchBar.setChecked(false);
        } else {
            wifiStateSwitchBar.setChecked(true);
        }
        saveUserSettings();
    }

    /**
     * Sends both switch states in one request, so toggling one switch still resends the other's
     * current position.
     */
    public void saveUserSettings() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            CommonUtils.showShortToast(this, getResources().getString(R.string.app_network_not_available_notice_title_name));
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        UserPreferences prefs = UserPreferences.getInstance(this, "login_info_preferences");
        String tokenId = prefs.getTokenId();
        params.put("token", tokenId);
        // a checked switch is sent as 0, an unchecked one as 1
        if (perDayTrainSwitchBar.isChecked()) {
            trainState = 0;
            params.put("train", "0");
        } else {
            trainState = 1;
            params.put("train", "1");
        }
        // Same inversion for wifi: checked becomes "0", so with both switches on the body holds
        // train "0" and wifi "0" beside the token.
        if (wifiStateSwitchBar.isChecked()) {
            wifiState = 0;
            params.put("wifi", "0");
        } else {
            wifiState = 1;
            params.put("wifi", "1");
        }
        JSONObject jsonObject = new JSONObject(params);
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, ApiEndpoints.updateUserSettingUrl(),
                jsonObject, new SettingSaveSwitchResponseListener(this), new SettingSaveSwitchErrorListener(this)));
        requestQueue.start();
    }

    public void onEvent(MessageEvent event) {
        // Messages are matched by exact string, and any other message is ignored. A settings
        // refresh reloads from the server, and an expired-token message closes this screen.
        if ("refresh_user_setting_info_state".equals(event.message)) {
            loadUserSettings();
        } else if ("close_self_by_token_overdue".equals(event.message)) {
            finish();
        }
    }

    @OnClick(R.id.activity_setting_rl_user_info_container)
    public void editUserInfo() {
        MobclickAgent.onEvent(this, "setting_edit_click");
        Intent intent = new Intent(this, EditUserInfoActivity.class);
        // Passes userInfo as it stands, which is null when no load has set it.
        intent.putExtra("userInfoBean", userInfo);
        startActivity(intent);
    }

    @OnClick(R.id.activity_setting_rl_clear_cache_container)
    public void clearCache() {
        MobclickAgent.onEvent(this, "setting_clear_cache_click");
        // The dialog is kept in a field, and its buttons reuse the birthday picker's confirm and
        // cancel strings. What confirming does is left to SettingClearCacheDialogCallback.
        clearCacheDialog = new MaterialDialog.Builder(this)
                .content(R.string.activity_setting_clear_cache_notice_dialog_content)
                .positiveText(R.string.activity_edit_user_info_choice_birthday_confirm)
                .negativeText(R.string.activity_edit_user_info_choice_birthday_cancel)
                .callback(new SettingClearCacheDialogCallback(this))
                .show();
    }

    @OnClick(R.id.activity_setting_rl_about_us_container)
    public void aboutUs() {
        MobclickAgent.onEvent(this, "setting_about_us_click");
        startActivity(new Intent(this, AboutActivity.class));
    }

    @OnClick(R.id.activity_setting_rl_welcome_container)
    public void welcome() {
        MobclickAgent.onEvent(this, "setting_welcome_click");
        Intent intent = new Intent(this, WelcomeActivity.class);
        // The startFlag extra carries a fixed marker, while SplashActivity opens WelcomeActivity
        // without it.
        intent.putExtra("startFlag", "start_setting_welcome_activity_flag");
        startActivity(intent);
    }

    @OnClick(R.id.activity_setting_rl_user_protocol_container)
    public void userProtocol() {
        MobclickAgent.onEvent(this, "setting_user_protocol_click");
        startActivity(new Intent(this, AgreementActivity.class));
    }

    @OnClick(R.id.activity_setting_rl_check_update_container)
    public void checkUpdate() {
        MobclickAgent.onEvent(this, "setting_check_update");
        updateManager.checkUpdate(this, requestQueue, true);
    }

    @OnClick(R.id.activity_setting_rl_logout_container)
    public void logout() {
        MobclickAgent.onEvent(this, "setting_logout_click");
        // Nothing is logged out here. The dialog only offers the choice, and the work is left to
        // SettingLogoutDialogCallback.
        logoutDialog = new MaterialDialog.Builder(this)
                .content(R.string.activity_setting_logout_notice_dialog_content)
                .positiveText(R.string.activity_edit_user_info_choice_birthday_confirm)
                .negativeText(R.string.activity_edit_user_info_choice_birthday_cancel)
                .callback(new SettingLogoutDialogCallback(this))
                .show();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching an activity that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

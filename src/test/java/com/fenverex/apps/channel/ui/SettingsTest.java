/*
 * Each test logs in, starts the app and opens Settings, then works its rows and checks the screen
 * along with the backend or local preferences. switches reads the saved settings back from
 * user/getUserInfo. The cache test seeds a video file and checks the size label and the app
 * directory. The logout test tries both dialog buttons.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings, opened from the Personal tab of the logged-in app. Its profile and about rows are
 * the way in of EditProfileTest and AgreementAboutTest.
 */
public class SettingsTest extends AppTest {

    @Test
    public void switchesShowTheServerEncodingAndEachRowSavesBothSwitches() throws Exception {
        UserInfoBean user = logIn();
        // The backend holds train 1 and wifi 0 before Settings opens, so the screen has to reflect
        // server state.
        post("user/updateUserSetting", "{\"token\":\"" + user.getTokenId() + "\",\"train\":\"1\",\"wifi\":\"0\"}");
        SettingActivity settings = openSettings(startApp());
        // Settings and the user name arrive by request; waiting lets them land before the checks.
        waitForRequests();
        assertEquals("练习者", settings.tvUsername.getText().toString());

        // 1 shows unchecked, 0 checked
        assertFalse(settings.perDayTrainSwitchBar.isChecked());
        assertTrue(settings.wifiStateSwitchBar.isChecked());

        UserPreferences states = UserPreferences.getInstance(app(), "user_setting_info_state_preferences");
        // One click unchecks wifi, and the save sends both switches: train stays 1 (unchecked),
        // wifi becomes 1 (unchecked), and the local wifi state follows.
        click(settings.findViewById(R.id.activity_setting_rl_wifi_state_container));
        assertFalse(settings.wifiStateSwitchBar.isChecked());
        waitForRequests();
        assertEquals("train 1, wifi 1", "1,1", switches(user));
        assertEquals(1, states.getWifiNoticeSwitch());

        // checked is sent as 0, unchecked as 1, both at once
        click(settings.findViewById(R.id.activity_setting_rl_per_day_notice_container));
        assertTrue(settings.perDayTrainSwitchBar.isChecked());
        waitForRequests();
        assertEquals("0,1", switches(user));
        click(settings.findViewById(R.id.activity_setting_rl_wifi_state_container));
        waitForRequests();
        // Rechecking wifi sends 0, giving 0,0, and the local state goes back to 0.
        assertEquals("0,0", switches(user));
        assertEquals(0, states.getWifiNoticeSwitch());
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheAppDirectoryAfterItsDialog() {
        logIn();
        Activity home = startApp();
        // Home copies welcome.mp4 into the video directory; waiting for it keeps the size from
        // changing under the test.
        waitUntil("the welcome video copy", () -> FileUtil.existsInVideoDirectory("welcome.mp4"));
        // 5 × 512 × 1024 = 2,621,440 bytes, which is 2.5 MB in 1024-based units, the size the
        // label shows.
        videoFile("day1.mp4", new byte[5 * 512 * 1024]);
        SettingActivity settings = openSettings(home);
        assertEquals("2.5MB", settings.tvClearCacheValue.getText().toString());

        click(settings.findViewById(R.id.activity_setting_rl_clear_cache_container));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Opening the dialog changes nothing; only its positive button clears.
        assertEquals("2.5MB", settings.tvClearCacheValue.getText().toString());
        click(dialog.getActionButton(DialogAction.POSITIVE));

        assertEquals("0.0MB", settings.tvClearCacheValue.getText().toString());
        assertEquals("缓存已清空", lastToast());
        // The whole app directory ends up empty, not only the video directory.
        assertEquals(0, new File(FileUtil.getAppDirectory()).list().length);
    }

    @Test
    public void rowsOpenTheAgreementAndTheWelcomeReplay() {
        logIn();
        SettingActivity settings = openSettings(startApp());

        click(settings.findViewById(R.id.activity_setting_rl_user_protocol_container));
        next(AgreementActivity.class);
        click(settings.findViewById(R.id.activity_setting_rl_welcome_container));
        // The welcome replay is started with a startFlag extra telling it Settings opened it.
        Intent welcome = shadowOf(app()).peekNextStartedActivity();
        assertEquals("start_setting_welcome_activity_flag", welcome.getStringExtra("startFlag"));
        next(WelcomeActivity.class);
    }

    @Test
    public void logoutAfterItsDialogClearsTheLoginClosesHomeAndOpensWelcome() {
        logIn();
        Activity home = startApp();
        SettingActivity settings = openSettings(home);
        UserPreferences login = UserPreferences.getInstance(app(), "login_info_preferences");

        click(settings.findViewById(R.id.activity_setting_rl_logout_container));
        // The negative button cancels: the token stays and neither screen finishes.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertNotNull(login.getTokenId());
        assertFalse(home.isFinishing() || settings.isFinishing());

        click(settings.findViewById(R.id.activity_setting_rl_logout_container));
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Confirming clears the token and stored account, finishes Home and Settings, and opens
        // Welcome.
        assertNull(login.getTokenId());
        assertNull(stored("account"));
        assertTrue(home.isFinishing() && settings.isFinishing());
        next(WelcomeActivity.class);
    }

    /** The backend's train and wifi settings of the user, as "train,wifi". */
    private static String switches(UserInfoBean user) {
        // Reads the settings straight from the backend, so the test sees what was saved rather
        // than what the switches show.
        JSONObject setting = post("user/getUserInfo", "{\"token\":\"" + user.getTokenId() + "\"}")
                .optJSONObject("result").optJSONObject("userSettingModel");
        return setting.optInt("train") + "," + setting.optInt("wifi");
    }
}

/*
 * Logs in through the Login screen opened from Welcome and checks what a successful login stores
 * and opens, how a stale stored token leads back to Login, and how bad input is handled. Success
 * is read from the "login_info_preferences" store and confirmed against the backend by asking for
 * user info with the stored token. Bad input is checked case by case. A settle then shows that no
 * request went out, before a wrong password gets the server's refusal.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.UserPreferences;

import org.junit.Test;

/** Phone and password login from the welcome screen, its input checks and the server's answer. */
public class LoginTest extends AppTest {

    private static final int ACCOUNT = R.id.activity_login_material_edit_text_input_username;
    private static final int PASSWORD = R.id.activity_login_material_edit_text_input_password;

    @Test
    public void loginStoresTheTokenOpensHomeAndClosesWelcome() {
        String phone = newPhone();
        UserInfoBean registered = registerAccount(phone, "secret1");
        // Kept so the test can check that a successful login finishes Welcome as well as Login.
        Activity welcome = startApp();
        click(welcome, R.id.activity_welcome_bt_login);
        LoginActivity login = next(LoginActivity.class);

        type(login, ACCOUNT, phone);
        type(login, PASSWORD, "secret1");
        click(login, R.id.activity_login_bt_login);

        waitUntil("the login reply", login::isFinishing);
        next(HomeActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals("登录成功", lastToast());
        UserPreferences prefs = UserPreferences.getInstance(app(), "login_info_preferences");
        assertEquals(phone, stored("account"));
        // The password is stored as its MD5 hash, not as typed.
        assertEquals(md5("secret1"), stored("password"));
        assertEquals(registered.getU(), prefs.getU());
        // The stored token is the one this login issued (it replaced the register's token).
        assertTrue(post("user/getUserInfo", "{\"token\":\"" + prefs.getTokenId() + "\"}").optBoolean("success"));
        assertFalse(prefs.getTokenId().equals(registered.getTokenId()));
    }

    /** With an expired login still stored, the login screen signs in the account and password typed. */
    @Test
    public void afterTokenExpiryTheTypedAccountLogsIn() {
        // Logging the first account in again over the backend replaces its token, so the token the
        // app holds is stale when it starts.
        String stale = logIn().getAccount();
        post("user/login", "{\"account\":\"" + stale + "\",\"password\":\"" + md5("secret1") + "\"}");
        String phone = newPhone();
        registerAccount(phone, "secret2");
        startApp();
        // Starting the app sends the stale token; the wait ends once the reply has queued the next
        // activity, which is Login.
        waitUntil("the expired token reply", () -> shadowOf(app()).peekNextStartedActivity() != null);
        LoginActivity login = next(LoginActivity.class);

        type(login, ACCOUNT, phone);
        type(login, PASSWORD, "secret2");
        click(login, R.id.activity_login_bt_login);

        waitUntil("the login reply", login::isFinishing);
        assertEquals(phone, stored("account"));
        assertEquals(md5("secret2"), stored("password"));
    }

    @Test
    public void inputChecksSendNothingAndAWrongPasswordShowsTheServerMessage() {
        String phone = newPhone();
        registerAccount(phone, "secret1");
        click(startApp(), R.id.activity_welcome_bt_login);
        LoginActivity login = next(LoginActivity.class);
        // Each case is {phone, password, expected toast}; the assertion's message names the
        // failing input.
        String[][] cases = {{"", "secret1", "手机号不能为空"}, {phone.substring(1), "secret1", "手机号为11位"},
                {phone, "", "密码不能为空"}, {phone, "12345", "密码为6-16位"}, {phone, "12345678901234567", "密码为6-16位"}};

        for (String[] c : cases) {
            type(login, ACCOUNT, c[0]);
            type(login, PASSWORD, c[1]);
            click(login, R.id.activity_login_bt_login);
            assertEquals(c[0] + "/" + c[1], c[2], lastToast());
        }
        // After pending work has run, the last toast is still the final local check and no
        // activity was started, so no case was sent.
        settle();
        assertEquals("密码为6-16位", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        type(login, PASSWORD, "secret2");
        click(login, R.id.activity_login_bt_login);
        waitUntil("the server's message", () -> "账号或密码错误".equals(lastToast()));
        assertFalse(login.isFinishing());
        // A refused login stores no token.
        assertNull(UserPreferences.getInstance(app(), "login_info_preferences").getTokenId());
    }
}

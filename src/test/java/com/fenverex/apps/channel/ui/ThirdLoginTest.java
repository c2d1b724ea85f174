/*
 * Logs in through the third-party buttons on Login and checks the backend user behind the stored
 * token. loginWith goes from Welcome to Login, clicks a platform button, and waits until Login
 * finishes and Home opens. It then reads the user through user/getUserInfo and checks that its u
 * matches the stored one.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.UserPreferences;

import org.json.JSONObject;
import org.junit.Test;

/**
 * Third-party login through the social stand-in (sign-in, then the platform profile) and
 * user/thridLogin on the backend.
 */
public class ThirdLoginTest extends AppTest {

    /** Welcome, Login, the platform's button, and Home; returns the user the stored token belongs to. */
    private UserInfoBean loginWith(int button) {
        Activity welcome = startApp();
        click(welcome, R.id.activity_welcome_bt_login);
        LoginActivity login = next(LoginActivity.class);
        click(login, button);
        // The remaining checks need Login to have finished, so the wait ends only then.
        waitUntil("the third-party login", login::isFinishing);
        next(HomeActivity.class);
        assertTrue(welcome.isFinishing());
        assertEquals("登录成功", lastToast());
        UserPreferences prefs = UserPreferences.getInstance(app(), "login_info_preferences");
        JSONObject reply = post("user/getUserInfo", "{\"token\":\"" + prefs.getTokenId() + "\"}");
        assertTrue(reply.optBoolean("success"));
        UserInfoBean user = read(reply.optJSONObject("result"), UserInfoBean.class);
        assertEquals(user.getU(), prefs.getU());
        return user;
    }

    @Test
    public void weixinLoginCreatesTheUserOnceAndOpensHome() {
        UserInfoBean first = loginWith(R.id.activity_login_bt_third_login_weixin);
        assertTrue(first.getNickname(), first.getNickname().startsWith("微信用户"));

        // Clearing the login store forces a new sign-in: the same platform user keeps the same u
        // but gets a new token.
        UserPreferences.getInstance(app(), "login_info_preferences").clear();
        UserInfoBean again = loginWith(R.id.activity_login_bt_third_login_weixin);

        assertEquals(first.getU(), again.getU());
        assertNotEquals(first.getTokenId(), again.getTokenId());
    }

    @Test
    public void qqAndWeiboLoginsEachSignInTheirPlatformsUser() {
        UserInfoBean qq = loginWith(R.id.activity_login_bt_third_login_qq);
        UserPreferences.getInstance(app(), "login_info_preferences").clear();
        UserInfoBean weibo = loginWith(R.id.activity_login_bt_third_login_weibo);

        // Each platform gives its users a nickname prefix, and the two platforms yield different
        // users.
        assertTrue(qq.getNickname(), qq.getNickname().startsWith("QQ用户"));
        assertTrue(weibo.getNickname(), weibo.getNickname().startsWith("微博用户"));
        assertNotEquals(qq.getU(), weibo.getU());
    }
}

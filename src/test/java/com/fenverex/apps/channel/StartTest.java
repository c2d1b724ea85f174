/*
 * Launches the app as its launcher would and checks where the splash leads: to Welcome when no one
 * is logged in, and to Home once logIn has run. The first test also checks that the application's
 * start has created the shared Volley queue and HTTP client. It then waits until the welcome video
 * has been copied and a device id has been stored. The splash test moves the clock by hand to pin
 * down the delay. The Home test counts the tabs in its TabWidget.
 */
package com.fenverex.apps.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fenverex.apps.channel.ui.HomeActivity;
import com.fenverex.apps.channel.ui.SplashActivity;
import com.fenverex.apps.channel.ui.WelcomeActivity;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The app's start, FApplication's init and the splash's choice between Welcome and Home. */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenStartOpensWelcomeAfterInit() {
        // The activity returned is the one the splash led to, not the splash itself, as the type
        // check below shows.
        Activity welcome = startApp();

        assertTrue(welcome instanceof WelcomeActivity);
        assertEquals("登录", ((TextView) welcome.findViewById(R.id.activity_welcome_bt_login)).getText());
        assertEquals("注册", ((TextView) welcome.findViewById(R.id.activity_welcome_bt_register)).getText());
        assertNotNull(FApplication.requestQueue);
        assertNotNull(FApplication.httpClient);
        // The copied video and the stored id may not be ready when Welcome shows, so they are
        // polled rather than asserted at once.
        waitUntil("the welcome video copy and the device id", () -> FileUtil.existsInVideoDirectory("welcome.mp4")
                && UserPreferences.getInstance(app(), "phone_identification_code").getPhoneCode() != null);
    }

    /** The splash is drawn and stays two seconds, with the main thread free, then goes on; left before, it opens nothing. */
    @Test
    public void splashStaysTwoSecondsThenGoesOnUnlessLeftBefore() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // A first splash is set up and torn down at once; if its delay still fired after destroy,
        // the final null check would find a second started activity.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class, launcher).setup();
        left.pause().stop().destroy();
        Activity splash = start(launcher);

        // At 1900 ms, 100 ms short of the delay, nothing has started yet; the next 100 ms reaches
        // the delay exactly.
        advance(1900);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        advance(100);
        assertTrue(splash.isFinishing());
        // Only one start is queued: the next read returns null, so the destroyed splash opened
        // nothing.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void withTokenStartOpensHomeWithThreeTabs() {
        // With a login in place, the splash picks Home instead of Welcome.
        logIn();

        HomeActivity home = (HomeActivity) startApp();

        assertEquals(3, ((TabWidget) home.findViewById(android.R.id.tabs)).getTabCount());
    }
}

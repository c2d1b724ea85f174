package com.fenverex.apps.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.util.Md5Util;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.backend.BackendServer;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: the app runs from its launcher intent under Robolectric against the backend
 * stand-in (started by TestApplication). Each activity a test starts is destroyed after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static final AtomicLong PHONES = new AtomicLong(System.nanoTime() % 100000000L);

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the app from the manifest's launcher intent and returns the screen the splash opens. */
    protected Activity startApp() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launcher);
        start(launcher);
        return next();
    }

    /** Starts the activity an intent names, as Android would, through its whole start lifecycle. */
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent);
            controllers.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity the app started last-but-not-yet-taken and returns it. */
    protected Activity next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        return start(intent);
    }

    protected <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(intent);
    }

    @After
    public void destroyActivities() {
        Collections.reverse(controllers);
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Runs the main looper until the condition holds, while background threads and the backend work. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the main looper run what is posted, advancing the clock by the given time. */
    protected static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A fresh 11-digit phone number. */
    protected static String newPhone() {
        return String.valueOf(13000000000L + PHONES.incrementAndGet() % 1000000000L);
    }

    /** Registers an account on the backend, as the register screens do. Returns its login reply. */
    protected static UserInfoBean registerAccount(String phone, String password) {
        post("user/sendCode", "{\"account\":\"" + phone + "\",\"sendCodeType\":\"0\"}");
        String code = BackendServer.lastCode(phone);
        JSONObject reply = post("user/register", "{\"account\":\"" + phone + "\",\"password\":\"" + md5(password)
                + "\",\"code\":\"" + code + "\",\"nickname\":\"练习者\",\"sex\":\"0\",\"headImage\":\"\",\"appId\":\"test\"}");
        return read(reply.optJSONObject("result"), UserInfoBean.class);
    }

    /** Stores a new account's login as LoginResponseListener does, so the app starts logged in. */
    protected UserInfoBean logIn() {
        UserInfoBean user = registerAccount(newPhone(), "secret1");
        user.setPassword(md5("secret1"));
        UserPreferences.getInstance(app(), "login_info_preferences").saveUserInfo(user);
        return user;
    }

    protected static String md5(String text) {
        try {
            return Md5Util.md5Hash(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a JSON body to the backend, as the app's Volley requests do. */
    protected static JSONObject post(String path, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("api.base.url")
                    + "v1/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return new JSONObject(scanner.useDelimiter("\\A").next());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T> T read(JSONObject json, Class<T> type) {
        try {
            return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                    .readValue(json.toString(), type);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Drags a finger dy pixels down (or up, if negative) across the view and lets go, slowly enough not to fling. */
    protected static void swipe(View view, int dy) {
        long down = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float from = dy < 0 ? view.getHeight() - 2 : 2;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int k = 1; k <= 10; k++) {
            advance(30);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x,
                    from + dy * k / 10f, 0));
        }
        advance(500);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, from + dy, 0));
    }

    /** Swipes the list up until a swipe comes to rest on its last row, the load-more footer, where it asks for more. */
    protected static void scrollToEnd(ListView list) {
        for (int k = 0; k < 60; k++) {
            swipe(list, -400);
            if (list.getLastVisiblePosition() == list.getCount() - 1) {
                return;
            }
        }
        fail("the list's end was not reached");
    }

    /**
     * Scrolls the list to its top and pulls the layout down. Robolectric doesn't draw, so the host's part: the end
     * of the spinner's view animation, which Android's drawing reports through View.onAnimationEnd, is reported here.
     */
    protected static void pullToRefresh(SwipeRefreshLayout layout) {
        View list = layout.getChildAt(0) instanceof ListView ? layout.getChildAt(0) : layout.getChildAt(1);
        for (int k = 0; k < 60 && layout.canChildScrollUp(); k++) {
            swipe(list, 400);
        }
        swipe(layout, 400);
        advance(1000);
        assertTrue("the pull did not start a refresh", layout.isRefreshing());
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(layout.getChildAt(0) == list ? layout.getChildAt(1) : layout.getChildAt(0));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

package com.fenverex.apps.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.ui.SettingActivity;
import com.fenverex.apps.channel.ui.VideoPlayActivity;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.Md5Util;
import com.fenverex.apps.channel.util.UserPreferences;
import com.fenverex.backend.BackendServer;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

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

    /** Starts the app from the manifest's launcher intent and returns the screen the splash opens after its two seconds. */
    protected Activity startApp() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull(launcher);
        start(launcher);
        advance(2000);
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

    /** A value of the stored login, as UserPreferences.saveUserInfo writes it. */
    protected String stored(String key) {
        return app().getSharedPreferences("login_info_preferences", 0).getString(key, null);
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

    /** Opens the Personal tab of Home (as startApp() returns it logged in), taps its settings entry. */
    protected SettingActivity openSettings(Activity home) {
        tab(home, 2);
        click(home.findViewById(R.id.fragment_personal_top_bar_rl_setting));
        return next(SettingActivity.class);
    }

    /** Runs the main looper until the app's Volley queue holds no request (answered and delivered, retries too). */
    protected static void waitForRequests() {
        waitUntil("the app's requests", () -> {
            // cancelAll visits every request the queue still holds; this filter cancels none
            int[] held = {0};
            FApplication.requestQueue.cancelAll(request -> held[0]++ < 0);
            return held[0] == 0;
        });
    }

    /** Clicks a view and lets the main looper run what the click posted (ButterKnife's click debounce ends there). */
    protected static void click(View view) {
        view.performClick();
        advance(0);
    }

    /** Types text into an EditText of the screen. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a row of a list once it has been loaded. */
    protected static void clickRow(ListView list, int position) {
        waitUntil("row " + position, () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        advance(0);
    }

    /** Opens a theme from Home's Train tab and waits for its plan list. */
    protected Activity openTheme(Activity home, int position) {
        clickRow(home.findViewById(R.id.fragment_train_list_view), position);
        Activity theme = next();
        View wheel = theme.findViewById(R.id.activity_theme_list_detail_progress_wheel);
        waitUntil("the plan list", () -> wheel.getVisibility() == View.GONE);
        return theme;
    }

    /** Opens a day of the theme screen and waits for its plan detail. */
    protected Activity openDay(Activity theme, int position) {
        clickRow(theme.findViewById(R.id.activity_theme_list_detail_ll_container), position);
        Activity day = next();
        TextView name = day.findViewById(R.id.activity_train_detail_tv_train_name);
        waitUntil("the plan detail", () -> name.getText().length() > 0);
        return day;
    }

    /** The host's part: the active network is Wi-Fi (true), mobile data (false) or none (null). */
    protected void network(Boolean wifi) {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(wifi == null ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI
                : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The host's part: creates and starts the service the app started last, as Android would. */
    protected <T extends Service> T runService(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull("no service was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
    }

    /** Pulls a list down to refresh, as the user's gesture ends: the layout's refresh listener runs. */
    protected static void pull(SwipeRefreshLayout layout) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(layout, "mListener")).onRefresh();
        advance(0);
    }

    /** Records a finished day on the backend for that login, as the training screen's completion sync does. */
    protected static void sync(String token, int planId) {
        assertTrue(post("video/syncPlan", "{\"token\":\"" + token + "\",\"planId\":\"" + planId + "\"}")
                .optBoolean("success"));
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a list row shows in one of its views. */
    protected static String text(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** Checks that the app started the training screen with that day's plan and its downloaded video. */
    protected void assertPlays(int planId) {
        Intent play = shadowOf(app()).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(FileUtil.getVideoDirectory() + "plan_" + planId + ".mp4", play.getStringExtra("videoPath"));
        assertEquals(planId, ((ThemePlanBean) play.getSerializableExtra("themePlanBean")).getPlanId());
    }

    /** Clicks the view with that id as the user would, then lets the main looper run what the click posted. */
    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Lets the main looper and the backend run for a while, so a request that was sent would have been answered. */
    protected static void settle() {
        for (int i = 0; i < 10; i++) {
            advance(100);
            sleep(50);
        }
    }

    /** Scrolls a load-more list to its last row, the footer, and lets it come to rest there, where it asks for more. */
    protected static void scrollToEnd(ListView list) {
        list.setSelection(list.getCount() - 2);
        advance(100);
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        advance(0);
    }

    /** Taps a tab of Home: 0 Train, 1 Events, 2 Personal. */
    protected static void tab(Activity home, int index) {
        click(((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index));
    }

    /** Presses and releases Back on a screen or dialog, then lets the main looper run what it posted. */
    protected static void back(Window.Callback target) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        advance(0);
    }

    /**
     * The host's part of a page load: the WebView fetches the page (checked to be served with a title
     * holding the given text) and then tells its client the page has finished.
     */
    protected static void pageLoaded(WebView web, String url, String title) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(in.useDelimiter("\\A").next()
                    .matches("(?s).*<title>[^<]*" + Pattern.quote(title) + "[^<]*</title>.*"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** A file of the backend's media, as it serves it. */
    protected static byte[] media(String name) {
        try (InputStream in = new URL(System.getProperty("api.base.url") + "media/" + name).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The host's part: while the action runs, the app's requests go to 127.0.0.1 at that port instead of
     * to the server; at a closed port (9) they fail as an unreachable server would.
     */
    protected static void routed(int port, Runnable action) {
        ProxySelector saved = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        try {
            action.run();
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    /** The host's part: while the action runs, the server answers every request of the app with that JSON. */
    protected static void answered(String json, Runnable action) {
        HttpServer server = server(json.getBytes(StandardCharsets.UTF_8), -1);
        try {
            routed(server.getAddress().getPort(), action);
        } finally {
            server.stop(0);
        }
    }

    /**
     * A server on 127.0.0.1 that answers each request with the body (as UTF-8 JSON, with Accept-Ranges),
     * however it was asked: with its length (-1), chunked (0), or cut off short of a larger length.
     */
    protected static HttpServer server(byte[] body, long length) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
                exchange.sendResponseHeaders(200, length < 0 ? body.length : length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            return server;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Scrolls a load-more list to its end with the server unreachable, then offline: each load ends at once. */
    protected void loadMoreFails(ListView list) {
        routed(9, () -> {
            scrollToEnd(list);
            waitUntil("the failed page", () -> !loadingMore(list));
        });
        network(null);
        scrollToEnd(list);
        assertFalse(loadingMore(list));
        network(true);
    }

    /** Whether a load-more list's footer spinner shows. */
    protected static boolean loadingMore(ListView list) {
        return ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list))
                .getChildAt(0).getVisibility() == View.VISIBLE;
    }

    /** Leaves a file with those bytes in the video directory, as a download would. */
    protected static File videoFile(String name, byte[] bytes) {
        File file = new File(FileUtil.getVideoFilePath(name));
        file.getParentFile().mkdirs();
        try {
            return Files.write(file.toPath(), bytes).toFile();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Application subclass that, on process start, sets up the shared networking objects, the JPush
 * push service and Fresco image loading, then hands two background tasks to the thread pool. Its
 * public static fields act as process-wide state that other classes read. phoneIdentificationCode
 * stays null until PhoneIdentityInitializer finishes on a pool thread.
 */
package com.fenverex.apps.channel;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.fenverex.apps.channel.model.UserInfoBean;
import com.fenverex.apps.channel.storage.RequestQueueProvider;
import com.fenverex.apps.channel.util.ThreadPoolManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.loopj.android.http.AsyncHttpClient;

public class FApplication extends Application {

    public static RequestQueue requestQueue;

    public static AsyncHttpClient httpClient;

    public static UserInfoBean userInfo;

    public static RetryPolicy retryPolicy;

    private static FApplication instance;

    private static final String PHONE_IDENTIFICATION_CODE_KEY = "dongmai_phone_identification_code";

    public static String phoneIdentificationCode = null;

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public static FApplication getInstance() {
        return instance;
    }

    private void init() {
        // Set before anything else so that getInstance returns this object once onCreate has run.
        instance = this;
        // The policy uses a 30000 ms timeout, one retry and a multiplier of 1.0. Volley adds
        // timeout times multiplier to the timeout on each retry, so the single retry waits 60000
        // ms.
        retryPolicy = new DefaultRetryPolicy(30 * 1000, 1, 1.0f);
        requestQueue = RequestQueueProvider.getRequestQueue(getApplicationContext());
        httpClient = new AsyncHttpClient();

        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);

        Fresco.initialize(getApplicationContext());

        initPhoneIdentification();

        preloadWelcomeVideo();
    }

    private void preloadWelcomeVideo() {
        ThreadPoolManager.getInstance().execute(new WelcomeVideoLoader(this));
    }

    private void initPhoneIdentification() {
        ThreadPoolManager.getInstance().execute(new PhoneIdentityInitializer(this));
    }
}

package com.fenverex.apps.channel;

import com.android.volley.RequestQueue;
import com.fenverex.apps.channel.storage.RequestQueueProvider;
import com.fenverex.backend.BackendServer;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The host's part under Robolectric: the backend stand-in runs and the api.base.url setting points
 * the app at it; Fresco's SoLoader needs ApplicationInfo.nativeLibraryDir, which Robolectric leaves
 * null, so it is set before FApplication.onCreate runs whole. Each test starts as a new process would,
 * without the previous test's Volley queue: Robolectric drops that test's pending deliveries, and a
 * request never finished would hold back every later request to its URL.
 */
public class TestApplication extends FApplication {

    @Override
    public void onCreate() {
        BackendServer.ensureStarted();
        dropRequestQueue();
        File libs = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }

    private static void dropRequestQueue() {
        try {
            Field field = RequestQueueProvider.class.getDeclaredField("requestQueue");
            field.setAccessible(true);
            RequestQueue queue = (RequestQueue) field.get(null);
            if (queue != null) {
                queue.cancelAll(request -> true);
                queue.stop();
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

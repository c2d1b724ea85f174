package com.fenverex.apps.channel;

import com.android.volley.RequestQueue;
import com.fenverex.apps.channel.storage.RequestQueueProvider;
import com.fenverex.apps.channel.util.CommonUtils;
import com.fenverex.apps.channel.util.UpdateManager;
import com.fenverex.backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric: the backend stand-in runs and the api.base.url setting points
 * the app at it; Fresco's SoLoader needs ApplicationInfo.nativeLibraryDir, which Robolectric leaves
 * null, so it is set before FApplication.onCreate runs whole. Each test starts as a new process would,
 * without the statics of the previous test's process: its Volley queue (Robolectric drops that test's
 * pending deliveries, and a request never finished would hold back every later request to its URL),
 * its EventBus with its subscribers and main-thread poster, ButterKnife's click debounce, the app's
 * fast-click time and the update manager.
 */
public class TestApplication extends FApplication {

    @Override
    public void onCreate() {
        BackendServer.ensureStarted();
        RequestQueue queue = ReflectionHelpers.getStaticField(RequestQueueProvider.class, "requestQueue");
        if (queue != null) {
            queue.cancelAll(request -> true);
            queue.stop();
            ReflectionHelpers.setStaticField(RequestQueueProvider.class, "requestQueue", null);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        ReflectionHelpers.setStaticField(UpdateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(CommonUtils.class, "lastClickTime", 0L);
        File libs = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}

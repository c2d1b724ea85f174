package com.fenverex.apps.channel;

import com.fenverex.backend.BackendServer;

import java.io.File;

/**
 * The host's part under Robolectric: the backend stand-in runs and the api.base.url setting points
 * the app at it; Fresco's SoLoader needs ApplicationInfo.nativeLibraryDir, which Robolectric leaves
 * null, so it is set before FApplication.onCreate runs whole.
 */
public class TestApplication extends FApplication {

    @Override
    public void onCreate() {
        BackendServer.ensureStarted();
        File libs = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}

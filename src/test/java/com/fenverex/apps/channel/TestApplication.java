package com.fenverex.apps.channel;

import java.io.File;

/**
 * The host's part under Robolectric: Fresco's SoLoader needs ApplicationInfo.nativeLibraryDir, which
 * Robolectric leaves null, so it is set before FApplication.onCreate runs whole.
 */
public class TestApplication extends FApplication {

    @Override
    public void onCreate() {
        File libs = new File(System.getProperty("java.io.tmpdir"), "robolectric-native-libs");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getPath();
        super.onCreate();
    }
}

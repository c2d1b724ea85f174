/*
 * Background task, started by FApplication on the thread pool, that copies the bundled welcome.mp4
 * asset into the video directory through FileUtil.
 */
package com.fenverex.apps.channel;

import com.fenverex.apps.channel.util.FileUtil;

class WelcomeVideoLoader implements Runnable {

    final FApplication application;

    WelcomeVideoLoader(FApplication application) {
        this.application = application;
    }

    @Override
    public void run() {
        FileUtil.copyAssetToVideoDirectory(application.getApplicationContext(), "welcome.mp4");
    }
}

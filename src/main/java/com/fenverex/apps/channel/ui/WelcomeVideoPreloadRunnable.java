/*
 * Copies the bundled welcome.mp4 asset into the video directory and then posts
 * video_ready_to_complete_state. The event follows the copy, so receivers hear of it only after
 * copying returns.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.FileUtil;

import de.greenrobot.event.EventBus;

class WelcomeVideoPreloadRunnable implements Runnable {
	final WelcomeActivity activity;

	WelcomeVideoPreloadRunnable(WelcomeActivity welcomeActivity) {
		this.activity = welcomeActivity;
	}

	@Override
	public void run() {
		FileUtil.copyAssetToVideoDirectory(activity.getApplicationContext(), "welcome.mp4");
		EventBus.getDefault().post(new MessageEvent("video_ready_to_complete_state"));
	}
}

package com.fenverex.apps.channel.ui;

/**
 * Shows the pause view, reached through the gesture listener's activity.
 */
class VideoPlayTaskRunnable implements Runnable {
	final VideoPlayActivity.GestureListener task;

	VideoPlayTaskRunnable(VideoPlayActivity.GestureListener target) {
		this.task = target;
	}

	@Override
	public void run() {
		task.activity.showFloatPauseView();
	}
}

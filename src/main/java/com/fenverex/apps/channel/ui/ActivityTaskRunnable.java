/*
 * Runnable that shows the floating pause view on the given VideoPlayActivity each time it runs.
 */
package com.fenverex.apps.channel.ui;

class ActivityTaskRunnable implements Runnable {
	final VideoPlayActivity activity;

	ActivityTaskRunnable(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void run() {
		activity.showFloatPauseView();
	}
}

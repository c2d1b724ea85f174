/*
 * Runnable that shows the floating pause view, reaching the activity through the gesture
 * listener's activity field.
 */
package com.fenverex.apps.channel.ui;

class VideoPlayTaskRunnable implements Runnable {
	final VideoPlayActivity.GestureListener gestureListener;

	VideoPlayTaskRunnable(VideoPlayActivity.GestureListener target) {
		this.gestureListener = target;
	}

	@Override
	public void run() {
		gestureListener.activity.showFloatPauseView();
	}
}

package com.fenverex.apps.channel.ui;

/**
 * Switches to the action stored at a fixed index.
 */
class TrainActionRunnable implements Runnable {
	final VideoPlayActivity activity;
	final int position;

	TrainActionRunnable(VideoPlayActivity target, int position) {
		this.activity = target;
		this.position = position;
	}

	@Override
	public void run() {
		// The index is fixed when the task is built.
		activity.onActionChanged(activity.actionMap.get(position));
	}
}

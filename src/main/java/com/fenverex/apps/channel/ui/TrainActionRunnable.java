package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.TrainActionBean;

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
		// The index is fixed when the task is built; the entry must be a TrainActionBean.
		activity.onActionChanged((TrainActionBean) activity.actionMap.get(position));
	}
}

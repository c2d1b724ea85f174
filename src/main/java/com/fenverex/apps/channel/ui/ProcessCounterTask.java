/*
 * TimerTask that runs unless playback is paused by the floating view. Each run adds one second to
 * the activity's counter and posts the minutes and seconds text as a video_process_counter_state
 * event.
 */
package com.fenverex.apps.channel.ui;

import com.fenverex.apps.channel.model.MessageEvent;

import java.util.TimerTask;

import de.greenrobot.event.EventBus;

class ProcessCounterTask extends TimerTask {
	final VideoPlayActivity activity;

	ProcessCounterTask(VideoPlayActivity target) {
		this.activity = target;
	}

	@Override
	public void run() {
		if (!activity.isPausedByFloat) {
			activity.currentSecond += 1;
			int[] minuteSeconds = activity.splitMinutesSeconds(activity.currentSecond);
			// Nothing is posted while either indicator is still null, but the second count above
			// has already advanced.
			if (activity.minuteIndicator != null && activity.secondIndicator != null) {
				String showContent = activity.minuteIndicator.append(minuteSeconds[0]).append(":")
						.append(activity.secondIndicator).append(minuteSeconds[1]).toString();
				EventBus.getDefault().post(new MessageEvent("video_process_counter_state", showContent));
			}
		}
	}
}

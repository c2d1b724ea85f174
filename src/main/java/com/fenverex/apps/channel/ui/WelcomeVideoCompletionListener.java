/*
 * When the welcome video ends, this restarts playback and turns on looping, so later plays repeat
 * by themselves.
 */
package com.fenverex.apps.channel.ui;

import android.media.MediaPlayer;

class WelcomeVideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final WelcomeActivity activity;

	WelcomeVideoCompletionListener(WelcomeActivity target) {
		this.activity = target;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.videoView.start();
		mp.setLooping(true);
	}
}

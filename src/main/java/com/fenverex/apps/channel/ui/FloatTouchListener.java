/*
 * Passes each touch to the activity's gesture detector and returns its result, so the touch counts
 * as consumed only when the detector handled it.
 */
package com.fenverex.apps.channel.ui;

import android.view.MotionEvent;
import android.view.View;

class FloatTouchListener implements View.OnTouchListener {
	final VideoPlayActivity activity;

	FloatTouchListener(VideoPlayActivity target) {
		activity = target;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}

package com.fenverex.apps.channel.ui;

/**
 * Posted by the splash: once it has shown, goes on to the next screen.
 */
class SplashJumpRunnable implements Runnable {
	final SplashActivity activity;

	SplashJumpRunnable(SplashActivity target) {
		this.activity = target;
	}

	@Override
	public void run() {
		activity.checkLoginAndJump();
	}
}

/*
 * Reacts to the JPush broadcast sent when the user opens a notification by launching HomeActivity
 * with that broadcast's extras; every other action is ignored.
 */
package com.fenverex.apps.channel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.fenverex.apps.channel.ui.HomeActivity;

public class JpushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		Bundle bundle = intent.getExtras();
		
		if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Intent intents = new Intent(context, HomeActivity.class);
			intents.putExtras(bundle);
			// NEW_TASK is required to start an activity from a receiver's context, and CLEAR_TOP
			// brings an existing HomeActivity to the top by finishing the activities above it.
			intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intents);
		}

	}

}

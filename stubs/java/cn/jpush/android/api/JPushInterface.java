// Stand-in for the JPush push service, not the real SDK: it connects nowhere and delivers no push.
package cn.jpush.android.api;

import android.content.Context;

/**
 * Entry point of the push service.
 */
public class JPushInterface {

    /** Action of the broadcast sent when the user opens a notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    /**
     * Turns the service's debug log on or off; the stand-in logs nothing.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Starts the service; the stand-in has nothing to start.
     */
    public static void init(Context context) {
    }
}

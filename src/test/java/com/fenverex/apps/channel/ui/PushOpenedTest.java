/*
 * A logged-in, started app gets a JPush notification-opened broadcast addressed to its own
 * package. The test checks the activity it starts: Home, with the title and alert extras unchanged
 * and the new-task flag set.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.fenverex.apps.channel.AppTest;

import org.junit.Test;

/** The push service's "notification opened" broadcast reaches the manifest's receiver, which opens Home. */
public class PushOpenedTest extends AppTest {

    @Test
    public void openedNotificationOpensHomeWithItsExtras() {
        logIn();
        startApp();

        // The category is the app's package name, the form the receiver's filter is expected to
        // match.
        app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory(app().getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "训练提醒")
                .putExtra("cn.jpush.android.ALERT", "今天的训练还没有完成"));
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Peeking leaves the intent queued, so next(HomeActivity.class) below can still take and
        // check it.
        Intent opened = shadowOf(app()).peekNextStartedActivity();
        assertEquals("今天的训练还没有完成", opened.getStringExtra("cn.jpush.android.ALERT"));
        assertEquals("训练提醒", opened.getStringExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        // A receiver has no activity task to start into, so the started intent must carry the
        // new-task flag.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        next(HomeActivity.class);
    }
}

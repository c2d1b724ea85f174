/*
 * Shows a splash layout for two seconds, then opens the welcome screen when no login token is
 * stored or the home screen when one is, and closes itself either way. A delayed runnable posted
 * on a Handler in onCreate drives the jump, and onDestroy clears that Handler's queue.
 */
package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.UserPreferences;
import com.umeng.analytics.MobclickAgent;

public class SplashActivity extends Activity {

    /**
     * Created with the activity on the main thread, so it posts to the main looper. It is kept as
     * a field so onDestroy can cancel the same queue.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        // The jump waits two seconds on the main looper, so the splash shows in the meantime.
        handler.postDelayed(new SplashJumpRunnable(this), 2000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    final void checkLoginAndJump() {
        UserPreferences prefs = UserPreferences.getInstance(this, "login_info_preferences");
        String tokenId = prefs.getTokenId();
        // Null and empty tokens both count as logged out. finish in each branch keeps the splash
        // off the back stack.
        if (tokenId == null || "".equals(tokenId)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before the two seconds are up opens nothing.
        handler.removeCallbacksAndMessages(null);
    }
}

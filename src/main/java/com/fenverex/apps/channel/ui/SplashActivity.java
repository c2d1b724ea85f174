package com.fenverex.apps.channel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.UserPreferences;
import com.umeng.analytics.MobclickAgent;

/**
 * Entry screen. After a pause it goes to WelcomeActivity when no token is stored and to
 * HomeActivity otherwise.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.inject(this);
        checkLoginAndJump();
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

    private void checkLoginAndJump() {
        UserPreferences prefs = UserPreferences.getInstance(this, "login_info_preferences");
        String tokenId = prefs.getTokenId();
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e){
            e.printStackTrace();
        }
        // A null or empty token counts as logged out.
        if (tokenId == null || "".equals(tokenId)) {
            startActivity(new Intent(this, WelcomeActivity.class));
            // The splash finishes on both paths, so Back never returns to it.
            finish();
        } else {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

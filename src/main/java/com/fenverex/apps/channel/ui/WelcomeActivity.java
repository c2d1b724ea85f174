package com.fenverex.apps.channel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.VideoView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.ThreadPoolManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

/**
 * Welcome screen: the welcome video loops behind the Login and Register buttons. The video starts
 * once WelcomeVideoPreloadRunnable has it in the video directory; a login or register closes this
 * screen through "close_welcome_activity".
 */
public class WelcomeActivity extends BaseActivity {

    @InjectView(R.id.activity_welcome_video_view)
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        videoView.setOnCompletionListener(new WelcomeVideoCompletionListener(this));
        ThreadPoolManager.getInstance().execute(new WelcomeVideoPreloadRunnable(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WelcomeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WelcomeActivity");
        MobclickAgent.onPause(this);
    }

    @OnClick(R.id.activity_welcome_bt_login)
    public void login() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    @OnClick(R.id.activity_welcome_bt_register)
    public void register() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    /**
     * The ready event comes from a pool thread, so it is handled here on the main thread.
     */
    public void onEventMainThread(MessageEvent event) {
        if ("video_ready_to_complete_state".equals(event.message)) {
            videoView.setVideoPath(FileUtil.getVideoDirectory() + "welcome.mp4");
            videoView.start();
        } else if ("close_welcome_activity".equals(event.message)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

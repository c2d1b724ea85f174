/*
 * Without logging in, starts the app and expects the welcome screen to play welcome.mp4 from
 * FileUtil's video directory and to restart it from its completion listener with the player set to
 * loop. It then expects Login and Register to open in turn without the welcome screen finishing.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.VideoView;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.FileUtil;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowVideoView;

/** The welcome screen plays its video in a loop and opens Login and Register. */
public class WelcomeTest extends AppTest {

    @Test
    public void welcomeLoopsItsVideoAndOpensLoginAndRegister() {
        WelcomeActivity welcome = (WelcomeActivity) startApp();
        ShadowVideoView video = shadowOf((VideoView) welcome.findViewById(R.id.activity_welcome_video_view));

        waitUntil("the welcome video to start", () -> video.getCurrentVideoState() == ShadowVideoView.START);
        assertEquals(FileUtil.getVideoDirectory() + "welcome.mp4", video.getVideoPath());
        assertTrue(new File(video.getVideoPath()).length() > 0);
        // The host's part: the video's first run ends (the player stops) and VideoView tells its listener.
        MediaPlayer player = new MediaPlayer();
        // Pausing first means START below can only come from the listener restarting the video.
        welcome.videoView.pause();
        video.getOnCompletionListener().onCompletion(player);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The listener must also set looping on the player it is handed.
        assertTrue(player.isLooping());

        click(welcome, R.id.activity_welcome_bt_login);
        next(LoginActivity.class);
        click(welcome, R.id.activity_welcome_bt_register);
        next(RegisterActivity.class);
        assertFalse(welcome.isFinishing());
    }
}

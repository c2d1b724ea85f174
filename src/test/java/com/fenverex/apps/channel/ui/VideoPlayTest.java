/*
 * Drives the training screen through whole sessions against the backend, letting time pass with
 * advance so that jump times, countdowns and the end of the video are reached on demand. startHome
 * fills the shared fields token and plan and tells ShadowMediaPlayer the video's length.
 * openFromThemeStart and openFromDayPlay then keep the screen they came from in theme or day,
 * which later steps reuse to check the synced progress or to play again. Assertions read the
 * counter, countdown and progress views on screen, and the user's timeline as served by the
 * backend.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.util.FileUtil;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import androidx.test.platform.app.InstrumentationRegistry;

/**
 * The training screen, opened from a theme's start button or a day's play button, with day 1
 * of the first theme (actions at 0 s, 45 s and 90 s, 30 s each with 5 s to get ready; 125 s in all).
 */
public class VideoPlayTest extends AppTest {

    /**
     * Set by startHome and sent by timeline(), so timeline() needs one of the ways in to have run
     * first.
     */
    private String token;
    /** Day 1 of the first theme, as the backend serves it. */
    private JSONObject plan;
    /**
     * Set by openFromThemeStart and by the completion test; read after the end of the video to see
     * the synced start label.
     */
    private ThemeListDetailActivity theme;
    /**
     * Set only by openFromDayPlay; the share test presses its play button again for each platform.
     */
    private TrainDetailActivity day;

    /** A whole session from the theme's start button to the synced completion and a share. */
    @Test
    public void trainingFromThemeStartSyncsAndSharesOnCompletion() throws Exception {
        VideoPlayActivity play = openFromThemeStart();
        // A second in, the first action is already counted, since its jump time is 0.
        advance(1000);
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));
        waitUntil("the elapsed time to count", () -> text(play, R.id.activity_video_play_tv_video_total_time_value)
                .matches("\\d\\d:\\d\\d"));

        // Letting the plan's whole time pass (125 s) reaches the end of the video, which brings up
        // the share panel; 125 s shows as whole minutes, 2.
        advance(plan.getInt("time") * 1000);

        View share = view(play, R.id.layout_video_play_float_share_view_rl_include_container);
        assertEquals(View.VISIBLE, share.getVisibility());
        assertEquals("完成了第1天的训练", text(play, R.id.layout_video_play_float_share_view_tv_train_number_value));
        assertEquals("2分钟", text(play, R.id.layout_video_play_float_share_tv_train_time));
        assertEquals("35", text(play, R.id.layout_video_play_float_share_tv_calorie));
        waitUntil("the synced progress on the theme", () -> "开始第2天训练"
                .equals(text(theme, R.id.activity_video_list_detail_tv_start_title_name)));

        // This button is reported under the same platform text as the plain weixin button in the
        // share-panel test.
        click(view(play, R.id.layout_video_play_float_share_iv_weixin_circle));

        waitUntil("the share report", play::isFinishing);
        assertEquals("分享成功", lastToast());
        assertEquals("练习者完成了「燃脂入门」第1天的训练", play.shareTitle);
        assertTrue(timeline().contains("分享了「燃脂入门」第1天的训练到微信"));
    }

    /** Markers on the bar; at each jump time the counter moves on, the rest overlay shows, the countdown restarts. */
    @Test
    public void actionsChangeAtTheirJumpTimesWithRestOverlayAndMarkers() throws Exception {
        VideoPlayActivity play = openFromDayPlay();
        RelativeLayout markers = (RelativeLayout) view(play, R.id.activity_video_play_fl_progress_bar_container);
        // Markers sit at jump time scaled to the screen width and shifted 4 px left, except the
        // one at 0 s, which stays at 0. On a 480 px screen, 3.84 px/s: 45 s gives (int) 172.8 - 4
        // = 168 and 90 s gives (int) 345.6 - 4 = 341.
        float pxPerSecond = play.getWindowManager().getDefaultDisplay().getWidth() / (float) plan.getInt("time");
        assertEquals(3, markers.getChildCount());
        assertEquals(0, margin(markers, 0));
        assertEquals((int) (45 * pxPerSecond) - 4, margin(markers, 1));
        assertEquals((int) (90 * pxPerSecond) - 4, margin(markers, 2));
        View overlay = view(play, R.id.layout_video_play_float_sleep_view_rl_include_container);

        // Half a second in, the first action's get-ready overlay is up; after five more seconds it
        // is gone.
        advance(500);
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("开合跳", text(play, R.id.layout_video_play_float_sleep_view_tv_action_name));
        assertEquals("教练 - 林教练", text(play, R.id.layout_video_play_float_sleep_view_tv_coach));
        advance(5000);
        assertEquals(View.GONE, overlay.getVisibility());
        // Now 35.5 s in: 5 s of getting ready and 30 s of action have passed.
        advance(30000);
        // The first action's countdown has run out and its label stays at its last tick.
        String before = text(play, R.id.activity_video_play_tv_single_train_action_time);

        // Steps 100 ms at a time until the counter leaves 1/3, expected at the 45 s jump; the 41 s
        // limit only bounds the wait.
        playUntil(41000, () -> !"1/3".equals(text(play, R.id.activity_video_play_tv_train_action_value)));
        assertEquals("00:01", before);
        assertEquals("2/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(45, videoSecond(play));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("原地高抬腿", text(play, R.id.layout_video_play_float_sleep_view_tv_action_name));
        // Both countdowns have restarted, so at most a second of the fresh 5 s and 30 s has gone
        // by.
        assertTrue(seconds(play, R.id.layout_video_play_float_sleep_view_tv_count_down_timer) >= 4);
        assertTrue(seconds(play, R.id.activity_video_play_tv_single_train_action_time) >= 29);
        advance(5500);
        assertEquals(View.GONE, overlay.getVisibility());

        playUntil(46000, () -> !"2/3".equals(text(play, R.id.activity_video_play_tv_train_action_value)));
        assertEquals("3/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(90, videoSecond(play));
        assertEquals("弓步蹲", text(play, R.id.layout_video_play_float_sleep_view_tv_action_name));
        // This bar counts actions, so the third action leaves it at 3.
        assertEquals(3, ((ProgressBar) view(play, R.id.activity_video_play_train_action_progress)).getProgress());
    }

    /** Next seeks to the next action's jump time, previous back to the current one's; notices at either end. */
    @Test
    public void previousAndNextSeekBetweenActionsWithNoticesAtTheEnds() throws Exception {
        VideoPlayActivity play = openFromThemeStart();
        View previous = view(play, R.id.activity_video_play_iv_before_button);
        View next = view(play, R.id.activity_video_play_iv_next_button);
        // 10 s in, still inside the first action.
        advance(10000);

        click(previous);
        advance(500);
        assertEquals("已经是第一个动作了", lastToast());
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));

        click(next);
        advance(500);
        assertEquals("2/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(45, videoSecond(play));

        // From the second action, previous lands on the first action's jump time, 0, and restarts
        // its 30 s countdown.
        click(previous);
        advance(500);
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals("开合跳", text(play, R.id.layout_video_play_float_sleep_view_tv_action_name));
        assertTrue(seconds(play, R.id.activity_video_play_tv_single_train_action_time) >= 29);
        assertEquals(0, videoSecond(play));
        // 45 s from 0.5 s reaches the second jump again without a click.
        advance(45000);
        assertEquals("2/3", text(play, R.id.activity_video_play_tv_train_action_value));

        click(next);
        advance(500);
        assertEquals("3/3", text(play, R.id.activity_video_play_tv_train_action_value));
        click(next);
        advance(500);
        assertEquals("已经是最后一个动作了", lastToast());
        // From the third action, previous seeks to the second action's 45 s.
        click(previous);
        advance(500);
        assertEquals("2/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(45, videoSecond(play));
    }

    /** On a day whose first action starts 5 s in, previous before it only tells so; without a video the screen pauses and closes. */
    @Test
    public void previousBeforeTheFirstActionOnlyTellsSoAndAScreenWithoutVideoCloses() throws Exception {
        startHome();
        ThemePlanBean late = read(plan, ThemePlanBean.class);
        // Moving the first jump to 5 s leaves 5 s before any action, during which the counter
        // reads 0/3.
        late.getPlanActionModelList().get(0).setJumpTime(5);
        Intent noVideo = new Intent(app(), VideoPlayActivity.class).putExtra("themePlanBean", late);
        // The copy with videoPath points at the file startHome placed; the plain noVideo intent is
        // used again at the end.
        VideoPlayActivity play = start(new Intent(noVideo).putExtra("videoPath",
                FileUtil.getVideoDirectory() + plan.getString("planFileName")));

        click(view(play, R.id.activity_video_play_iv_before_button));
        assertEquals("已经是第一个动作了", lastToast());
        assertEquals("0/3", text(play, R.id.activity_video_play_tv_train_action_value));
        advance(5500);
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));

        // A screen given no videoPath is built and taken through pause, stop and destroy; this
        // line only requires that to finish without an exception.
        Robolectric.buildActivity(VideoPlayActivity.class, noVideo).setup().pause().stop().destroy();
    }

    /** Tap or leaving the screen pauses into the overlay; Continue resumes video and action countdown; Quit closes. */
    @Test
    public void tapPausesWithActionAndAdageAndContinueResumesWhereItWas() throws Exception {
        VideoPlayActivity play = openFromThemeStart();
        JSONArray adages = post("video/adageList", "{}").getJSONArray("result");
        View pause = view(play, R.id.layout_video_play_float_pause_view_rl_include_container);
        // Waiting for extraTitle keeps the adage check below from running before the adage request
        // has been answered.
        waitUntil("the adage", () -> play.extraTitle != null);
        advance(10000);

        tap(view(play, R.id.activity_video_play_fl_video_zone_container));
        int action = seconds(play, R.id.activity_video_play_tv_single_train_action_time);
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals("开合跳", text(play, R.id.layout_video_play_float_pause_tv_current_action_text_content));
        // The title label is matched against each adage's name and the author label against its
        // content, joined with | on both sides.
        String adage = text(play, R.id.layout_video_play_float_pause_tv_saying_title_name) + "|"
                + text(play, R.id.layout_video_play_float_pause_tv_saying_author);
        boolean served = false;
        for (int i = 0; i < adages.length(); i++) {
            JSONObject a = adages.getJSONObject(i);
            served |= adage.equals(a.getString("name") + "|" + a.getString("content"));
        }
        assertTrue(adage, served);
        // 20 s paused must change neither the action countdown nor the video, which stays at 10 s.
        advance(20000);
        assertEquals(action, seconds(play, R.id.activity_video_play_tv_single_train_action_time));
        assertEquals(10, videoSecond(play));

        click(view(play, R.id.layout_video_play_float_pause_iv_continue));
        advance(100);
        assertEquals(View.GONE, pause.getVisibility());
        int resumed = seconds(play, R.id.activity_video_play_tv_single_train_action_time);
        // The whole-second label may tick once within the 100 ms after Continue, so one less is
        // allowed.
        assertTrue(resumed + " after " + action, resumed == action || resumed == action - 1);
        advance(2000);
        assertEquals(12, videoSecond(play));
        assertTrue(seconds(play, R.id.activity_video_play_tv_single_train_action_time) < resumed);

        // Leaving the screen is imitated by calling onPause through instrumentation, and it must
        // bring up the same overlay.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(play);
        advance(100);
        assertEquals(View.VISIBLE, pause.getVisibility());
        advance(5000);
        assertEquals(12, videoSecond(play));
        click(view(play, R.id.layout_video_play_float_pause_iv_quit));
        assertTrue(play.isFinishing());
    }

    /** Back stops the video and both countdowns; the elapsed-time label reads minutes and seconds. */
    @Test
    public void elapsedTimeShowsMinutesAndSecondsAndBackStopsPlayerAndTimers() throws Exception {
        VideoPlayActivity play = openFromThemeStart();
        advance(1000);
        // After Back, a minute more must move nothing: the counter, the countdown text and the
        // video all stay where they were at 1 s.
        back(play);
        assertTrue(play.isFinishing());
        String action = text(play, R.id.activity_video_play_tv_single_train_action_time);
        advance(60000);
        assertEquals("1/3", text(play, R.id.activity_video_play_tv_train_action_value));
        assertEquals(action, text(play, R.id.activity_video_play_tv_single_train_action_time));
        assertEquals(1, videoSecond(play));

        // The elapsed-time task, now stopped by Back, run for a few counts.
        int[] counts = {8, 64, 599, 5999};
        String[] labels = {"00:09", "01:05", "10:00", "100:00"};
        for (int i = 0; i < counts.length; i++) {
            // currentSecond is set directly, then one run of the task shows it plus one as
            // minutes:seconds, with minutes not capped: 599 becomes 10:00 and 5999 becomes 6000 s,
            // 100:00.
            play.currentSecond = counts[i];
            new ProcessCounterTask(play).run();
            assertEquals(labels[i], text(play, R.id.activity_video_play_tv_video_total_time_value));
        }
    }

    /** The sync moves the theme's progress (start label, day 2 unlocked) and refreshes the Personal tab. */
    @Test
    public void completionSyncUnlocksTheNextDayAndRefreshesThePersonalTab() throws Exception {
        Activity home = startHome();
        tab(home, 2);
        int trained = R.id.fragment_personal_top_banner_tv_complete_num_value;
        // The Personal tab's count is read before training, so the later 1 is known to come from
        // this session.
        waitUntil("the personal stats", () -> "0次".equals(text(home, trained)));
        tab(home, 0);
        waitUntil("the Train tab", () -> view(home, R.id.fragment_train_list_view) != null);
        theme = (ThemeListDetailActivity) openTheme(home, 0);
        ListView days = (ListView) view(theme, R.id.activity_theme_list_detail_ll_container);
        // Position 1 is day 2, still locked before any training.
        days.performItemClick(null, 1, 1);
        assertEquals("该课程还没有解锁", lastToast());

        click(view(theme, R.id.activity_video_list_detail_ll_bottom_bar_start));
        next(VideoPlayActivity.class);
        // A second beyond the plan's time makes sure the end of the video was reached.
        advance(plan.getInt("time") * 1000 + 1000);

        waitUntil("the synced progress on the theme", () -> "开始第2天训练"
                .equals(text(theme, R.id.activity_video_list_detail_tv_start_title_name)));
        days.performItemClick(null, 1, 1);
        assertEquals("第2天", text(next(TrainDetailActivity.class), R.id.common_layout_tv_top_bar_center_title_name));
        tab(home, 2);
        waitUntil("the refreshed stats", () -> "1次".equals(text(home, trained)));
        ListView timeline = (ListView) view(home, R.id.fragment_personal_user_dynamic_list_view);
        // Waits for more than two entries and for position 1 to hold the completion message, since
        // the list only reloads after the sync.
        waitUntil("the refreshed timeline", () -> timeline.getAdapter().getCount() > 2 && text(timeline, 1,
                R.id.fragment_personal_dynamic_list_view_item_tv_message).startsWith("完成了「燃脂入门」第1天的训练"));
    }

    /** Close reports nothing; each platform's share is reported under its own name, and closes the screen. */
    @Test
    public void sharePanelReportsEachPlatformAndCloseReportsNothing() throws Exception {
        VideoPlayActivity play = openFromDayPlay();
        advance(plan.getInt("time") * 1000 + 1000);
        click(view(play, R.id.layout_video_play_float_share_view_iv_close));
        // Close only finishes the screen; it is torn down here before the next one is opened from
        // the day screen.
        destroyFinished(play);

        int[] buttons = {R.id.layout_video_play_float_share_iv_qzone, R.id.layout_video_play_float_share_iv_sina,
                R.id.layout_video_play_float_share_iv_weixin};
        String[] platforms = {"QQ空间", "新浪微博", "微信"};
        for (int i = 0; i < buttons.length; i++) {
            click(view(day, R.id.activity_train_detail_iv_play_icon));
            VideoPlayActivity again = next(VideoPlayActivity.class);
            advance(plan.getInt("time") * 1000 + 1000);
            click(view(again, buttons[i]));
            waitUntil("the share report", again::isFinishing);
            destroyFinished(again);
            assertTrue(platforms[i], timeline().contains("分享了「燃脂入门」第1天的训练到" + platforms[i]));
        }
        // split gives one piece more than there are matches, so this counts exactly three share
        // reports and none from Close. split drops trailing empty pieces, which does not matter
        // here because the JSON text ends in a brace.
        assertEquals(3, timeline().split("分享了").length - 1);
    }

    /** The host's part for a finished screen, which Robolectric leaves alive: Android pauses, stops and destroys it. */
    private static void destroyFinished(Activity activity) {
        // Fails on a screen that is not finishing, so it never tears down one still in use.
        assertTrue(activity.isFinishing());
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(activity);
        host.callActivityOnStop(activity);
        host.callActivityOnDestroy(activity);
    }

    /** Plays on in steps of 100 ms until the condition holds, for at most the given time. */
    private static void playUntil(long millis, BooleanSupplier condition) {
        // The condition is tested before each step; with millis 41000 up to 410 steps may run, and
        // the assertion fails on the step that would go past that.
        for (long played = 0; !condition.getAsBoolean(); played += 100) {
            assertTrue("not within " + millis + " ms", played < millis);
            advance(100);
        }
    }

    /** A tap on the view, confirmed as a single tap once the double-tap time has passed. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up event comes 50 ms later at the same point,
        // which gesture detection sees as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // 400 ms passes Android's default 300 ms double-tap timeout, after which a single tap is
        // confirmed.
        advance(400);
    }

    /** The video progress bar, which counts whole seconds. */
    private static int videoSecond(VideoPlayActivity play) {
        return ((ProgressBar) view(play, R.id.activity_video_play_file_progress_bar)).getProgress();
    }

    /** A countdown label "MM:SS" in seconds: whole seconds left, so a fresh 30 s one reads 00:30 or 00:29. */
    private static int seconds(Activity activity, int id) {
        String[] parts = text(activity, id).split(":");
        // Minutes may have more than two digits: 01:05 gives 65 and 100:00 gives 6000.
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static int margin(RelativeLayout markers, int i) {
        return ((RelativeLayout.LayoutParams) markers.getChildAt(i).getLayoutParams()).leftMargin;
    }

    // ---- the way in

    /**
     * Logs in and leaves day 1's video where a finished download puts it; as the host, tells the player
     * its length. Then starts the app, which opens Home.
     */
    private Activity startHome() throws Exception {
        token = logIn().getTokenId();
        plan = post("video/planDetail", "{\"planId\":\"101\",\"token\":\"" + token + "\"}").getJSONObject("result");
        String videoPath = videoFile(plan.getString("planFileName"), media("train.mp4")).getPath();
        // MediaInfo gives the player a duration of the plan's time in ms and no preparation delay,
        // so the video ends exactly at the plan's time.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(videoPath),
                new ShadowMediaPlayer.MediaInfo(plan.getInt("time") * 1000, 0));
        return startApp();
    }

    private VideoPlayActivity openFromThemeStart() throws Exception {
        theme = (ThemeListDetailActivity) openTheme(startHome(), 0);
        click(view(theme, R.id.activity_video_list_detail_ll_bottom_bar_start));
        return next(VideoPlayActivity.class);
    }

    private VideoPlayActivity openFromDayPlay() throws Exception {
        day = (TrainDetailActivity) openDay(openTheme(startHome(), 0), 0);
        click(view(day, R.id.activity_train_detail_iv_play_icon));
        return next(VideoPlayActivity.class);
    }

    private String timeline() {
        // Only the first 20 entries are fetched, and they are returned as raw JSON text that the
        // tests search with contains.
        return post("user/findUserDynamicList", "{\"token\":\"" + token + "\",\"page\":\"1\",\"pageSize\":\"20\"}")
                .toString();
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}

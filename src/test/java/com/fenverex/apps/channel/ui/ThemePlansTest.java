/*
 * Each test logs in, opens a theme from Home and works its plan list, start bar, download progress
 * and day screens. sync(token, planId) advances the user's progress past that plan on the backend,
 * and posting the MessageEvent current_day_train_completion_state makes an open theme screen
 * reload. network sets the connection: null for none, true for wifi, false for another network.
 * videoFile puts a plan's video in place so it plays without a download. icon and assertIcons read
 * each row's lock or enter icon.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.MessageEvent;
import com.fenverex.apps.channel.model.ThemePlanBean;
import com.fenverex.apps.channel.service.DownloadService;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.UserPreferences;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A theme's plans with their locks, start day N (local play or download), replay, open a day. */
public class ThemePlansTest extends AppTest {

    /** A theme screen shows its own plans only: not another open screen's, nor, opened offline, an earlier one's. */
    @Test
    public void eachThemeScreenShowsOnlyItsOwnPlans() {
        logIn();
        Activity home = startApp();
        // Theme 0 has three plans and theme 2 two; opening the third must not change the first
        // list's count.
        ListView first = openTheme(home, 0).findViewById(R.id.activity_theme_list_detail_ll_container);
        ListView third = openTheme(home, 2).findViewById(R.id.activity_theme_list_detail_ll_container);
        assertEquals(2, third.getAdapter().getCount());
        assertEquals(3, first.getAdapter().getCount());

        // Offline, the second theme row opens a screen with no plans, not ones loaded for another
        // theme.
        network(null);
        clickRow(home.findViewById(R.id.fragment_train_list_view), 1);
        ListView offline = next().findViewById(R.id.activity_theme_list_detail_ll_container);
        assertEquals(0, offline.getAdapter().getCount());
    }

    @Test
    public void startDayOneOnWifiDownloadsWithProgressThenPlaysAndALaterDayDownloadPlaysOnlyThatDay() {
        logIn();
        // On wifi, start downloads at once without asking.
        network(true);
        Activity theme = openTheme(startApp(), 0);
        ListView plans = theme.findViewById(R.id.activity_theme_list_detail_ll_container);

        assertEquals("零基础友好的燃脂计划,循序渐进提升心肺能力。", text(theme, R.id.activity_video_list_detail_tv_top_banner_text));
        // Days are shown zero-padded to two digits.
        assertEquals("第01天", text(plans, 0, R.id.activity_theme_list_detail_tv_date));
        assertEquals("第03天", text(plans, 2, R.id.activity_theme_list_detail_tv_date));
        assertTrue(text(plans, 0, R.id.activity_theme_list_detail_tv_practice_number).endsWith("人在练"));
        assertEquals("开始第1天训练", text(theme, R.id.activity_video_list_detail_tv_start_title_name));
        // Starting shows the progress box and hides the start bar until the download ends.
        click(theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start));
        assertEquals(View.VISIBLE, theme.findViewById(R.id.activity_theme_detail_list_item_fl_progress_container).getVisibility());
        assertEquals(View.GONE, theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start).getVisibility());

        // Runs the download service the click started.
        runService(DownloadService.class);
        waitUntil("the download's end", () -> theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start)
                .getVisibility() == View.VISIBLE);
        // At 100 percent the progress box hides again and the video exists as plan_<planId>.mp4.
        assertEquals("加载100%", text(theme, R.id.activity_theme_detail_list_item_tv_text_progress));
        assertEquals(100, ((ProgressBar) theme.findViewById(R.id.activity_theme_detail_list_item_progress)).getProgress());
        assertEquals(View.GONE, theme.findViewById(R.id.activity_theme_detail_list_item_fl_progress_container).getVisibility());
        assertTrue(FileUtil.existsInVideoDirectory("plan_101.mp4"));
        assertPlays(101);

        // A later download finished from a day screen starts one training screen, the day's own.
        assertTrue(new File(FileUtil.getVideoFilePath("plan_101.mp4")).delete());
        // Day 1's video is gone, so its play icon starts a new download; afterwards that day plays
        // and no other training screen is queued.
        Activity day = openDay(theme, 0);
        View play = day.findViewById(R.id.activity_train_detail_iv_play_icon);
        click(play);
        runService(DownloadService.class);
        waitUntil("the day's download", () -> play.getVisibility() == View.VISIBLE);
        assertPlays(101);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void locksFollowTheProgressAndAFinishedThemeOpensEveryDay() {
        String token = logIn().getTokenId();
        // Progress past plan 101 opens days 1 and 2 and keeps day 3 locked.
        sync(token, 101);
        Activity theme = openTheme(startApp(), 0);
        ListView plans = theme.findViewById(R.id.activity_theme_list_detail_ll_container);

        assertIcons(plans, R.drawable.theme_list_detail_item_enter_icon, R.drawable.theme_list_detail_item_enter_icon,
                R.drawable.theme_list_detail_item_lock_icon);
        // A locked row only shows a toast and starts nothing.
        clickRow(plans, 2);
        assertEquals("该课程还没有解锁", lastToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        clickRow(plans, 1);
        // An open row starts TrainDetailActivity with the day number, theme and plan ids, the
        // video's file name and URL, and the plan bean.
        Intent day = shadowOf(app()).getNextStartedActivity();
        assertEquals(TrainDetailActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(2, day.getIntExtra("day", 0));
        assertEquals(1, day.getIntExtra("themeId", 0));
        assertEquals(102, day.getIntExtra("planId", 0));
        assertEquals("plan_102.mp4", day.getStringExtra("videoFileName"));
        // The URL is the configured api.base.url followed by the media path.
        assertEquals(System.getProperty("api.base.url") + "media/train.mp4", day.getStringExtra("videoUrl"));
        assertEquals(102, ((ThemePlanBean) day.getSerializableExtra("themePlanBean")).getPlanId());

        // Once finished (finishNum 1), a replayed theme keeps every day open.
        sync(token, 102);
        sync(token, 103);
        // The replay comes after all three plans; the event then makes the open screen reload its
        // locks.
        post("video/replayPlan", "{\"token\":\"" + token + "\",\"themeId\":\"1\"}");
        EventBus.getDefault().post(new MessageEvent("current_day_train_completion_state"));
        waitUntil("the reloaded locks", () -> icon(plans, 2) == R.drawable.theme_list_detail_item_enter_icon);
        assertEquals(R.drawable.theme_list_detail_item_enter_icon, icon(plans, 1));
        clickRow(plans, 2);
        assertEquals(103, shadowOf(app()).getNextStartedActivity().getIntExtra("planId", 0));
    }

    @Test
    public void startPlaysTheProgressDayAtHomeOfflineAndAFinishedThemeReplaysFromDayOne() {
        String token = logIn().getTokenId();
        sync(token, 101);
        // Empty video files for days 1 and 2 let those days play offline.
        videoFile("plan_101.mp4", new byte[0]);
        videoFile("plan_102.mp4", new byte[0]);
        Activity theme = openTheme(startApp(), 0);
        View start = theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start);

        assertEquals("开始第2天训练", text(theme, R.id.activity_video_list_detail_tv_start_title_name));
        // With no network, start still plays day 2 because its file is present.
        network(null);
        click(start);
        assertPlays(102);

        network(true);
        sync(token, 102);
        sync(token, 103);
        EventBus.getDefault().post(new MessageEvent("current_day_train_completion_state"));
        waitUntil("the finished theme", () -> "重新开始训练".equals(text(theme, R.id.activity_video_list_detail_tv_start_title_name)));
        // A finished theme's start replays it: the label returns to day 1 and day 1 plays.
        click(start);
        waitUntil("the replayed theme", () -> "开始第1天训练".equals(text(theme, R.id.activity_video_list_detail_tv_start_title_name)));
        assertPlays(101);
    }

    @Test
    public void offWifiTheSavedSwitchAsksOrDownloads() {
        logIn();
        Activity theme = openTheme(startApp(), 0);
        View start = theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start);

        // With no network, start only shows a toast.
        network(null);
        click(start);
        assertEquals("网络不可用，请检查网络连接", lastToast());
        // On another network with the switch unset it asks first; cancelling starts no service and
        // leaves start visible.
        network(false);
        click(start);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("当前为非WiFi网络，继续下载将消耗流量", dialog.getContentView().getText().toString());
        click(dialog.getActionButton(DialogAction.NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(View.VISIBLE, start.getVisibility());

        // With the wifi state set to 1, start downloads without a new dialog, and the shown count
        // stays at the earlier one.
        UserPreferences.getInstance(app(), "user_setting_info_state_preferences").setWifiState(1);
        click(start);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(DownloadService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, theme.findViewById(R.id.activity_theme_detail_list_item_fl_progress_container).getVisibility());
    }

    /**
     * Checks each row's icon in order, naming the day that fails.
     */
    private static void assertIcons(ListView plans, int... icons) {
        for (int i = 0; i < icons.length; i++) {
            assertEquals("day " + (i + 1), icons[i], icon(plans, i));
        }
    }

    private static int icon(ListView plans, int row) {
        // The row is rendered from the adapter, so it is checked even if the list has not laid it
        // out; the icon is identified by the drawable resource its background came from.
        View view = plans.getAdapter().getView(row, null, plans).findViewById(R.id.activity_theme_list_detail_iv_indicate_icon);
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}

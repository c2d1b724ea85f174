/*
 * Checks the training-day screen against plan data read from the backend, and the paths its play
 * button takes. The first test reads plan 302's detail itself, so the trainee, people and comment
 * counts it expects come from the same source as the screen's; it then confirms a download through
 * the dialog and expects playback. The second moves one open screen between no network, a local
 * file and network(true).
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.service.DownloadService;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A day's detail with its trainees and comment count, and its play button (local or download). */
public class TrainDetailTest extends AppTest {

    @Test
    public void dayShowsPlanAndTraineesThenDownloadsAfterTheWifiNoticeAndPlays() {
        String token = logIn().getTokenId();
        sync(token, 301);
        // The two extra accounts synced on plan 302 put entries in its trainee list, so the avatar
        // slots below have a count to follow; that count is read back, not fixed.
        sync(registerAccount(newPhone(), "secret1").getTokenId(), 302);
        sync(registerAccount(newPhone(), "secret1").getTokenId(), 302);
        JSONObject plan = post("video/planDetail", "{\"token\":\"" + token + "\",\"planId\":\"302\"}").optJSONObject("result");
        int trainees = plan.optJSONArray("userSimpleInfoModelList").length();
        network(false);
        Activity day = openDay(openTheme(startApp(), 2), 1);

        assertEquals("第2天", text(day, R.id.common_layout_tv_top_bar_center_title_name));
        assertEquals("腿部舒展", text(day, R.id.activity_train_detail_tv_train_name));
        assertEquals("拉伸大腿后侧和髋部。", text(day, R.id.activity_train_detail_tv_train_description));
        assertEquals("1分", text(day, R.id.activity_train_detail_tv_total_time_value));
        assertEquals("2个", text(day, R.id.activity_train_detail_tv_action_num_value));
        assertEquals(plan.optInt("planPeople") + "人在练", text(day, R.id.activity_train_detail_tv_train_people_number));
        assertEquals("(" + plan.optInt("commentCount") + ")", text(day, R.id.activity_train_detail_tv_comment_value));
        // The avatar slots are the siblings of the first one, and the first min(trainees, 10) are
        // visible: with 3 trainees, slots 0 to 2 are VISIBLE and 3 to 9 GONE.
        ViewGroup avatars = (ViewGroup) day.findViewById(R.id.activity_train_detail_avatar_list_view_one).getParent();
        assertEquals(10, avatars.getChildCount());
        for (int i = 0; i < 10; i++) {
            assertEquals("avatar " + (i + 1), i < trainees ? View.VISIBLE : View.GONE, avatars.getChildAt(i).getVisibility());
        }
        assertEquals(View.GONE, day.findViewById(R.id.common_layout_iv_top_bar_right_icon).getVisibility());

        View play = day.findViewById(R.id.activity_train_detail_iv_play_icon);
        View ring = day.findViewById(R.id.activity_train_detail_download_progress_bar);
        click(play);
        // With network(false) the first click only opens a MaterialDialog, and the download starts
        // from its positive button; with network(true) in the next test it starts at once.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, ring.getVisibility());
        runService(DownloadService.class);
        waitUntil("the download's end", () -> play.getVisibility() == View.VISIBLE);
        // The ring's progress is a private field read by reflection; 100 means the whole file
        // arrived before the ring was hidden.
        assertEquals(100, (int) ReflectionHelpers.getField(ring, "progress"));
        assertEquals(View.GONE, ring.getVisibility());
        assertPlays(302);
    }

    @Test
    public void playIsLocalWithTheFileOfflineToastsWithoutItAndDownloadsAtOnceOnWifi() {
        logIn();
        Activity day = openDay(openTheme(startApp(), 0), 0);
        View play = day.findViewById(R.id.activity_train_detail_iv_play_icon);

        network(null);
        click(play);
        assertEquals("网络不可用，请检查网络连接", lastToast());
        // An empty file under the expected name is enough for the next click to play locally, so
        // what counts is the file's presence, not its content.
        File video = videoFile("plan_101.mp4", new byte[0]);
        click(play);
        assertPlays(101);

        // Deleting it sends the next click down the download path again, and the started service's
        // intent is taken from Robolectric's queue.
        assertTrue(video.delete());
        network(true);
        click(play);
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertEquals(View.VISIBLE, day.findViewById(R.id.activity_train_detail_download_progress_bar).getVisibility());
    }
}

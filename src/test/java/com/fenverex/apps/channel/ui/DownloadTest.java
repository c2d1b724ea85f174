/*
 * Checks the plan video download service through its local status broadcasts, the files it leaves
 * in the video directory and the toasts it shows. listen registers a receiver that records each
 * broadcast's TAG and DownloadInfo in arrival order. The After method unregisters that receiver
 * and stops every local HTTP server a test started. Downloads start either from the theme screen's
 * start button followed by runService, or directly through download with a server the test builds.
 * Each test then waits for the tag it treats as finish or failure and checks the tag sequence.
 */
package com.fenverex.apps.channel.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.fenverex.apps.channel.AppTest;
import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.DownloadInfo;
import com.fenverex.apps.channel.service.DownloadService;
import com.fenverex.apps.channel.util.FileUtil;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The plan video download service, resumable, with its status broadcasts and failure toasts. */
public class DownloadTest extends AppTest {

    /**
     * Tags of each status broadcast in arrival order; 0 when an intent has no TAG extra.
     */
    private final List<Integer> tags = new ArrayList<>();
    /**
     * Kept in step with tags, one info per broadcast.
     */
    private final List<DownloadInfo> infos = new ArrayList<>();
    /**
     * Collects LONG_OPERATION_ACTION broadcasts once listen has registered it, and is unregistered
     * after each test.
     */
    private final BroadcastReceiver statuses = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tags.add(intent.getIntExtra("TAG", 0));
            infos.add((DownloadInfo) intent.getSerializableExtra("courseInfoList"));
        }
    };

    /**
     * Servers started through download, all stopped after each test.
     */
    private final List<HttpServer> servers = new ArrayList<>();

    @After
    public void stopListening() {
        LocalBroadcastManager.getInstance(app()).unregisterReceiver(statuses);
        servers.forEach(server -> server.stop(0));
    }

    @Test
    public void aPartialVideoResumesWithRangeThenReportsProgressAndFinish() throws IOException {
        logIn();
        network(true);
        Activity theme = openTheme(startApp(), 0);
        byte[] video = media("train.mp4");
        // A partial file holding the first 1000 bytes sits under the .download name, so the
        // service must continue from byte 1000 and end with the whole video under the final name.
        File partial = videoFile("plan_101.mp4.download", Arrays.copyOf(video, 1000));
        listen();

        click(theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start));
        runService(DownloadService.class);

        waitUntil("the finish broadcast", () -> tags.contains(274));
        // Exactly two broadcasts are expected, 272 then 274, and the first one already carries
        // progress 100.
        assertEquals(Arrays.asList(272, 274), tags);
        assertEquals(100, infos.get(0).getFileProgress());
        assertArrayEquals(video, Files.readAllBytes(new File(FileUtil.getVideoFilePath("plan_101.mp4")).toPath()));
        // The partial file must be gone once the final file exists.
        assertFalse(partial.exists());
    }

    @Test
    public void failuresBroadcastTheirStatusAndToastTheCause() {
        logIn();
        network(true);
        Activity home = startApp();
        Activity theme = openTheme(home, 0);
        listen();

        click(theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start));
        // With network(null) the service is expected to end in the failure tag and the network
        // toast.
        network(null);
        runService(DownloadService.class);
        waitUntil("the failure broadcast", () -> tags.contains(276));
        assertEquals("网络连接异常，请检查网络", lastToast());

        // A partial file as long as the video asks for a range past its end: the server refuses it.
        network(true);
        videoFile("plan_101.mp4.download", media("train.mp4"));
        // tags is cleared so the second attempt's list can be compared on its own.
        tags.clear();
        // Going back and opening the theme again gives a fresh start button for the second
        // attempt.
        click(theme.findViewById(R.id.common_layout_iv_top_left_rl_container));
        theme = openTheme(home, 0);
        click(theme.findViewById(R.id.activity_video_list_detail_ll_bottom_bar_start));
        runService(DownloadService.class);
        waitUntil("the failure broadcast", () -> tags.contains(276));
        assertEquals("请求数据失败！请再次尝试", lastToast());
        assertEquals(Arrays.asList(276), tags);
        // A refused range leaves no final file behind.
        assertFalse(FileUtil.existsInVideoDirectory("plan_101.mp4"));
    }

    /** A whole body replaces a partial file though ranges are offered; one of unknown length finishes; a short one fails. */
    @Test
    public void aWholeBodyReplacesThePartialOneOfUnknownLengthFinishesAndAShortOneFails() throws IOException {
        network(true);
        byte[] video = media("train.mp4");
        listen();

        videoFile("plan_101.mp4.download", Arrays.copyOf(video, 1000));
        download(server(video, -1), "plan_101.mp4");
        waitUntil("the whole body", () -> tags.contains(274));
        assertArrayEquals(video, Files.readAllBytes(new File(FileUtil.getVideoFilePath("plan_101.mp4")).toPath()));

        download(server(video, 0), "plan_102.mp4");
        // tags still holds the first download's 274, so the second finish shows once the last 274
        // sits after the first.
        waitUntil("the chunked body", () -> tags.lastIndexOf(274) > tags.indexOf(274));
        assertArrayEquals(video, Files.readAllBytes(new File(FileUtil.getVideoFilePath("plan_102.mp4")).toPath()));

        // The server sends half the video while the length it is given is the whole video's, so
        // the body ends short.
        download(server(Arrays.copyOf(video, video.length / 2), video.length), "plan_103.mp4");
        waitUntil("the short body's failure", () -> tags.contains(276));
        assertEquals("请求数据失败！请再次尝试", lastToast());
        assertFalse(FileUtil.existsInVideoDirectory("plan_103.mp4"));
    }

    /** Starts the download service for a file at that server, as the theme and day screens do. */
    private void download(HttpServer server, String fileName) {
        servers.add(server);
        DownloadInfo info = new DownloadInfo();
        // The file name is also the URL path, and the service saves under the name set below.
        info.setFileUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/" + fileName);
        info.setFileName(fileName);
        // The service is created and started with startCommand directly, without going through the
        // theme screen.
        Robolectric.buildService(DownloadService.class, new Intent(app(), DownloadService.class)
                .putExtra("downloadInfo", info)).create().startCommand(0, 1);
    }

    private void listen() {
        LocalBroadcastManager.getInstance(app()).registerReceiver(statuses, new IntentFilter("LONG_OPERATION_ACTION"));
    }

}

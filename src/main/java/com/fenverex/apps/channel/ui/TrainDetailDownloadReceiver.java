/*
 * Reacts to download broadcasts for TrainDetailActivity, keyed by the integer TAG extra, and
 * shares the activity's downloading flag. Progress broadcasts move downloadProgressBar and another
 * tag clears the flag. A finish broadcast arriving while the flag is set swaps the progress bar
 * for the play button and plays the local video.
 */
package com.fenverex.apps.channel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenverex.apps.channel.model.DownloadInfo;

class TrainDetailDownloadReceiver extends BroadcastReceiver {

    private final TrainDetailActivity activity;

    public TrainDetailDownloadReceiver(TrainDetailActivity trainDetailActivity) {
        this.activity = trainDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int tag = intent.getIntExtra("TAG", 0);
        DownloadInfo courseInfo =
                (DownloadInfo) intent.getExtras()
                        .getSerializable("courseInfoList");
        switch (tag) {
            case 272:
                if (courseInfo != null) {
                    activity.downloadProgressBar.setProgress(courseInfo.getFileProgress());
                }
                break;
            case 276:
                activity.downloading = false;
                break;
            case 274:
                // The flag is cleared before playing, so a repeated finish broadcast does not play
                // the video twice.
                if (activity.downloading) {
                    activity.downloading = false;
                    activity.ivPlayBar.setVisibility(View.VISIBLE);
                    activity.downloadProgressBar.setVisibility(View.GONE);
                    activity.playLocalVideo();
                }
                break;
        }
    }
}

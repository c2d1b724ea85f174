/*
 * Receives download broadcasts for ThemeListDetailActivity and updates its progress views,
 * downloadStarted flag and start button according to the integer TAG extra. Each broadcast also
 * carries a DownloadInfo in the courseInfoList extra. When a finish broadcast arrives while the
 * flag is set, it hides the progress container, shows the start button and calls playVideo.
 */
package com.fenverex.apps.channel.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.DownloadInfo;
import com.fenverex.apps.channel.util.LogUtil;

class ThemeDownloadReceiver extends BroadcastReceiver {

    private final ThemeListDetailActivity activity;

    public ThemeDownloadReceiver(ThemeListDetailActivity themeListDetailActivity) {
        this.activity = themeListDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing TAG defaults to 0, which matches no case, so such a broadcast changes nothing.
        int tag = intent.getIntExtra("TAG", 0);
        // courseInfo is null when the extra is absent; only the 272 case reads it, and only after
        // a null check.
        DownloadInfo courseInfo =
                (DownloadInfo) intent.getExtras()
                        .getSerializable("courseInfoList");
        switch (tag) {
            case 272:
                if (courseInfo != null) {
                    // The same getFileProgress() value drives both the bar and the label, so a
                    // progress of 45 shows 加载45%.
                    activity.progressBar.setProgress(courseInfo.getFileProgress());
                    activity.tvProgressValue.setText("加载" + courseInfo.getFileProgress() + "%");
                }
                break;
            case 276:
                // Clearing the flag here means a later finish broadcast will not start playback.
                activity.downloadStarted = false;
                break;
            case 274:
                LogUtil.e("download_finish: ", "finish-->3333");
                // Switches to playback only while downloadStarted is set, and clears it, so a later
                // download started elsewhere plays nothing here. getProgress() is zero-based, so
                // progress 0 reads "开始第1天训练".
                if (activity.downloadStarted){
                    activity.downloadStarted = false;
                    activity.flProgressContainer.setVisibility(View.GONE);
                    activity.llStartTitleContainer.setVisibility(View.VISIBLE);
                    activity.llStartTitleContainer.setBackgroundResource(R.color.activity_train_list_view_start_background_color);
                    activity.tvStartTitleName.setTextColor(activity.getResources().getColor(R.color.activity_setting_item_background_color));
                    activity.tvStartTitleName.setText("开始第" + (activity.themeResult.getProgress() + 1) + "天训练");
                    activity.playVideo();
                }
                break;
        }
    }
}

/*
 * Receives control broadcasts for the download service: an int extra named "TAG" equal to 273 sets
 * the service's cancelled flag, while any other value, or a missing extra read as 0, changes
 * nothing.
 */
package com.fenverex.apps.channel.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DownloadControlReceiver extends BroadcastReceiver {

    final DownloadService downloadService;

    DownloadControlReceiver(DownloadService downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int cmd = intent.getIntExtra("TAG", 0);
        switch (cmd) {
            // 273: cancel request
            case 273:
                downloadService.cancelled = true;
                break;
        }
    }
}

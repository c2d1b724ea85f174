/*
 * Shows long toasts for status codes posted to the download service, using its Application context
 * so the toast does not depend on any activity; each handled code maps to one fixed text.
 */
package com.fenverex.apps.channel.service;

import android.os.Handler;
import android.os.Message;

import com.fenverex.apps.channel.util.CommonUtils;

class ServiceMessageHandler extends Handler {

    final DownloadService downloadService;

    ServiceMessageHandler(DownloadService downloadService) {
        this.downloadService = downloadService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes match exactly and any other what value shows nothing; for example, 10000 shows the
        // low-storage text and 278 the network-error text.
        switch (msg.what) {
            case 10000:
                CommonUtils.showLongToast(downloadService.getApplication(), "存储空间不足");
                break;
            case 275:
                CommonUtils.showLongToast(downloadService.getApplication(), "文件已删除");
                break;
            case 280:
                CommonUtils.showLongToast(downloadService.getApplication(), "下载暂停，稍后再次尝试");
                break;
            case 279:
                CommonUtils.showLongToast(downloadService.getApplication(), "请求数据失败！请再次尝试");
                break;

            case 278:
                CommonUtils.showLongToast(downloadService.getApplication(), "网络连接异常，请检查网络");
                break;
        }
    }
}

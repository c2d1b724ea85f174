/*
 * Turns the status codes that ApkDownloadTask posts into work on the main thread: a toast when
 * there is no storage, an install on success, and a toast on failure.
 */
package com.fenverex.apps.channel.service;

import android.os.Handler;
import android.os.Message;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.util.CommonUtils;

/**
 * Runs on the service's main looper. Case 3 is a failed download.
 */
class ApkDownloadHandler extends Handler {
	final DownloadApkFileService service;

	ApkDownloadHandler(DownloadApkFileService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case DownloadApkFileService.MSG_NO_SDCARD: // 没有SD卡
			CommonUtils.showShortToast(service.getApplicationContext(), service.getResources().getString(R.string.layout_check_version_check_sdcard));
			break;
		case DownloadApkFileService.MSG_INSTALL: // 下载完成，安装
			// Stops the service and removes its progress notification, then hands the finished
			// file to installApk, which checks its signature before launching the installer.
			service.stopSelf();
			service.notificationManager.cancel(service.notificationId);
			service.installApk();
			break;
		case 3: // 下载失败
			service.stopSelf();
			service.notificationManager.cancel(service.notificationId);
			CommonUtils.showShortToast(service.getApplicationContext(), "下载新版本失败");
			break;
		// Any other code, including the service's MSG_PROGRESS value, is ignored.
		default:
			break;
		}
	}
}

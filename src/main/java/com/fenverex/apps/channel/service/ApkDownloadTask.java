/*
 * Downloads the update package on a pool thread into a temporary file, then renames it and asks
 * the service's handler to install it. It reads versionInfo from the service and writes the shared
 * fields saveDir, apkPath, tempPath, sizeText, downloadedText and progress, which the notification
 * view shows. A package already present at apkPath is installed without downloading. Any
 * IOException posts code 3, so the handler reports the failure and stops the service.
 */
package com.fenverex.apps.channel.service;

import android.os.Environment;

import com.fenverex.apps.channel.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class ApkDownloadTask implements Runnable {
	final DownloadApkFileService service;

	ApkDownloadTask(DownloadApkFileService service) {
		this.service = service;
	}

	public void run() {
		
		try {
			
			// Both names carry the target version, so a package for another version never counts
			// as already downloaded.
			String apkFileName = "feilianbuke" + service.versionInfo.getTargetVersion() + ".apk";
			String apkTmpName = "feilianbuke" + service.versionInfo.getTargetVersion() + ".tmp";
			
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				service.saveDir = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ File.separator
						+ "dongmai"
						+ File.separator
						+ "update"
						+ File.separator;
				File fileDir = new File(service.saveDir);
				if (!fileDir.exists()) {
					fileDir.mkdirs();
				}
				service.apkPath = service.saveDir + apkFileName;
				service.tempPath = service.saveDir + apkTmpName;
			}

			if (service.apkPath != null && service.apkPath != "") {

				File apkFile = new File(service.apkPath);
				// A finished package left from an earlier run is installed straight away.
				if (!apkFile.exists()) {
					File tmpFile = new File(service.tempPath);
					// Bytes go to the .tmp file, so the .apk name appears only after the rename at
					// the end of the stream.
					FileOutputStream fos = new FileOutputStream(tmpFile);
					URL url = new URL(
							service.versionInfo.getUpdateUrl());
					HttpURLConnection conn = (HttpURLConnection) url
							.openConnection();
					conn.connect();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					DecimalFormat df = new DecimalFormat("0.00");

					// Gives the total size in megabytes with two decimals; for example, 5,242,880
					// bytes gives 5.00MB.
					service.sizeText = "" + df.format(length / 1024.0f / 1024.0f)
							+ "MB";
					
					byte[] buf = new byte[DownloadApkFileService.BUFFER_SIZE];
					int count = 0;
					do {
						int ch = is.read(buf);
						count += ch;
						service.downloadedText = "" + df.format(count / 1024.0f / 1024.0f)
								+ "MB";
						// Divides as floats before scaling, so 2,621,440 of 5,242,880 bytes gives
						// 50 rather than 0.
						service.progress = (int) ((float) count / length * 100);						
						//更新进度  
						if(service.progress > 0){
							
							// This RemoteViews object is the notification's content view, so the
							// new text and bar appear only after notify posts the notification
							// again.
							service.remoteViews.setTextViewText(R.id.update_apk_file_tv_value, service.downloadedText + "/" + service.sizeText);
							service.remoteViews.setProgressBar(R.id.update_apk_file_progress, 100, service.progress, false);
							service.notificationManager.notify(service.notificationId,service.notification);
						}
						
						// 读取结束，临时文件改名后通知安装
						if (ch <= 0) {
							if (tmpFile.renameTo(apkFile)){
								service.handler.sendEmptyMessage(DownloadApkFileService.MSG_INSTALL);
							}
							break;
						}
						fos.write(buf, 0, ch);
					} while (!service.stopped);
					fos.close();
					is.close();
				} else {
					service.installApk();
				}

			} else {
				service.handler.sendEmptyMessage(DownloadApkFileService.MSG_NO_SDCARD);

			}

		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// 下载失败：通知界面并结束服务
			service.handler.sendEmptyMessage(3);
			e.printStackTrace();
		}
	}
}

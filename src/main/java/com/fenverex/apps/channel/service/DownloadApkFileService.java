/*
 * Downloads and installs an app update in the background. Each start command takes a
 * CheckVersionBean from the intent's "checkVersionBean" extra and submits ApkDownloadTask to the
 * shared thread pool. The task writes paths and progress text into this service's package-private
 * fields, redraws the custom notification and posts status codes to ApkDownloadHandler. The
 * handler runs on the main thread, stops the service and calls installApk, which launches the
 * system installer only when the package carries this app's package name and signatures.
 */
package com.fenverex.apps.channel.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.fenverex.apps.channel.R;
import com.fenverex.apps.channel.model.CheckVersionBean;
import com.fenverex.apps.channel.util.ThreadPoolManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadApkFileService extends Service{
	/**
	 * ApkDownloadHandler's cases and the messages ApkDownloadTask sends use these values.
	 */
	static final int MSG_NO_SDCARD = 0;
	private static final int MSG_PROGRESS = 1;
	static final int MSG_INSTALL = 2;

	/**
	 * 50 KB, that is 51,200 bytes, read per call by ApkDownloadTask.
	 */
	static final int BUFFER_SIZE = 50 * 1024;
	
	String saveDir = "";
	String apkPath = "";
	String tempPath = "";
	
	CheckVersionBean versionInfo;
	/**
	 * The same id is used to post progress and to cancel the notification, so both act on one
	 * entry.
	 */
	int notificationId = 1001;
	NotificationManager notificationManager ;
	Notification notification;
	RemoteViews remoteViews;
	
	String downloadedText;
	String sizeText;
	int progress;
	/**
	 * ApkDownloadTask checks this after each chunk and stops reading once it is true.
	 */
	boolean stopped;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {

		initNotification();
	}
	
	private void initNotification(){
		notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);  
		notification = new Notification();//实例化一个通知,指定图标、概要   
		notification.icon = R.drawable.logo;  
		notification.tickerText = this.getResources().getString(R.string.layout_check_version_download_apk_notice_title_name);  
		notification.defaults = Notification.DEFAULT_LIGHTS;//指示灯提示
		
		// The task redraws this view's text and progress bar and reposts the notification, so the
		// view must exist before any task runs; onCreate runs before onStartCommand.
		remoteViews = new RemoteViews(this.getPackageName(),R.layout.layout_download_apk_file_notification_view);
		notification.contentView = remoteViews;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// A null intent leaves versionInfo as it was, so the task reuses the previous target.
		if (intent != null) {
			versionInfo = (CheckVersionBean)intent.getSerializableExtra("checkVersionBean");
		}
			
		// Each start submits the same Runnable again, so two runs overlap if a start arrives while
		// a download is still going.
		ThreadPoolManager.getInstance().execute(downloadTask);
		
		return super.onStartCommand(intent, flags, startId);
	}
    

	/**
	 * 下载任务
	 */
	private Runnable downloadTask = new ApkDownloadTask(this);
	
	/**
	 * Created in a field initializer with the no-argument constructor, so it binds to the looper
	 * of the thread constructing the service, the main thread, which lets its cases show toasts.
	 */
	Handler handler = new ApkDownloadHandler(this);

	/**
	 * 安装apk
	 */
	final void installApk() {
		File file = new File(apkPath);

		if (file.exists()) {
			// A package that fails the check is deleted, so the next run downloads it again
			// instead of installing it.
			if (!isSignedAsThisApp(file)) {
				file.delete();
				return;
			}
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			this.getApplicationContext().startActivity(intent);
		}
	}

	private boolean isSignedAsThisApp(File apkFile) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// An unreadable archive, an archive with no signatures, or an archive for another package
		// is refused.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Compared as sets, so order doesn't matter; for example, installed {A, B} and archive
			// {B, A} match, while {A} and {A, B} don't.
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	@Override
	public void onDestroy() {

		super.onDestroy();
		
		stopSelf();
	}
}

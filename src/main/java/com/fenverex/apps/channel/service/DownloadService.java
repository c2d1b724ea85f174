/*
 * Runs downloads one at a time. IntentService delivers each intent's "downloadInfo" extra to
 * onHandleIntent on its worker thread, where FileDownloader fetches the file and calls back
 * through DownloadListener. Each callback becomes a local broadcast with action
 * "LONG_OPERATION_ACTION" and a status code under "TAG", and a failure also posts its error code
 * to a ServiceMessageHandler. The download loop reads the cancelled flag through isCancelled, and
 * resetCancelled clears it just before a transfer starts.
 */
package com.fenverex.apps.channel.service;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.fenverex.apps.channel.model.DownloadInfo;

public class DownloadService extends IntentService implements
		DownloadListener, FileDownloader.CancelChecker {

	private LocalBroadcastManager broadcastManager;

	private BroadcastReceiver receiver;

	/**
	 * Volatile so that a write from another thread is seen by the download loop polling
	 * isCancelled on the worker thread.
	 */
	volatile boolean cancelled = false;
	
	private Handler handler = new ServiceMessageHandler(this);

	public DownloadService() {
		super("DownloadService");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver();
	}

	public void registerReceiver() {
		broadcastManager = LocalBroadcastManager.getInstance(this);
		receiver = new DownloadControlReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("GO.From.Activity");
		// The receiver gets local broadcasts with this action from onCreate until onDestroy
		// unregisters it.
		broadcastManager.registerReceiver(receiver, filter);
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void notifyStarted(DownloadInfo downloadInfo) {
		// FileDownloader calls this for every chunk read, so status 272 also carries each progress
		// update.
		broadcastStatus(downloadInfo, 272);
	}

	@Override
	public void notifyFinished(DownloadInfo downloadInfo) {
		broadcastStatus(downloadInfo, 274);
	}

	@Override
	public void notifyFailed(DownloadInfo downloadInfo, int errorCode) {
		// The raw error code goes to the handler as the message's what value, while the broadcast
		// carries 276 for every failure.
		handler.sendEmptyMessage(errorCode);

		broadcastStatus(downloadInfo, 276);
	}

	@Override
	public void notifyCancelled(DownloadInfo downloadInfo) {
		broadcastStatus(downloadInfo, 273);
	}

	@Override
	public void resetCancelled(DownloadInfo downloadInfo) {
		cancelled = false;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		DownloadInfo downloadInfo = (DownloadInfo) intent.getExtras().get(
				"downloadInfo");
		FileDownloader.download(this, downloadInfo);

		try {
			// Holds the worker thread for one second before the next queued intent is handled.
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isCancelled() {
		return this.cancelled;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		broadcastManager.unregisterReceiver(receiver);
	}

	// 把下载状态广播给界面
	public void broadcastStatus(DownloadInfo downloadInfo, int status) {
		Bundle bundle = new Bundle();
		// The DownloadInfo travels under the key "courseInfoList", so receivers must read that
		// key.
		bundle.putSerializable("courseInfoList", downloadInfo);
		Intent intent = new Intent();
		intent.setAction("LONG_OPERATION_ACTION");
		intent.putExtras(bundle);
		intent.putExtra("TAG", status);
		broadcastManager.sendBroadcast(intent);
	}

}

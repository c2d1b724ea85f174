/*
 * Callbacks for a download's progress, completion, coded failure and cancellation, plus
 * resetCancelled to clear a cancel request before a transfer.
 */
package com.fenverex.apps.channel.service;

import com.fenverex.apps.channel.model.DownloadInfo;

public interface DownloadListener {
	public void notifyFailed(DownloadInfo downloadInfo, int errorCode);
	
	public void notifyFinished(DownloadInfo downloadInfo);
	
	public void notifyStarted(DownloadInfo downloadInfo);
	
	public void notifyCancelled(DownloadInfo downloadInfo);
	
	public void resetCancelled(DownloadInfo downloadInfo);
}

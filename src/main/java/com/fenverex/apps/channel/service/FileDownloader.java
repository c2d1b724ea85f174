/*
 * Downloads one file for DownloadService on the calling thread. It stops early with a callback
 * when there is no network, when less than 50 MB is free or when the final file already exists.
 * Otherwise it writes into a sibling file ending in ".download", asking with a Range header for
 * the rest when that file already holds bytes. Every chunk updates the DownloadInfo and is
 * reported through notifyStarted, the service's cancel flag is polled after each chunk, and a
 * complete body is renamed to the final path. Each call builds its own HTTP client and shuts down
 * its connection manager in the finally block.
 */
package com.fenverex.apps.channel.service;

import android.annotation.SuppressLint;

import com.fenverex.apps.channel.model.DownloadInfo;
import com.fenverex.apps.channel.storage.NetworkUtils;
import com.fenverex.apps.channel.util.FileUtil;
import com.fenverex.apps.channel.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class FileDownloader {

	/**
	 * DownloadService implements this, and download reads the flag only through isCancelled on the
	 * service.
	 */
	interface CancelChecker {
		boolean isCancelled();
	}

	private static final String TAG = FileDownloader.class.getSimpleName();

	private static final int MAX_CONNECTIONS = 10;

	private static final int DEFAULT_TIMEOUT_MS = 10 * 1000;

	private static final int BUFFER_SIZE = 8 * 1024;

	private static final int DOWNLOAD_BUFFER_SIZE = 10 * 1024;

	private static int maxConnectionsPerRoute = MAX_CONNECTIONS;

	private static int timeoutMillis = DEFAULT_TIMEOUT_MS;

	@SuppressLint("NewApi")
	public static void download(DownloadService downloadService,
			DownloadInfo downloadInfo) {
		if (downloadInfo == null)
			return;

		// notifyFailed codes: 278 no network, 10000 under 50 MB free, 275 partial file gone
		// mid-transfer, 279 bad status, a body that ended short or any exception.
		if (!NetworkUtils.isNetworkAvailable(downloadService)) {
			// 网络不可用
			downloadService.notifyFailed(downloadInfo, 278);
			return;
		}

		// 判断 SD 本地存储判断
		long storageBytes = FileUtil.getAvailableStorageBytes();
		// Integer division gives whole megabytes, so 52,428,799 free bytes give 49 and fail the 50
		// MB check.
		long availableMB = storageBytes / 1024 / 1024;  //SD卡剩余空间（单位：MB）
		LogUtil.e("", TAG + " SD的存储空间：" + availableMB);
		if (availableMB < 50) {
			downloadService.notifyFailed(downloadInfo, 10000);
			return;
		}

		long downLoadedLength = 0;
		boolean isSupportRange = false;

		String path = FileUtil.getVideoFilePath(downloadInfo.getFileName());

		File file = new File(path);
		// A file already at the final path counts as finished, with no request made.
		if (file.exists()) {
			downloadService.notifyFinished(downloadInfo);
			return;
		}

		File mediaFile = new File(path + ".download");
		File mediaParentFile = mediaFile.getParentFile();

		if (mediaParentFile != null && !mediaParentFile.exists()) {
			mediaParentFile.mkdirs();
			// The false argument grants each permission to all users, not just the owner.
			mediaParentFile.setExecutable(true, false);
			mediaParentFile.setReadable(true, false);
			mediaParentFile.setWritable(true, false);
		}

		if (mediaFile.exists()) {
			// The partial file's length is the resume offset, for example 1,048,576 bytes already
			// on disk.
			downLoadedLength = mediaFile.length();
		}

		// 初始化httpClient
		HttpParams httpParams = new BasicHttpParams();
		ConnManagerParams.setTimeout(httpParams, timeoutMillis);
		ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
				new ConnPerRouteBean(maxConnectionsPerRoute));
		// These limits apply only to this call's own manager, since each download creates a new
		// one.
		ConnManagerParams.setMaxTotalConnections(httpParams, MAX_CONNECTIONS);
		HttpConnectionParams.setSoTimeout(httpParams, timeoutMillis);
		HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMillis);
		HttpConnectionParams.setTcpNoDelay(httpParams, true);
		HttpConnectionParams.setSocketBufferSize(httpParams, BUFFER_SIZE);
		HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				httpParams, schemeRegistry);

		String source = downloadInfo.getFileUrl();
		HttpGet httpGet = new HttpGet(source);
		if (downLoadedLength > 0L) {
			// 设置断点续传的HTTP Header
			String range = "bytes=" + downLoadedLength + "-";
			httpGet.addHeader("Range", range);
		}

		DefaultHttpClient httpClient = new DefaultHttpClient(cm, httpParams);
		FileOutputStream fos = null;
		InputStream is = null;
		int progress = 0;
		try {
			
			HttpResponse response = httpClient.execute(httpGet);
			int statusCode = response.getStatusLine().getStatusCode();

			LogUtil.e("", TAG + " statusCode = " + statusCode);

			if (statusCode == HttpStatus.SC_OK
					|| statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
				if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
					isSupportRange = true;
				}

				// 检验头信息，判断是否支持 range
				Header[] headers = response.getAllHeaders();
				if (null != headers) {
					for (int i = 0; i < headers.length; i++) {
						String headerName = headers[i].getName();
						if ("Accept-Ranges".equalsIgnoreCase(headerName)
								|| "Accept-Range"
										.equalsIgnoreCase(headerName)) {
							isSupportRange = true;
						} else if ("Content-Ranges".equalsIgnoreCase(headerName)
								|| "Content-Range".equalsIgnoreCase(headerName)) {
							isSupportRange = true;
						}
					}
				}

				long remoteSize = response.getEntity().getContentLength();
				LogUtil.e("", ("old remoteSize = " + remoteSize));
				if (statusCode == HttpStatus.SC_PARTIAL_CONTENT) {
					// When resuming, the entity length covers only the remainder, so the total is
					// offset plus remainder. For example, 1,048,576 + 4,194,304 gives 5,242,880. An
					// unknown remainder (-1) leaves the total unknown.
					if (remoteSize >= 0) {
						remoteSize = downLoadedLength + remoteSize;
					}
				} else {
					// 不续传时文件从头写入: a 200 carries the whole file, whatever range headers it has
					downLoadedLength = 0;
					isSupportRange = false;
				}
				LogUtil.e("", ("new remoteSize = " + remoteSize));

				is = response.getEntity().getContent();

				Header contentEncoding = response
						.getFirstHeader("Content-Encoding");
				// Gzip bodies are unpacked as they are read, so the counted and written bytes are
				// the decompressed ones, and the length, which counts compressed bytes, is no total.
				if (contentEncoding != null
						&& contentEncoding.getValue().equalsIgnoreCase("gzip")) {
					is = new GZIPInputStream(is);
					remoteSize = -1;
				}

				// Appends when resuming from a 206 response and truncates otherwise, because a 200
				// restarts at byte 0 and appending it would repeat the front of the file.
				fos = new FileOutputStream(mediaFile, isSupportRange);
				byte[] buf = new byte[DOWNLOAD_BUFFER_SIZE];
				int ch = -1;
				downloadInfo.setFileSize(remoteSize);
				// Clears any earlier cancel request, so only a request made during this transfer
				// stops the loop.
				downloadService.resetCancelled(downloadInfo);
				while ((ch = is.read(buf)) != -1) {
					fos.write(buf, 0, ch);
					// Flushing each chunk keeps the partial file's length, which is the next
					// resume offset, in step with the counted bytes.
					fos.flush();

					downLoadedLength += ch;
					// Multiplying before dividing keeps the long math from truncating to 0. For
					// example, 2,621,440 × 100 / 5,242,880 gives 50. An unknown total shows 0.
					progress = remoteSize > 0 ? (int) (downLoadedLength * 100 / remoteSize) : 0;

					downloadInfo.setFileSize(remoteSize);
					downloadInfo.setCurrentBytes(downLoadedLength);
					downloadInfo.setFileProgress(progress);
					// Sent once per chunk, so listeners receive progress through the started
					// callback.
					downloadService.notifyStarted(downloadInfo);

					if (downloadService.isCancelled()) {
						downloadService.notifyCancelled(downloadInfo);
						break;
					}

					// Checked after each chunk, so deleting the partial file from outside stops
					// the transfer.
					if (!mediaFile.exists()) {
						downloadService.notifyFailed(downloadInfo, 275);
						break;
					}
				} // end while

				// A body of unknown length is whole once its stream ends.
				if (ch == -1 && remoteSize <= 0) {
					progress = 100;
				}
				// Rename happens only at exactly 100. A cancelled or short transfer leaves the
				// .download file in place to resume; a body that ended short is a failure.
				if (progress == 100 && mediaFile.exists()) {
					mediaFile.renameTo(new File(path));
					downloadService.notifyFinished(downloadInfo);
				} else if (ch == -1) {
					downloadService.notifyFailed(downloadInfo, 279);
				}

			} else {
				// Any other status, such as 416 for a range past the end, fails without touching
				// the partial file.
				downloadService.notifyFailed(downloadInfo, 279);
			}

		} catch (Exception e) {
			LogUtil.d("download--->e", e.toString());
			downloadService.notifyFailed(downloadInfo, 279);
		} finally {
			// Runs on every path, including failure and cancellation, and shutting the manager
			// down closes its pooled connection.
			httpClient.getConnectionManager().shutdown();
			if (fos != null)
				try {
					fos.close();
				} catch (Exception e) {
					LogUtil.d("", e.toString());
				}
			if (is != null)
				try {
					is.close();
				} catch (Exception e) {
					LogUtil.d("", e.toString());
				}
		}
	}
}

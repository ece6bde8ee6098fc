/*
 * Every report goes through mainHandler and first checks the uploads map, so removing an entry is
 * what silences an upload. upload builds the multipart head and tail before connecting, so the
 * exact body length is known for fixed-length streaming and for the percentages. Its last step is
 * a single post of success, time-out or failure, and that post clears the entry.
 */
package com.rentario.xinxin.util;

import android.os.Handler;
import android.os.Looper;

import com.pritenix.netsdk.config.NetSDKConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * Uploads pictures to the picture store at the setting's UPLOAD_URL: a multipart form with the
 * upload token, the key the picture is stored under and the file, sent off the main thread. The
 * callback is told on the main thread: onProgress(key, percent) while the file goes out, then
 * onSuccess(key, the store's reply), onTimeOut(key), or onFailed(key and the reason). A cancelled
 * upload reports nothing more.
 */
public class ImageUploadManager {
	/**
	 * Used as both the connect and the read timeout; running out of either ends in onTimeOut
	 * rather than onFailed.
	 */
	private static final int TIMEOUT_MS = 30000;
	private static final String LINE_END = "\r\n";

	private static ImageUploadManager instance;

	/**
	 * At most two uploads run at once; further ones wait in the pool's queue.
	 */
	private final ExecutorService executor = Executors.newFixedThreadPool(2);
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Key to running task; an entry means the upload's reports are still wanted.
	 */
	private final Map<String, Future<?>> uploads = new ConcurrentHashMap<String, Future<?>>();

	private ImageUploadManager() {
	}

	public static synchronized ImageUploadManager getInst() {
		if (instance == null) {
			instance = new ImageUploadManager();
		}
		return instance;
	}

	public void uploadImage(final String path, final String token, final String key,
			final ImageUploadCallBack callBack) {
		// registered before it runs, so that its reports find it
		FutureTask<Void> upload = new FutureTask<Void>(new Runnable() {
			@Override
			public void run() {
				upload(path, token, key, callBack);
			}
		}, null);
		uploads.put(key, upload);
		executor.execute(upload);
	}

	/** Stops the upload of this key; its callback hears nothing more. */
	public void cancel(String key) {
		Future<?> upload = uploads.remove(key);
		if (upload != null) {
			// cancel(true) interrupts the worker; the read loop sees this between chunks and
			// returns without a report, and any report already queued finds no entry.
			upload.cancel(true);
		}
	}

	private void upload(String path, String token, final String key, final ImageUploadCallBack callBack) {
		HttpURLConnection conn = null;
		try {
			File file = new File(path);
			if (!file.isFile()) {
				fail(key, callBack, "no file " + path);
				return;
			}
			// The time in milliseconds keeps the boundary distinct from one upload to the next.
			String boundary = "----xinxin" + System.currentTimeMillis();
			String contentType = URLConnection.guessContentTypeFromName(file.getName());
			byte[] head = (field(boundary, "token", token) + field(boundary, "key", key)
					+ "--" + boundary + LINE_END
					+ "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + LINE_END
					+ "Content-Type: " + (contentType == null ? "application/octet-stream" : contentType) + LINE_END
					+ LINE_END).getBytes("UTF-8");
			byte[] tail = (LINE_END + "--" + boundary + "--" + LINE_END).getBytes("UTF-8");
			// Must equal every byte written below, because fixed-length streaming sends exactly
			// this many. For example, a 300-byte head, a 10000-byte file and a 40-byte tail give
			// 10340.
			long total = head.length + file.length() + tail.length;

			conn = (HttpURLConnection) new URL(NetSDKConfig.getNetConfigProperties().getProperty("UPLOAD_URL"))
					.openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setFixedLengthStreamingMode(total);

			OutputStream out = conn.getOutputStream();
			out.write(head);
			long sent = head.length;
			// Starts below any real percent so the first chunk always reports.
			int lastPercent = -1;
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					if (Thread.currentThread().isInterrupted()) {
						// Ends quietly; the finally block still closes the file and disconnects.
						return;
					}
					out.write(buf, 0, n);
					sent += n;
					// Counts the head as already sent. With total 10340, the first 8192-byte chunk
					// makes sent 8492, giving 82.
					int percent = (int) (sent * 100 / total);
					if (percent != lastPercent) {
						lastPercent = percent;
						progress(key, callBack, percent);
					}
				}
			} finally {
				in.close();
			}
			out.write(tail);
			out.close();

			// Blocks until the store answers; a late answer throws SocketTimeoutException.
			int status = conn.getResponseCode();
			if (status < 200 || status >= 300) {
				fail(key, callBack, "HTTP " + status);
				return;
			}
			// "\A" matches only at the start of input, so the whole body comes back as one token;
			// an empty body gives "".
			Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A");
			final String reply = scanner.hasNext() ? scanner.next() : "";
			scanner.close();
			post(key, new Runnable() {
				@Override
				public void run() {
					callBack.onSuccess(key, reply);
				}
			});
		} catch (SocketTimeoutException e) {
			post(key, new Runnable() {
				@Override
				public void run() {
					callBack.onTimeOut(key);
				}
			});
		} catch (IOException e) {
			fail(key, callBack, e.toString());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String field(String boundary, String name, String value) {
		return "--" + boundary + LINE_END
				+ "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
				+ LINE_END
				+ (value == null ? "" : value) + LINE_END;
	}

	private void progress(final String key, final ImageUploadCallBack callBack, final int percent) {
		// Checked here to skip posting for a cancelled upload, and again on the main thread
		// because cancel can land between the two.
		if (!uploads.containsKey(key)) {
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (uploads.containsKey(key)) {
					callBack.onProgress(key, percent);
				}
			}
		});
	}

	private void fail(final String key, final ImageUploadCallBack callBack, final String reason) {
		post(key, new Runnable() {
			@Override
			public void run() {
				callBack.onFailed(key + " " + reason);
			}
		});
	}

	/** Delivers the last word of an upload on the main thread, unless it was cancelled. */
	private void post(final String key, final Runnable report) {
		// Looked up on the worker thread. remove(key, upload) on the main thread succeeds only if
		// the entry is still that task, so a cancel made in between drops the report.
		final Future<?> upload = uploads.get(key);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (upload != null && uploads.remove(key, upload)) {
					report.run();
				}
			}
		});
	}
}

/*
 * Downloads http(s) files in the background for the app. enqueue hands a Request to one background
 * thread shared by every DownloadManager, so downloads run one at a time in the order they were
 * enqueued, and only logs whether each one succeeded or failed. Request collects the source and
 * destination through chained setters; its download streams the response into "<target>.temp" and
 * renames that to the target only after the whole body is written.
 */
package com.melrenia.android.core.downloadmanager.providers;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The app's own download manager: each enqueued request is downloaded in the background, one after
 * another, into its destination file (written as "&lt;file&gt;.temp" and renamed when complete).
 */
public class DownloadManager {

	private static final String TAG = "DownloadManager";

	/**
	 * Static, so all instances share this single thread and a long download delays every later
	 * one.
	 */
	private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
	/**
	 * Ids start at 1, are unique across instances and begin again at 1 in each new process.
	 */
	private static final AtomicLong NEXT_ID = new AtomicLong(1);

	private final ContentResolver mResolver;
	private final String mPackageName;

	public DownloadManager(ContentResolver resolver, String packageName) {
		mResolver = resolver;
		mPackageName = packageName;
	}

	/** Starts the download in the background and returns its id. */
	public long enqueue(final Request request) {
		final long id = NEXT_ID.getAndIncrement();
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					request.download();
					Log.i(TAG, mPackageName + " download " + id + " done: " + request.mDestination);
				} catch (IOException e) {
					Log.e(TAG, mPackageName + " download " + id + " failed: " + e.getMessage());
				}
			}
		});
		return id;
	}

	/** One download: the source uri and where it goes. */
	public static class Request {
		private final Uri mUri;
		private File mDestination;
		private CharSequence mTitle;
		private CharSequence mDescription;
		private String mMimeType;
		private int mNotificationVisibility;
		private boolean mVisibleInDownloadsUi = true;

		public Request(Uri uri) {
			if (uri == null) {
				throw new NullPointerException();
			}
			String scheme = uri.getScheme();
			if (!"http".equals(scheme) && !"https".equals(scheme)) {
				throw new IllegalArgumentException("Can only download HTTP URIs: " + uri);
			}
			mUri = uri;
		}

		/** The file subPath in the public external folder dirType (created when missing). */
		public Request setDestinationInExternalPublicDir(String dirType, String subPath) {
			File dir = Environment.getExternalStoragePublicDirectory(dirType);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			mDestination = new File(dir, subPath);
			return this;
		}

		public Request setTitle(CharSequence title) {
			mTitle = title;
			return this;
		}

		public Request setDescription(CharSequence description) {
			mDescription = description;
			return this;
		}

		public Request setMimeType(String mimeType) {
			mMimeType = mimeType;
			return this;
		}

		public Request setNotificationVisibility(int visibility) {
			mNotificationVisibility = visibility;
			return this;
		}

		public Request setVisibleInDownloadsUi(boolean isVisible) {
			mVisibleInDownloadsUi = isVisible;
			return this;
		}

		void download() throws IOException {
			File target = mDestination;
			if (target == null) {
				String name = mUri.getLastPathSegment();
				target = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
						name == null ? "download" : name);
				target.getParentFile().mkdirs();
				// Saved so the log line in enqueue names the file actually written.
				mDestination = target;
			}
			File temp = new File(target.getPath() + ".temp");
			HttpURLConnection conn = (HttpURLConnection) new URL(mUri.toString()).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			InputStream in = null;
			OutputStream out = null;
			try {
				int code = conn.getResponseCode();
				if (code != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + code + " for " + mUri);
				}
				in = conn.getInputStream();
				out = new FileOutputStream(temp);
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0) {
					out.write(buf, 0, n);
				}
				out.close();
				// Cleared so the finally block does not close the stream a second time.
				out = null;
				// The old target is removed first because File.renameTo onto an existing file can
				// fail, depending on the platform.
				if (target.exists()) {
					target.delete();
				}
				if (!temp.renameTo(target)) {
					throw new IOException("cannot rename " + temp + " to " + target);
				}
			} finally {
				if (out != null) {
					out.close();
				}
				if (in != null) {
					in.close();
				}
				// After a successful rename the temp file is gone, so this only removes a partial
				// file left by a failure.
				temp.delete();
				conn.disconnect();
			}
		}
	}
}

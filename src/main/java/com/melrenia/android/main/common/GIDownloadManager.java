/*
 * Downloads APK update files into a "melrenia" folder, either by queuing a request with a download
 * manager or by streaming the body over OkHttp. The three queuing entry points each build a
 * timestamped "update-….apk" name, save the expected location under the "downloadUrl" key in
 * AppConfig, and enqueue. The first two use the app's own DownloadManager wrapper and the third
 * uses the platform service. down() instead fetches the file on OkHttp's worker thread, writes it
 * itself and reports through OnDownloadListener. The index field is state shared between down()
 * and its callback, and each call resets it.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.downloadmanager.providers.DownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class GIDownloadManager {
	private Context context;
	/**
	 * Last progress percentage passed to onDownloading. down() resets it to 0 and its callback
	 * updates it on the OkHttp thread, so overlapping down() calls share and overwrite one value.
	 */
	int index = 0;
	public GIDownloadManager(Context context) {
		this.context = context;
	}

	/**
	 * @param url
	 * @param tit
	 *            标题
	 * @param descrip
	 *            描述
	 * @return 下载任务的id
	 */
	public long downloadManager(String url, String tit, String descrip) {
		// A null URL yields -1 instead of a task id; an empty string still goes on to build a
		// request.
		if (url == null) {
			return -1;
		}
		File tempFile;
		File dir = new File(Environment.getExternalStorageDirectory(), "melrenia");
		// Uses a millisecond timestamp in the name, and the same name goes to the request below,
		// so the stored path and the download's file name agree.
		tempFile = new File(dir, "update-" + System.currentTimeMillis() + ".apk");
		// Saves the full target path before enqueueing so other code can find the file later;
		// down() stores only the directory under this same key.
		AppConfig.getInistance(context).saveStr(
				"downloadUrl", tempFile.getAbsolutePath());

		DownloadManager dm = new DownloadManager(
				context.getContentResolver(), context.getPackageName());
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		request.setDescription(descrip);
		request.setTitle(tit);

		// 在SD卡中创建一个文件夹
		request.setDestinationInExternalPublicDir("melrenia",
				tempFile.getName());

		// 设置下载在通知栏中的显示状态
		request.setNotificationVisibility(2);

		// 设置下载到sd卡中文件的类型
		request.setMimeType("application/vnd.android.package-archive");
		return dm.enqueue(request);

	}

	public void downloadManager(String url) {
		if (AppMothod.isEmpty(url)) {
			return;
		}
		DownloadManager downloadManager = new DownloadManager(
				context.getContentResolver(), context.getPackageName());
		DownloadManager.Request request = new DownloadManager.Request(
				Uri.parse(url));
		request.setDescription("\u6b63\u5728\u4e0b\u8f7d...");
		request.setTitle("\u667a\u6167\u6c14\u8c61");
		// 设置是否可在download activity中显示出来
		request.setVisibleInDownloadsUi(true);
		// The timestamp is in seconds here, so two calls within the same second produce the same
		// file name.
		String filename = "update-" + System.currentTimeMillis() / 1000+".apk";
		String oldPath;
		// The base is the external storage root when mounted, otherwise the app's data directory
		// path built from the package name.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			oldPath = Environment.getExternalStorageDirectory()
					.getPath();
		} else {
			oldPath = Environment.getDataDirectory() +  "/data/" + context.getPackageName();
		}
		Log.e("dwoldpath", oldPath);
		// The stored path is base + "/melrenia/" + filename, e.g. "/sdcard" and "update-123.apk"
		// give "/sdcard/melrenia/update-123.apk".
		AppConfig.getInistance(context).saveStr(
				"downloadUrl", oldPath + File.separator+"melrenia"+File.separator+filename);
		request.setDestinationInExternalPublicDir("melrenia",
				filename);
		request.setNotificationVisibility(1);
// 设置下载到sd卡中文件的类型
		request.setMimeType("application/vnd.android.package-archive");
		// 设置下载在通知栏中的显示状态
		request.setNotificationVisibility(1);
		downloadManager.enqueue(request);// 这个是DownloadManager功能实现的方法
	}

	public void downloadManagernew(String url) {
		// The whole body sits in this try, so any failure, including one from the system service
		// or the query, is only logged.
		try {

			if (AppMothod.isEmpty(url)) {
				return;
			}
			android.app.DownloadManager downloadManager = (android.app.DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);// 获得系统服务，初始化下载管理器
			android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(
					Uri.parse(url));
			request.setDescription("\u6b63\u5728\u4e0b\u8f7d...");
			request.setTitle("\u667a\u6167\u6c14\u8c61");
			// 设置是否可在download activity中显示出来
			request.setVisibleInDownloadsUi(true);
			String filename = "update-" + System.currentTimeMillis() / 1000 + ".apk";
			String oldPath;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				oldPath = Environment.getExternalStorageDirectory().getPath();
			} else {
				oldPath = Environment.getDataDirectory() +  "/data/" + context.getPackageName();
			}
			oldPath=oldPath+File.separator+"melrenia"+File.separator+filename;
			Log.e("path",oldPath);
			AppConfig.getInistance(context).saveStr("downloadUrl", oldPath);
			request.setDestinationInExternalPublicDir("melrenia",filename);
			// 设置下载在通知栏中的显示状态
			request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

			Long id = downloadManager.enqueue(request);// 这个是DownloadManager功能实现的方法
			
			
			// Looks up the just-queued task by the id enqueue returned; the cursor is closed right
			// after the log line.
			android.app.DownloadManager.Query query =new android.app.DownloadManager.Query().setFilterById(id);
			Cursor cursor =downloadManager.query(query);
			Log.e("reson",cursor.getColumnIndex(android.app.DownloadManager.COLUMN_REASON)+"   ----"+cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS));
			cursor.close();

			
		} catch (Exception e) {
			Log.e("exception", String.valueOf(e.getMessage()), e);
		}
	}

	/**
	 * Unlike the queuing methods, there is no empty-URL check here before the request is built.
	 */
	public void down(String url,OnDownloadListener listener) {
		index = 0;
		String updateString="update-" + System.currentTimeMillis() / 1000 + ".apk";
		String oldPath;
		final String dirPath;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			oldPath = Environment.getExternalStorageDirectory().getPath();
		} else {
			oldPath = Environment.getDataDirectory() +  "/data/" + context.getPackageName();
		}
		dirPath=oldPath+File.separator+"melrenia";
		// Only the directory is stored under "downloadUrl", not the file path.
		AppConfig.getInistance(context).saveStr("downloadUrl", dirPath);
		OkHttpClient okHttpClient = new OkHttpClient();
		final Request request = new Request.Builder().url(url)  //请求接口
				.build();        //构建request对象

		// The call runs asynchronously and both callbacks run on an OkHttp worker thread, so
		// listeners must move any UI work to the main thread themselves.
		okHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				listener.onDownloadFailed(e);
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {

				InputStream is = null;
				byte[] buf = new byte[2048];
				int len = 0;
				FileOutputStream fos = null;
				File file1 = new File(dirPath);
				if (!file1.exists()) {
					file1.mkdirs();
				}
				File fileTemp=new File(file1,updateString);
				try {
					is = response.body().byteStream();
					// Turns a non-2xx status into an IOException so the catch below reports it
					// through onDownloadFailed.
					if (!response.isSuccessful()) {
						throw new IOException("HTTP " + response.code());
					}
					long total = response.body().contentLength();
					fos = new FileOutputStream(fileTemp);
					long sum = 0;
					while ((len = is.read(buf)) != -1) {
						fos.write(buf, 0, len);
						sum += len;
						// Example: with total 1,000,000 and sum 50,000, progress is 5; 5 > 0+3, so
						// 5 is reported and index becomes 5, and the next report needs more than
						// 8.
						int progress = (int) (sum * 1.0f / total * 100);
						// 下载中
						if(progress>(index+3)){
							index=progress;
							listener.onDownloading(progress);
						}
					}
					// Success is reported only after the whole body has been written and flushed,
					// with the file that was written.
					fos.flush();
					// 下载完成
					listener.onDownloadSuccess(fileTemp);
				} catch (Exception e) {
					listener.onDownloadFailed(e);
				} finally {
					// Both streams are closed here whether the copy finished or failed, and errors
					// while closing are dropped.
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							// 忽略关闭异常
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							// 忽略关闭异常
						}
					}
				}
			}
		});
	}

	/**
	 * Callbacks for down(), all run on the OkHttp worker thread; progress arrives in jumps of more
	 * than three points, not every percent.
	 */
	public interface OnDownloadListener {
		/**
		 * 下载成功之后的文件
		 */
		void onDownloadSuccess(File file);

		/**
		 * 下载进度
		 *
		 * @param progress
		 */
		void onDownloading(int progress);

		/**
		 * 下载异常信息
		 *
		 * @param e
		 */
		void onDownloadFailed(Exception e);
	}
}

/*
 * Downloads a plug-in file, installs it as a bundle, and then either opens it or just closes.
 * onCreate reads the extras and starts the download; DownloadProgressCallback updates the
 * PinProgressButton and, once the download succeeds, calls installPlugin, which runs del before
 * handing the file to InstallBundle. InstallResultCallback stores the bundle's activity name in
 * AppConfig under codeString, or clears that key when no bundle came back. FinishInstall then
 * deletes the downloaded file, reads the key back to decide whether installation succeeded, opens
 * the activity when is_open is OPEN_STATUS, and closes the screen. codeString therefore serves as
 * both the file's base name and the store key.
 */
package com.melrenia.android.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.plugin.InstallBundle;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.main.view.PinProgressButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.BundleContext;

public class DownloadPluginActivity extends Activity {
	private PinProgressButton pinProgressButton;
	private TextView proTv;
	public static final int OPEN_STATUS = 1;// 打开状态
	public static final int UNOPEN_STATUS = 0;// 未打开状态
	/**
	 * Holds the is_open extra; FinishInstall compares it only with OPEN_STATUS, so any other value
	 * closes the screen without opening the plug-in.
	 */
	private int is_open;
	/**
	 * The code extra; it is the downloaded file's base name and the AppConfig key whose value
	 * tells FinishInstall whether installation produced an activity.
	 */
	private String codeString;
	/**
	 * Parsed from pluginJson; its name appears in the download-failure toast, and it receives the
	 * install status before going to PluginDataService.install.
	 */
	private Plugin plugin;
	private BundleContext bundleContext;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 3544, 3545, 3546, 3547, 3548, 3549, 3550, 3551, 3552 });
	}

	/**
	 * Extras: title, content (shown while the plug-in downloads), pluginJson (the plug-in record),
	 * url (its file), code, and is_open (OPEN_STATUS, the default, opens the plug-in when it is
	 * installed; UNOPEN_STATUS returns).
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_plugin_layout);
		Intent intent = getIntent();
		codeString = intent.getStringExtra("code");
		is_open = intent.getIntExtra("is_open", OPEN_STATUS);
		plugin = JSON.parseObject(intent.getStringExtra("pluginJson"), Plugin.class);
		// Must be set before downloadApk starts, because installPlugin uses it when the download
		// finishes.
		bundleContext = ((WeatherApplication) getApplication()).getFrame().getSystemBundleContext();
		initView();
		downloadApk(intent.getStringExtra("url"), FileUtil.getAppRootPath(), codeString);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		pinProgressButton = (PinProgressButton) findViewById(R.id.pin_progress_2);
		proTv = (TextView) findViewById(R.id.txt_pro);
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			((TextView) findViewById(R.id.title_tv)).setText(title);
		}
		((TextView) findViewById(R.id.content_id)).setText(getIntent().getStringExtra("content"));
	}

	/**
	 * Downloads the plug-in file at uri into the folder path, as code.apk; it is installed when
	 * the download ends.
	 */
	public void downloadApk(String uri, String path,
			String code) {
		// path and code are joined with no separator, so path must already end with one: "a/" and
		// "x" give "a/x.apk".
		new HttpUtils().download(uri, path + code + ".apk", new DownloadProgressCallback(this));
	}

	/**
	 * Installs the downloaded file in place of the plug-in's older bundle.
	 */
	private void installPlugin(String path) {
		// del runs first, so the plug-in's existing bundle is already gone by the time
		// InstallBundle receives the new file.
		del(plugin);
		// The File travels with the callback, so the download can be deleted however installation
		// ends.
		new InstallBundle(bundleContext).installPlugin(bundleContext, path,
				new InstallResultCallback(this, new File(path)));
	}

	private void delFile(File zipFile) {
		FileUtil.deleteFile(zipFile);
	}

	/**
	 * Uninstalls the plug-in's installed bundle, if it has one.
	 */
	public void del(Plugin mplugin) {
		PluginDataService.removePlugin((WeatherApplication) getApplication(), mplugin);
	}

	/**
	 * Static nested class that holds the activity explicitly and receives xUtils progress, failure
	 * and success calls for the download.
	 */
	static class DownloadProgressCallback extends RequestCallBack<File> {
		DownloadPluginActivity activity;

		// 注册本类的 native 方法
		static {
			fixHelper.fixfunc(new int[] { 7523, 7524, 7525, 7526 });
		}

		DownloadProgressCallback(DownloadPluginActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onFailure(HttpException exception,
				String message) {
			// A failed download shows a toast with the plug-in's name and closes the screen
			// without installing anything.
			Toast.makeText(activity, "插件[" + activity.plugin.getName() + "]下载失败，请稍后再试",
					Toast.LENGTH_LONG).show();
			activity.finish();
		}

		@Override
		public void onLoading(long total, long current,
				boolean isUploading) {
			// When total is not positive, no progress is shown, which also avoids dividing by
			// zero.
			if (total > 0) {
				// Multiplying before dividing keeps integer precision: 3000 of 12000 bytes gives
				// 300000 / 12000 = 25. The arithmetic is done in long, so the product does not
				// overflow before the cast.
				int progress = (int) (current * 100 / total);
				activity.pinProgressButton.setProgress(progress);
				activity.proTv.setText(progress + "%");
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			activity.installPlugin(responseInfo.result.getAbsolutePath());
		}
	}

	/**
	 * Receives the result of InstallBundle.installPlugin: a status and the installed bundle, or
	 * null when no bundle was installed.
	 */
	static class InstallResultCallback implements installCallback {
		DownloadPluginActivity activity;
		private File file;

		// 注册本类的 native 方法
		static {
			fixHelper.fixfunc(new int[] { 7459, 7460 });
		}

		InstallResultCallback(DownloadPluginActivity activity, File file) {
			this.activity = activity;
			this.file = file;
		}

		@Override
		public void callback(int status, org.osgi.framework.Bundle bundle) {
			if (bundle == null) {
				// Not installed: nothing to open.
				AppConfig.getInistance(activity).removeStoreValue(activity.codeString);
				// With the key just removed, FinishInstall reports failure; runOnUiThread lets it
				// show the toast and finish the activity whichever thread this callback runs on.
				activity.runOnUiThread(new FinishInstall(activity, file));
				return;
			}
			// The plug-in's code names its bundle's activity (PluginDataService.removePlugin reads it).
			AppConfig.getInistance(activity).saveStr(activity.codeString, bundle.getBundleActivity());
			// The status from installation is set on the plug-in before it is passed to
			// PluginDataService.install.
			Plugin plugin = activity.plugin;
			plugin.setStatus(status);
			// Only the success listener runs FinishInstall on this path, so the file is deleted
			// and the screen closed once the install reports success.
			PluginDataService.install(activity, plugin, new PluginDataService.PluginDataInstallListener() {
				@Override
				public void onSuccess(Plugin installed) {
					new FinishInstall(activity, file).run();
				}
			});
		}
	}

	/**
	 * Final step on both install paths; it judges success only by whether codeString has a stored
	 * activity name.
	 */
	static class FinishInstall implements Runnable {
		DownloadPluginActivity activity;
		private File file;

		// 注册本类的 native 方法
		static {
			fixHelper.fixfunc(new int[] { 10958, 10959 });
		}

		FinishInstall(DownloadPluginActivity activity, File file) {
			this.activity = activity;
			this.file = file;
		}

		@Override
		public void run() {
			// The downloaded file is deleted first, whatever the outcome.
			activity.delFile(file);
			String pluginActivity = AppConfig.getInistance(activity).getStoreValue(activity.codeString);
			// null means the failure branch cleared the key or no name was ever saved for it.
			if (pluginActivity == null) {
				Toast.makeText(activity, "插件安装失败", Toast.LENGTH_LONG).show();
			} else if (activity.is_open == DownloadPluginActivity.OPEN_STATUS) {
				// setClassName(Context, String) takes the package from the context, so the plug-in
				// activity is resolved within this app's package.
				Intent intent = new Intent();
				intent.setClassName(activity, pluginActivity);
				activity.startActivity(intent);
			}
			// The screen closes in every case, including UNOPEN_STATUS after a successful install.
			activity.finish();
		}
	}
}

package com.melrenia.android.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ali.fixHelper;
import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.plugin.InstallBundle;
import com.melrenia.android.main.service.PluginDataService;
import com.melrenia.android.main.view.PinProgressButton;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.osgi.framework.BundleContext;

public class DownloadPluginActivity extends Activity {
	private PinProgressButton pinProgressButton;
	private TextView proTv;
	public static final int OPEN_STATUS = 1;// 打开状态
	public static final int UNOPEN_STATUS = 0;// 未打开状态
	private int is_open;
	private String codeString;
	private Plugin plugin;
	/**
	 * OSGi BundleContext, unrelated to the android.os.Bundle that onCreate takes.
	 */
	private BundleContext bundleContext;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 3544, 3545, 3546, 3547, 3548, 3549, 3550, 3551, 3552 });
	}

	static PinProgressButton access$2(DownloadPluginActivity activity) {
		return activity.pinProgressButton;
	}

	static String access$3(DownloadPluginActivity activity) {
		return activity.codeString;
	}

	static BundleContext access$4(DownloadPluginActivity activity) {
		return activity.bundleContext;
	}

	static int access$5(DownloadPluginActivity activity) {
		return activity.is_open;
	}

	static TextView access$7(DownloadPluginActivity activity) {
		return activity.proTv;
	}

	static Plugin access$0(DownloadPluginActivity activity) {
		return activity.plugin;
	}

	/**
	 * These accessors forward to the private installPlugin and delFile, so helper classes need not
	 * widen those methods.
	 */
	static void access$1(DownloadPluginActivity activity, String path) {
		activity.installPlugin(path);
	}

	static void access$6(DownloadPluginActivity activity, File file) {
		activity.delFile(file);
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
		new HttpUtils().download(uri, path + code + ".apk", new DownloadPluginActivity$1(this));
	}

	/**
	 * Installs the downloaded file in place of the plug-in's older bundle.
	 */
	private void installPlugin(String path) {
		del(plugin);
		new InstallBundle(bundleContext).installPlugin(bundleContext, path,
				new DownloadPluginActivity$2(this, new File(path)));
	}

	/**
	 * Takes a File, while installPlugin takes a path string.
	 */
	private void delFile(File zipFile) {
		FileUtil.deleteFile(zipFile);
	}

	/**
	 * Uninstalls the plug-in's installed bundle, if it has one.
	 */
	public void del(Plugin mplugin) {
		PluginDataService.removePlugin((WeatherApplication) getApplication(), mplugin);
	}
}

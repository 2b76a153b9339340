package com.melrenia.android.main.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.view.PinProgressButton;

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

	@Override
	protected native void onCreate(Bundle savedInstanceState);

	@Override
	public native void onResume();

	@Override
	public native void onPause();

	private native void initView();

	public native void downloadApk(String uri, String path,
			String code);

	private native void installPlugin(String path);

	/**
	 * Takes a File, while installPlugin takes a path string.
	 */
	private native void delFile(File zipFile);

	public native void del(Plugin mplugin);
}

package com.melrenia.android.main.activity;

import android.content.Intent;
import android.widget.Toast;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AppConfig;

import java.io.File;

class DownloadPluginActivity$3 implements Runnable {
	DownloadPluginActivity this$0;
	private File val$file;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 10958, 10959 });
	}

	DownloadPluginActivity$3(DownloadPluginActivity activity, File file) {
		this.this$0 = activity;
		this.val$file = file;
	}

	/**
	 * run takes no arguments, so the file must be captured at construction.
	 */
	@Override
	public void run() {
		DownloadPluginActivity.access$6(this$0, val$file);
		String activity = AppConfig.getInistance(this$0).getStoreValue(DownloadPluginActivity.access$3(this$0));
		if (activity == null) {
			Toast.makeText(this$0, "插件安装失败", Toast.LENGTH_LONG).show();
		} else if (DownloadPluginActivity.access$5(this$0) == DownloadPluginActivity.OPEN_STATUS) {
			Intent intent = new Intent();
			intent.setClassName(this$0, activity);
			this$0.startActivity(intent);
		}
		this$0.finish();
	}
}

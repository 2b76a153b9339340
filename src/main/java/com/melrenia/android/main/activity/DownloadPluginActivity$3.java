package com.melrenia.android.main.activity;

import com.ali.fixHelper;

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
	public native void run();
}

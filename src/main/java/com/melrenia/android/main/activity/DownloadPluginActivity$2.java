package com.melrenia.android.main.activity;

import com.ali.fixHelper;

import java.io.File;

import org.zenlavia.Bundle.installCallback;
import org.osgi.framework.Bundle;

class DownloadPluginActivity$2 implements installCallback {
	DownloadPluginActivity this$0;
	private File val$file;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 7459, 7460 });
	}

	DownloadPluginActivity$2(DownloadPluginActivity activity, File file) {
		this.this$0 = activity;
		this.val$file = file;
	}

	/**
	 * bundle here is an OSGi Bundle, not android.os.Bundle; file is the one given at construction.
	 */
	@Override
	public native void callback(int status, Bundle bundle);
}

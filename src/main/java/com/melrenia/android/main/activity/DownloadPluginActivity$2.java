package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.domain.Plugin;
import com.melrenia.android.main.service.PluginDataService;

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
	public void callback(int status, Bundle bundle) {
		if (bundle == null) {
			// Not installed: nothing to open.
			AppConfig.getInistance(this$0).removeStoreValue(DownloadPluginActivity.access$3(this$0));
			this$0.runOnUiThread(new DownloadPluginActivity$3(this$0, val$file));
			return;
		}
		// The plug-in's code names its bundle's activity (PluginDataService.removePlugin reads it).
		AppConfig.getInistance(this$0).saveStr(DownloadPluginActivity.access$3(this$0), bundle.getBundleActivity());
		Plugin plugin = DownloadPluginActivity.access$0(this$0);
		plugin.setStatus(status);
		PluginDataService.install(this$0, plugin, new PluginDataService.PluginDataInstallListener() {
			@Override
			public void onSuccess(Plugin installed) {
				new DownloadPluginActivity$3(this$0, val$file).run();
			}
		});
	}
}

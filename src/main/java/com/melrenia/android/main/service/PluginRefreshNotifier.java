/*
 * Delivers PluginRefresher's installed and not installed lists to onPluginListSuccess on the
 * handler's thread; it matches PluginListNotifier except for the type it keeps a reference to, and
 * skips a null listener.
 */
package com.melrenia.android.main.service;

import java.util.List;

class PluginRefreshNotifier implements Runnable {
	PluginRefresher refresher;

	private List installList;

	private PluginDataService.PluginDataServiceListener listener;

	private List unistallList;

	PluginRefreshNotifier(PluginRefresher refresher,
			PluginDataService.PluginDataServiceListener listener,
			List installList, List unistallList) {
		this.refresher = refresher;
		this.listener = listener;
		this.installList = installList;
		this.unistallList = unistallList;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		if (listener != null) {
			listener.onPluginListSuccess(installList, unistallList);
		}
	}
}

/*
 * Runs on the handler's thread to give PluginListLoader's two lists to onPluginListSuccess; the
 * raw List fields go to the generic parameters unchecked, which the annotation on run silences.
 */
package com.melrenia.android.main.service;

import java.util.List;

class PluginListNotifier implements Runnable {
	PluginListLoader loader;

	private List installList;

	private PluginDataService.PluginDataServiceListener listener;

	private List unistallList;

	PluginListNotifier(PluginListLoader loader,
			PluginDataService.PluginDataServiceListener listener,
			List installList, List unistallList) {
		this.loader = loader;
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

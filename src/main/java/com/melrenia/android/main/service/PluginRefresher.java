package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

/**
 * The Runnable refreshPluginList starts on a new thread. Its handler belongs to the caller's
 * thread.
 */
class PluginRefresher implements Runnable {
	private Context context;

	private Handler handler;

	private PluginDataService.PluginDataServiceListener listener;

	PluginRefresher(Context context, Handler handler,
			PluginDataService.PluginDataServiceListener listener) {
		this.context = context;
		this.handler = handler;
		this.listener = listener;
	}

	public void run() {
	}
}

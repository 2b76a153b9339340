package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

class PluginListLoader implements Runnable {
	private Context context;

	private Handler handler;

	private PluginDataService.PluginDataServiceListener listener;

	private String mobleNum;

	private String uuidString;

	/**
	 * The argument order is uuidString, then mobleNum.
	 */
	PluginListLoader(Context context, String uuidString, String mobleNum,
			Handler handler, PluginDataService.PluginDataServiceListener listener) {
		this.context = context;
		this.uuidString = uuidString;
		this.mobleNum = mobleNum;
		this.handler = handler;
		this.listener = listener;
	}

	/**
	 * Runs on the worker thread started by getPluginList, not on the handler's thread.
	 */
	public void run() {
	}
}

package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

/**
 * Extends Thread instead of Runnable. A Thread can be started only once, so use a new instance per
 * lookup.
 */
class AreaNameLoader extends Thread {
	private String areaName;

	private Context context;

	private Handler handler;

	private SelectCityService.SelectCityListener listener;

	AreaNameLoader(String areaName, Context context, Handler handler,
			SelectCityService.SelectCityListener listener) {
		this.areaName = areaName;
		this.context = context;
		this.handler = handler;
		this.listener = listener;
	}

	public void run() {
	}
}

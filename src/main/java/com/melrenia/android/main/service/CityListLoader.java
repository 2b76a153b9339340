package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

/**
 * The Runnable getChinaCities runs on its own thread. Its handler belongs to the calling thread.
 */
class CityListLoader implements Runnable {
	private String cityName;

	private Context context;

	private Handler handler;

	private SelectCityService.SelectCityListener listener;

	CityListLoader(Context context, String cityName, Handler handler,
			SelectCityService.SelectCityListener listener) {
		this.context = context;
		this.cityName = cityName;
		this.handler = handler;
		this.listener = listener;
	}

	public void run() {
	}
}

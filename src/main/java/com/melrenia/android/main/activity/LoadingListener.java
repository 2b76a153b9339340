/*
 * Implements LoadingService.LoadingListener for LoadingActivity, sending the address callback and
 * the weather-type callback to native methods.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LoadingService;

class LoadingListener implements LoadingService.LoadingListener {

	static {
		fixHelper.fixfunc(new int[]{12194, 12195, 12196});
	}

	LoadingListener(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

	@Override
	public native void onAddress(String address);

	@Override
	public native void onWeatherType();

	LoadingActivity loadingActivity;
}

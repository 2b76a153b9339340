/*
 * Receives the list of City objects from LoadingService.OnCitysListener and processes it natively
 * for the LoadingActivity stored at construction.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.service.LoadingService;

import java.util.List;

class LoadingCitysListener implements LoadingService.OnCitysListener {
	LoadingActivity loadingActivity;

	static {
		fixHelper.fixfunc(new int[]{9683, 9684});
	}

	@Override
	public native void onCitys(List<City> citys);

	LoadingCitysListener(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

}

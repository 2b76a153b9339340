/*
 * AsyncTask that turns String parameters into a list of City objects, with onPreExecute running on
 * the UI thread before the background work and onPostExecute after it. All three steps are native.
 * The Context and CityListServiceListener come from the constructor and are never read in Java.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.City;

import java.util.List;

class CityListService$1 extends AsyncTask<String, Void, List<City>> {
	private Context context;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{12233, 12234, 12235, 12236, 12237, 12238});
	}

	private CityListService.CityListServiceListener cityListServiceListener;

	CityListService$1(Context paramContext,
			CityListService.CityListServiceListener cityListServiceListener) {
		this.context = paramContext;
		this.cityListServiceListener = cityListServiceListener;
	}

	protected native List<City> doInBackground(String... params);

	protected native void onPostExecute(List<City> cityList);

	protected native void onPreExecute();
}

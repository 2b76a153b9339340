/*
 * AsyncTask holding a Context and a raw List whose only step is the native doInBackground; it
 * overrides neither onPreExecute nor onPostExecute, so AsyncTask's defaults run around it.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.List;

class CityListService$4 extends AsyncTask<Void, Void, Void> {

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{10941, 10942, 10943});
	}

	private Context context;
	private List cities;

	CityListService$4(Context paramContext, List paramList) {
		this.context = paramContext;
		this.cities = paramList;
	}

	protected native Void doInBackground(Void... params);
}

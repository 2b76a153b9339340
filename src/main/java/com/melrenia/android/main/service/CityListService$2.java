/*
 * AsyncTask built from a Context and a single City, taking no parameters and returning no result;
 * its pre-execute, background and post-execute steps are all native, and onPostExecute can only
 * receive null.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.City;

class CityListService$2 extends AsyncTask<Void, Void, Void> {
	private Context context;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{11815, 11816, 11817, 11818, 11819, 11820});
	}

	private City city;

	CityListService$2(Context paramContext, City paramCity) {
		this.context = paramContext;
		this.city = paramCity;
	}

	protected native Void doInBackground(Void... params);

	protected native void onPostExecute(Void result);

	protected native void onPreExecute();
}

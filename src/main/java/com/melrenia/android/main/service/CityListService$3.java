/*
 * AsyncTask holding a Context and a raw List, so the compiler does not fix the element type; it
 * has no parameters or result, and its three steps are native.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.AsyncTask;

import com.ali.fixHelper;

import java.util.List;

class CityListService$3 extends AsyncTask<Void, Void, Void> {
	private Context context;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{11910, 11911, 11912, 11913, 11914, 11915});
	}

	private List cityList;

	CityListService$3(Context paramContext, List paramList) {
		this.context = paramContext;
		this.cityList = paramList;
	}

	protected native Void doInBackground(Void... params);

	protected native void onPostExecute(Void result);

	protected native void onPreExecute();
}

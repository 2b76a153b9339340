/*
 * Location callback for CityListActivity: locationLoaded is declared native, and both the activity
 * in this$0 and the long val$time3 are fixed when the callback is built.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class CityListActivity$6 implements AsyncLocationLoader.LocationCallback {
	CityListActivity this$0;
	private long val$time3;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 24673, 24674 });
	}

	/**
	 * Static accessor for the callback's activity, so code holding only the callback, as
	 * CityListActivity$6$1 does in this$1, can reach it.
	 */
	static CityListActivity access$0(CityListActivity$6 callback) {
		return callback.this$0;
	}

	CityListActivity$6(CityListActivity activity, long time3) {
		this.this$0 = activity;
		this.val$time3 = time3;
	}

	@Override
	public native void locationLoaded(Location location);
}

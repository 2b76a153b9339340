/*
 * Address listener created with a CityListActivity$6 callback, kept in this$1, together with the
 * Location and the long val$time3 passed at construction. It receives a BaiduAddress in onSuccess,
 * which is declared native.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.service.LocationService;

class CityListActivity$6$1 implements LocationService.BaiduAddressListener {
	CityListActivity$6 this$1;
	private long val$time3;
	private Location val$location;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 19424, 19425 });
	}

	CityListActivity$6$1(CityListActivity$6 callback, Location location,
			long time3) {
		this.this$1 = callback;
		this.val$location = location;
		this.val$time3 = time3;
	}

	@Override
	public native void onSuccess(BaiduAddress baiduAddress);
}

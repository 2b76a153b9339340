/*
 * Address listener for CityListActivity that holds the activity in this$0 and the Location given
 * at construction. Its onSuccess, declared native, receives the BaiduAddress; unlike
 * CityListActivity$6$1 it carries no time value.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.service.LocationService;

class CityListActivity$7 implements LocationService.BaiduAddressListener {
	CityListActivity this$0;
	private Location val$location;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 24989, 24990 });
	}

	CityListActivity$7(CityListActivity activity, Location location) {
		this.this$0 = activity;
		this.val$location = location;
	}

	@Override
	public native void onSuccess(BaiduAddress baiduAddress);
}

/*
 * Receives the city list from CityListService on behalf of CityListActivity. The constructor fixes
 * the activity in this$0 and the long val$time1, and onCityListServiceSuccess, which receives the
 * list of City, is declared native.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.service.CityListService;

import java.util.List;

class CityListActivity$2 implements CityListService.CityListServiceListener {
	CityListActivity this$0;
	private long val$time1;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 25056, 25057 });
	}

	CityListActivity$2(CityListActivity activity, long time1) {
		this.this$0 = activity;
		this.val$time1 = time1;
	}

	@Override
	public native void onCityListServiceSuccess(List<City> list);
}

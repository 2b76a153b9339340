/*
 * Search listener that keeps the AddAttentionActivity it is built with; onSuccess is native and
 * receives the list of ChinaCity results, and a fixed array goes to fixHelper.fixfunc on class
 * load.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.service.UserService;

import java.util.List;

class CitySearchListener implements UserService.SearchListener
{
	AddAttentionActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4269, 4270});
	}
	
	CitySearchListener(AddAttentionActivity activity)
	{
		this.activity =activity;
	}

	@Override
	public native void onSuccess(List<ChinaCity> cities);
	
}

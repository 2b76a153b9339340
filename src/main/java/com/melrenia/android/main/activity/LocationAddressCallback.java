/*
 * Address listener that keeps the AddAttentionActivity it is built with; onSuccess is native, and
 * the class passes a fixed integer array to fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LocationService;

class LocationAddressCallback implements LocationService.AddressListener
{
	AddAttentionActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4400, 4401});
	}
	
	LocationAddressCallback(AddAttentionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void onSuccess(String address);
	
}

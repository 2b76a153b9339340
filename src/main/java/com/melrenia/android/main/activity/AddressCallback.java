/*
 * Address listener that keeps an AsyncLocationCallback in outer; onSuccess is native, and a fixed
 * integer array goes to fixHelper.fixfunc when the class loads.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LocationService;

class AddressCallback implements LocationService.AddressListener
{
	AsyncLocationCallback outer;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4887, 4888});
	}
	
	AddressCallback(AsyncLocationCallback outer)
	{
		this.outer = outer;
	}

	@Override
	public native void onSuccess(String address);
	
}

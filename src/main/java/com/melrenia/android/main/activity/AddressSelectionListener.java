/*
 * Location-selection listener that keeps the AddAttentionActivity it is built with; onSelection is
 * native, and the class passes a fixed integer array to fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LocationService;

class AddressSelectionListener implements LocationService.AddressLocationListener
{
	AddAttentionActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{3797, 3798});
	}
	
	AddressSelectionListener(AddAttentionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void onSelection(Location location);
	
}

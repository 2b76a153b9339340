/*
 * Location callback that keeps the AddAttentionActivity it is built with; locationLoaded is
 * native, and the class passes a fixed integer array to fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class AsyncLocationCallback implements AsyncLocationLoader.LocationCallback
{
	AddAttentionActivity activity;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4022, 4023});
	}
	
	AsyncLocationCallback(AddAttentionActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public native void locationLoaded(Location location);
	
}

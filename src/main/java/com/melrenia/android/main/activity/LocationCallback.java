/*
 * Holds a MinuteRainActivity and the Location given at construction, and receives a raw ResultMsg
 * in the native onNetSuccess. A MinuteRainCallback is built around an instance of this class.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;

class LocationCallback implements BaseService.BaseServiceListener{
	
	LocationCallback(MinuteRainActivity activity,Location location){
		
		this.activity = activity;
		
		this.location = location;
	}

	static{
		fixHelper.fixfunc(new int[]{5924, 5925});
	}

	MinuteRainActivity activity;
	
	private Location location;
	
	@Override
	public native void onNetSuccess(ResultMsg tag);
}

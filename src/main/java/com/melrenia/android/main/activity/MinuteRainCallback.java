/*
 * Receives a ResultMsg of MinuteRain through the BaseService listener interface. Unlike the other
 * callbacks here, it holds a LocationCallback rather than an activity; onNetSuccess is native.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.domain.ResultMsg;
import com.melrenia.android.core.service.BaseService;
import com.melrenia.android.main.domain.MinuteRain;

class MinuteRainCallback implements BaseService.BaseServiceListener<MinuteRain> {

	MinuteRainCallback(LocationCallback locationCallback){

		this.locationCallback = locationCallback;
	
	}
	
	static{
		fixHelper.fixfunc(new int[]{19733, 19734});
	}
	
	LocationCallback locationCallback;

	@Override
	public native void onNetSuccess(ResultMsg<MinuteRain> msg);
}

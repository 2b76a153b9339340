/*
 * Receives a BaiduAddress result as a LocationService.BaiduAddressListener for the
 * MinuteRainActivity it holds; onSuccess is native, and fixHelper.fixfunc is called when the class
 * initializes.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.service.LocationService;

class BaiduAddressCallback implements LocationService.BaiduAddressListener{

	BaiduAddressCallback(MinuteRainActivity activity){
		
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{5880, 5881});
	}
	
	MinuteRainActivity activity;

	@Override
	public native void onSuccess(BaiduAddress info);
}

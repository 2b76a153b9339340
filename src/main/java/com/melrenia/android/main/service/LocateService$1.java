package com.melrenia.android.main.service;

import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

class LocateService$1 implements BDLocationListener{
	LocateService outer;
	public void onReceiveLocation(BDLocation location){
    	if (location == null) {
			return;
		}
		// The fix is stored before the broadcast so that receivers can read it from Locate. Null
		// fixes are ignored and scanning continues.
		Locate.getInstance().setLocate(location);
		Intent _intent = new Intent(LocateService.ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS);
		outer.sendBroadcast(_intent);
		outer.stopSelf();
    }
	LocateService$1(LocateService outer,LocationClient locClient){
		this.outer = outer;
		this.locClient = locClient;
	}


		private LocationClient locClient;
}

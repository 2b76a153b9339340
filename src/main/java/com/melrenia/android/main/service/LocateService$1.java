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
		// The fix is stored before the broadcast and also carried in it under
		// KEY_LOCATE_SERVICE_LOCATE, where NotificationWeatherReceiver reads it. Null fixes are
		// ignored and scanning continues.
		Locate.getInstance().setLocate(location);
		Intent _intent = new Intent(LocateService.ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS);
		_intent.putExtra(LocateService.KEY_LOCATE_SERVICE_LOCATE, Locate.getInstance().getLocation());
		outer.sendBroadcast(_intent);
		// One fix is enough: the client stops scanning along with the service.
		locClient.stop();
		outer.stopSelf();
    }
	LocateService$1(LocateService outer,LocationClient locClient){
		this.outer = outer;
		this.locClient = locClient;
	}


		private LocationClient locClient;
}

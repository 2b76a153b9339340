package com.melrenia.android.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * This is a started service, not a bound one, because onBind returns null.
 */
public class LocateService extends Service {

	public LocateService() {
	}

	public static final String KEY_LOCATE_SERVICE_LOCATE = "KEY_LOCATE_SERVICE_LOCATE";

	private LocationClient mLocClient;

	public static final String ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS = "com.melrenia.android.main.service.LocateService.ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		if (mLocClient != null) {
			mLocClient.stop();
			mLocClient = null;
		}
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// 注册百度地图定位
		// A new start replaces the client, so the previous one is stopped first.
		if (mLocClient != null) {
			mLocClient.stop();
		}
		LocationClient locClient = new LocationClient(this);
		mLocClient = locClient;
		// The listener stops the service after the first non-null fix.
		locClient.registerLocationListener(new FirstFixListener(this, locClient));

		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Until a fix arrives, the client scans again every 5000 ms.
		option.setScanSpan(5000);// 每5000ms扫描一次
		option.setAddrType("all");
		option.setIsNeedAddress(true);
		locClient.setLocOption(option);
		locClient.start();
		// With START_STICKY the system may restart the service, and each start creates another
		// LocationClient in place of the stopped one.
		return START_STICKY;
	}


	static class FirstFixListener implements BDLocationListener{
		LocateService service;
		public void onReceiveLocation(BDLocation location){
	    	if (location == null) {
				return;
			}
			// The fix is stored before the broadcast and also carried in it under
			// KEY_LOCATE_SERVICE_LOCATE, where NotificationWeatherReceiver reads it. Null fixes are
			// ignored and scanning continues.
			Locate.getInstance().setLocate(location);
			Intent intent = new Intent(LocateService.ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS);
			intent.putExtra(LocateService.KEY_LOCATE_SERVICE_LOCATE, Locate.getInstance().getLocation());
			service.sendBroadcast(intent);
			// One fix is enough: the client stops scanning along with the service.
			locClient.stop();
			service.stopSelf();
	    }
		FirstFixListener(LocateService service,LocationClient locClient){
			this.service = service;
			this.locClient = locClient;
		}


			private LocationClient locClient;
	}
}

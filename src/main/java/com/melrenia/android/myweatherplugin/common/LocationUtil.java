/*
 * Configures an AMap location client for high-accuracy mode with a 2000 ms interval, registers a
 * listener that forwards each result to the callback, and starts locating. A result with error
 * code 0 is copied into an android Location and passed to locationLoaded. Anything else goes to
 * locationLoadedFail with the SDK's error text, or a fixed message when the result is null. With a
 * null callback, results are dropped but locating keeps running.
 */
package com.melrenia.android.myweatherplugin.common;

import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位：按高精度模式每2秒定位一次，每次结果交给回调，直到调用方停止定位。
 */
public class LocationUtil {

	public interface LocationCallback {
		void locationLoaded(Location location);

		void locationLoadedFail(String errorInfo);
	}

	public static void initLocation(AMapLocationClient locationClient, final LocationCallback callback) {
		AMapLocationClientOption option = new AMapLocationClientOption();
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);
		option.setInterval(2000);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation amapLocation) {
				if (callback == null) {
					return;
				}
				if (amapLocation != null && amapLocation.getErrorCode() == 0) {
					// The Location copy constructor hands the callback a plain Location built from
					// the AMap result.
					callback.locationLoaded(new Location(amapLocation));
				} else {
					callback.locationLoadedFail(amapLocation == null ? "定位失败" : amapLocation.getErrorInfo());
				}
			}
		});
		locationClient.startLocation();
	}
}

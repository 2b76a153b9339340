/*
 * Static checks of device state through Android system services: whether the GPS and network
 * location providers are enabled, and whether an active network is connected. Each returns false
 * rather than failing when the needed service is unavailable.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 设备状态信息：GPS、网络定位（AGPS）是否开启，网络是否连接
 */
public class DeviceStatusInfo {

	/**
	 * GPS定位是否开启
	 */
	public static boolean isGPSEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return false;
		}
		// isProviderEnabled reflects the location setting only; true does not mean a position fix
		// is available.
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 网络辅助定位（基站、WLAN）是否开启
	 */
	public static boolean isAGPSEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (locationManager == null) {
			return false;
		}
		return locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/**
	 * 网络是否已连接
	 */
	public static boolean isNetworkConnected(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager == null) {
			return false;
		}
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// With no active default network the info is null, which counts as not connected.
		return networkInfo != null && networkInfo.isConnected();
	}
}

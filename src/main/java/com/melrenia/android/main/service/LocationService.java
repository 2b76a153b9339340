package com.melrenia.android.main.service;

import android.location.Location;

import com.melrenia.android.main.domain.BaiduAddress;

/**
 * 与百度地图相关服务
 */
public class LocationService {

	/** 请求地址 */
	public interface BaiduAddressListener {
		public void onSuccess(BaiduAddress address);
	}

	/** 请求地址 */
	public interface AddressListener {
		public void onSuccess(String address);
	}

	/** 地址转经纬度 */
	public interface AddressLocationListener {
		public void onSelection(Location location);
	}

	/** 请求地址 */
	public static void requestLocationAddress(final Location location, final BaiduAddressListener baiduAddressListener) {
		// The listener is called only when the address is non-null. The call must be made on the
		// main thread.
		new LocationService$1(baiduAddressListener).execute(location);
	}

	/** 地址转经纬度 */
	public static void requestLocationByAddress(final String address, final AddressLocationListener addressLocationListener) {
		// The listener receives the result even when it is null.
		new LocationService$2(address, addressLocationListener).execute();
	}

	/** 请求地址 */
	public static void requestLocationAddress(Location location, final AddressListener addressListener) {
		// The location must be non-null, because its coordinates are read here on the caller's
		// thread.
		new LocationService$3(location, addressListener).execute(location.getLatitude(), location.getLongitude());
	}
	
	public static void requestFuturecastTable() {
	}
}

/*
 * Package-private geocoding helpers that call LocationDataApi in both directions, coordinates to
 * address and address to coordinates, and return null on null or empty input before any request is
 * made.
 */
package com.melrenia.android.main.service;

import android.location.Location;

import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.main.domain.BaiduAddress;

/**
 * 百度地理编码数据：坐标与地址互查，供 LocationService 的后台任务调用（须在工作线程中执行）
 */
class LocationJavaData {

	/**
	 * 坐标查地址，请求失败时返回 null
	 */
	static BaiduAddress getAddrByBaidu(Location location) {
		if (location == null) {
			return null;
		}
		return LocationDataApi.getBaiduAddress(location);
	}

	/**
	 * 地址查坐标，请求失败时返回 null
	 */
	static Location getLocationByBaidu(String address) {
		if (address == null || address.length() == 0) {
			return null;
		}
		return LocationDataApi.getLocationByAddress(address);
	}

	/**
	 * 坐标查地址，返回“省,市,区县”，请求失败时返回 null
	 */
	static String getAddress(double latitude, double longitude) {
		Location location = new Location("");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		BaiduAddress baiduAddress = LocationDataApi.getBaiduAddress(location);
		// A reply without an address component gives null rather than a partial string.
		if (baiduAddress == null || baiduAddress.getAddressComponent() == null) {
			return null;
		}
		BaiduAddress.AddressComponent component = baiduAddress.getAddressComponent();
		StringBuilder builder = new StringBuilder();
		// A null part is appended as the text null: for example, province P, city C and no
		// district give "P,C,null".
		builder.append(component.getProvince()).append(",")
				.append(component.getCity()).append(",")
				.append(component.getDistrict());
		return builder.toString();
	}
}

/*
 * Process-wide holder of the last BDLocation, created lazily under a lock. setLocate stores a
 * result, and getLocation converts it to an Android Location.
 */
package com.melrenia.android.main.service;

import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;

/**
 * 保存 LocateService 最近一次的定位结果，供收到定位成功广播的一方读取
 */
public class Locate {

	private static Locate instance;

	private BDLocation locate;

	private Locate() {
	}

	public static synchronized Locate getInstance() {
		if (instance == null) {
			instance = new Locate();
		}
		return instance;
	}

	public BDLocation getLocate() {
		return locate;
	}

	public void setLocate(BDLocation locate) {
		this.locate = locate;
	}

	/**
	 * 最近一次定位结果转换成 Location，没有定位结果时返回 null
	 */
	public Location getLocation() {
		if (locate == null) {
			return null;
		}
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(locate.getLatitude());
		location.setLongitude(locate.getLongitude());
		location.setAccuracy(locate.getRadius());
		// The timestamp is the moment of this call, not the time the fix was taken.
		location.setTime(System.currentTimeMillis());
		return location;
	}
}

/*
 * Holds a latitude and longitude pair as doubles; its native accessors are registered through
 * fixHelper by the static block when the class loads.
 */
package com.melrenia.android.gis.test;

import com.ali.fixHelper;

public class GILocation {
	/**
	 * 纬度
	 */
	private double latitude;
	/**
	 * 经度
	 */
	private double longitude;

	// 注册由 fixHelper 提供实现的方法
	static {
		fixHelper.fixfunc(new int[]{20915, 20916, 20917, 20918, 20919});
	}

	public native double getLatitude();

	public native void setLatitude(double latitude);

	public native double getLongitude();

	public native void setLongitude(double longitude);

}

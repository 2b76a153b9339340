// Stand-in for the AMap location SDK's request options (com.amap.api.location.AMapLocationClientOption).
package com.amap.api.location;

public class AMapLocationClientOption {

	public enum AMapLocationMode {
		/** Network only. */
		Battery_Saving,
		/** GPS only. */
		Device_Sensors,
		/** GPS and network. */
		Hight_Accuracy
	}

	AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
	long interval = 2000;
	boolean onceLocation;
	boolean needAddress = true;

	public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
		this.locationMode = mode;
		return this;
	}

	/** Milliseconds between fixes. */
	public AMapLocationClientOption setInterval(long interval) {
		this.interval = interval;
		return this;
	}

	/** true: one fix per start. */
	public AMapLocationClientOption setOnceLocation(boolean once) {
		this.onceLocation = once;
		return this;
	}

	/** true: look up the city of each fix. */
	public AMapLocationClientOption setNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
		return this;
	}
}

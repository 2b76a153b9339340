// Stand-in for the Baidu location SDK's request options (com.baidu.location.LocationClientOption):
// the settings LocationClient reads (coordinate type, scan span, providers).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		/** GPS and network. */
		Hight_Accuracy,
		/** Network only. */
		Battery_Saving,
		/** GPS only. */
		Device_Sensors
	}

	String coorType = "gcj02";
	int scanSpan = 0;
	boolean isNeedAddress = false;
	boolean openGps = false;
	String addrType;
	LocationMode locationMode;

	/** "bd09ll" (Baidu lat/lon), "gcj02"; any other value gives the default gcj02. */
	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	/** Milliseconds between fixes; below 1000 the client locates once per start or request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}
}

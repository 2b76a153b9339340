package com.melrenia.android.trafficweather.domain;

/**
 * One point of a road section in the binary traffic file: position, weather level and the colour
 * drawn for that level.
 */
public class RoadPoint {
	private double latitude;
	private double longitude;
	private int color;
	private int iLevel;

	public RoadPoint() {
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public int getiLevel() {
		return iLevel;
	}

	public void setiLevel(int iLevel) {
		this.iLevel = iLevel;
	}
}

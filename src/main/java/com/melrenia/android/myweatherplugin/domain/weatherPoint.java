/*
 * Plain holder for one x, y pair; both values default to 0.0 when never set.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 等值线上的一个点（JSON 的 x、y，地图坐标）。
 */
public class weatherPoint {
	private double x;
	private double y;

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}
}

/*
 * Holds one point of a wind circle, longitude X and latitude Y, both kept as unparsed strings.
 */
package com.melrenia.android.typhoon.domain;

/**
 * 风圈上的一个点（经度X，纬度Y）
 */
public class Points {
	private String X;
	private String Y;

	public void setX(String X) {
		this.X = X;
	}

	public String getX() {
		return this.X;
	}

	public void setY(String Y) {
		this.Y = Y;
	}

	public String getY() {
		return this.Y;
	}
}

/*
 * Plain holder for one live typhoon position: an identifier string, longitude and latitude as
 * doubles, and the point sets for the seven, ten and twelve circles. Each value is written and
 * read through a matching accessor with no checks. Coordinates default to 0.0 and the point sets
 * to null until their setters run.
 */
package com.melrenia.android.typhoon.domain;

/**
 * 
 * 台风实况七，十，十二级点位
 * 
 * 
 */
public class TyphoonWindLoop {

	private String BianHao;
	private double Longitude;
	private double Latitude;
	/**
	 * Each of these fields has the same name as its type, and Java tells them apart by context, so
	 * the declarations and setters compile as written.
	 */
	private SevenCirclePoints SevenCirclePoints;
	private TenCirclePoints TenCirclePoints;
	private TwelveCirclePoints TwelveCirclePoints;

	public void setBianHao(String BianHao) {
		this.BianHao = BianHao;
	}

	public String getBianHao() {
		return this.BianHao;
	}

	public void setLongitude(double Longitude) {
		this.Longitude = Longitude;
	}

	public double getLongitude() {
		return this.Longitude;
	}

	public void setLatitude(double Latitude) {
		this.Latitude = Latitude;
	}

	public double getLatitude() {
		return this.Latitude;
	}

	public void setSevenCirclePoints(SevenCirclePoints SevenCirclePoints) {
		this.SevenCirclePoints = SevenCirclePoints;
	}

	public SevenCirclePoints getSevenCirclePoints() {
		return this.SevenCirclePoints;
	}

	public void setTenCirclePoints(TenCirclePoints TenCirclePoints) {
		this.TenCirclePoints = TenCirclePoints;
	}

	public TenCirclePoints getTenCirclePoints() {
		return this.TenCirclePoints;
	}

	public void setTwelveCirclePoints(TwelveCirclePoints TwelveCirclePoints) {
		this.TwelveCirclePoints = TwelveCirclePoints;
	}

	public TwelveCirclePoints getTwelveCirclePoints() {
		return this.TwelveCirclePoints;
	}
}

/*
 * Holds one current reading of a weather element, parsed from a SOAP response object or filled
 * field by field through the setters. The constructor turns each named property into text and
 * builds a map Point from the X and Y properties.
 */
package com.melrenia.android.main.domain;

import com.esri.core.geometry.Point;

import org.ksoap2.serialization.SoapObject;

/**
 * 气象要素当前统计数据
 */
public class CurrentWeatherInfo {
	private String type;
	private String value;
	private String dateTime;
	private String fileName;
	private String title;
	private Point point;

	public CurrentWeatherInfo(SoapObject soapObject) {
		// Each property is read by its exact name and turned into a string; a null value throws
		// NullPointerException on toString.
		this.type = soapObject.getProperty("Type").toString();
		this.value = soapObject.getProperty("Value").toString();
		this.dateTime = soapObject.getProperty("DateTime").toString();
		this.fileName = soapObject.getProperty("FileName").toString();
		this.title = soapObject.getProperty("Title").toString();
		// X becomes the point's x and Y its y; text that is not a number throws
		// NumberFormatException.
		this.point = new Point(Double
				.parseDouble(soapObject.getProperty("X").toString()), Double
				.parseDouble(soapObject.getProperty("Y").toString()));
	}

	public CurrentWeatherInfo() {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getDateTime() {
		return dateTime;
	}

	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Point getPoint() {
		return point;
	}

	public void setPoint(Point point) {
		this.point = point;
	}
}

/*
 * Describes one entry of a file list built on BaseFileItem and supplies the title and time that
 * BaseFileItem reads through getTitle and getDateTime. An entry comes either from a title and time
 * or from a SOAP object with FileName and Title. The other data fields are set only through
 * setters.
 */
package com.melrenia.android.myweatherplugin.domain;

import com.melrenia.android.gis.domain.BaseFileItem;

import org.ksoap2.serialization.SoapObject;

public class FileItem extends BaseFileItem{
	private String dateTime;
	private String title;
	private String filename;
	/**
	 * 现报时间列表标志
	 */
	public static final String NOWCASTING = "[HOLDER]";
	
	/**
	 * Set only through setNow, so it stays false by default.
	 */
	private boolean isNow;
	private String clippedContour;
	
	
	
	public String getClippedContour() {
		return clippedContour;
	}
	public void setClippedContour(String clippedContour) {
		this.clippedContour = clippedContour;
	}
	public String getStations() {
		return stations;
	}
	public void setStations(String stations) {
		this.stations = stations;
	}


	private String windD;
	private String contour;
	/**
	 * Starts as an empty string, while windD, contour, clippedContour and stations start null.
	 */
	private String micaps4="";
	private String stations;
	/**
	 * filename is left null by this constructor, so getFilename returns null until setFilename is
	 * called.
	 */
	public FileItem(String title, String dateTime) {
		this.title=title;
		this.dateTime=dateTime;
	}
	/**
	 * The SOAP FileName value goes into dateTime and filename.
	 */
	public FileItem(SoapObject subJsonObj) {
		dateTime = subJsonObj.getProperty("FileName").toString();
		filename = dateTime;
		title = subJsonObj.getProperty("Title").toString();
	}
	
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getWindD() {
		return windD;
	}
	public void setWindD(String windD) {
		this.windD = windD;
	}
	public String getMicaps4() {
		return micaps4;
	}
	public void setMicaps4(String micaps4) {
		this.micaps4 = micaps4;
	}
	public String getContour() {
		return contour;
	}
	public void setContour(String contour) {
		this.contour = contour;
	}



	/**
	 * @return the dateTime
	 */
	@Override
	public String getDateTime() {
		return dateTime;
	}

	/**
	 * @param dateTime the dateTime to set
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * Overrides BaseFileItem so its callers receive this entry's title.
	 */
	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public boolean isNow() {
		return isNow;
	}
	public void setNow(boolean isNow) {
		this.isNow = isNow;
	}
}

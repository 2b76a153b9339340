/*
 * Describes one sea-area outline. The constructor reads id, dash flag and border width from the
 * attributes of the XML element the parser is on. The outline points start null and must be
 * supplied through setLocations. The color begins as a fixed ARGB value and can be changed through
 * the public field or its setter.
 */
package com.melrenia.android.typhoon.domain;

import android.graphics.Color;
import android.location.Location;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SeaArea {
	private String id;

	private String isDash;
	private int boardWidth;
	public int color = Color.parseColor("#FF0c84fd");
	private List<Location> locations;

	/**
	 * The parser must be on the element's start tag, because the attributes are read with an empty
	 * namespace. BorderWidth must be integer text; an absent or non-numeric value makes
	 * Integer.valueOf throw NumberFormatException.
	 */
	public SeaArea(XmlPullParser parser) {
		this.id = parser.getAttributeValue("","Id");
		this.isDash = parser.getAttributeValue("", "IsDash");
		this.boardWidth = Integer.valueOf(parser.getAttributeValue("", "BorderWidth"));
	}
	
	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public List<Location> getLocations() {
		return locations;
	}

	public void setLocations(List<Location> locations) {
		this.locations = locations;
	}

	public String getIsDash() {
		return isDash;
	}

	public void setIsDash(String isDash) {
		this.isDash = isDash;
	}

	public int getBoardWidth() {
		return boardWidth;
	}

	public void setBoardWidth(int boardWidth) {
		this.boardWidth = boardWidth;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}


}

/*
 * Describes one closed polygon. The constructor takes the id and border style from the parser's
 * current XML element, while the outline points are supplied afterward through setLocations. The
 * color can be changed through setColor or by writing the public color field directly.
 */
package com.melrenia.android.myweatherplugin.domain;

import android.graphics.Color;
import android.location.Location;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/** 
* 闭合多边形
*/
public class SeaArea {
	//(255,12,132,253)
	public int color = Color.parseColor("#FF0c84fd");
	private List<Location> locations;
	private String isDash;
	private int boardWidth;
	private String id;
	
	/**
	 * The parser must be positioned on the element carrying the Id, IsDash and BorderWidth
	 * attributes. A missing or non-integer BorderWidth makes Integer.valueOf throw
	 * NumberFormatException, while a missing Id or IsDash just leaves null.
	 */
	public SeaArea(XmlPullParser node) {
		String id=node.getAttributeValue("","Id");
		String isDash = node.getAttributeValue("", "IsDash");
		int boardWidth = Integer.valueOf(node.getAttributeValue("",
				"BorderWidth"));
		this.id=id;
		this.isDash=isDash;
		this.boardWidth=boardWidth;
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

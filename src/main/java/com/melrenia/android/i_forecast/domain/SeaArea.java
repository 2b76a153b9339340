/*
 * Describes one drawn area read from an XML element. The constructor takes the Id, IsDash and
 * BorderWidth attributes from the parser's current element. The point list and the color are set
 * afterwards through setters.
 */
package com.melrenia.android.i_forecast.domain;

import android.graphics.Color;
import android.location.Location;

import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SeaArea {

	/**
	 * Each instance starts with this same parsed color until setColor replaces it.
	 */
	public  int color=Color.parseColor("#FF0c84fd");
	private String id;// 标识
	private int boardWidth;// 边框宽度
	private String isDash;
	/**
	 * The constructor never fills this list, so it stays null until setLocations is called.
	 */
	private List<Location> locations;

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	/**
	 * The parser must sit on a start tag that carries these attributes; only attributes are read
	 * here, and the parser position is left unchanged.
	 */
	public SeaArea(XmlPullParser parser) {
		id = parser.getAttributeValue("", "Id");
		isDash = parser.getAttributeValue("", "IsDash");
		// Integer.valueOf throws NumberFormatException when BorderWidth is absent or not an
		// integer, so construction fails for such an element.
		boardWidth = Integer.valueOf(parser.getAttributeValue("", "BorderWidth"));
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

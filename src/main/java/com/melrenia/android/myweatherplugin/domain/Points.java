/*
 * Holds a list of weatherPoint entries in a package-private field and stores it without copying.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

public class Points {
 List<weatherPoint> points;

public List<weatherPoint> getPoints() {
	return points;
}

public void setPoints(List<weatherPoint> points) {
	this.points = points;
}
 
}

/*
 * Plain holder for one fill region: a float fill value, a colour string and the list of Points
 * lines that outline it. Nothing parses the colour here, so callers split the a,r,g,b text
 * themselves.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 一个填色区域：填充值、颜色（"a,r,g,b"）和组成轮廓的各条线。
 */
public class polygonInfo {
	private float value;
	private String color;
	private List<Points> lines;

	public float getValue() {
		return value;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public List<Points> getLines() {
		return lines;
	}

	public void setLines(List<Points> lines) {
		this.lines = lines;
	}
}

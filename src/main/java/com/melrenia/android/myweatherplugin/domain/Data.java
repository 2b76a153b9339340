/*
 * Wrapper around one GraphicInfo; getData returns null until the field is set.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 等值线 JSON 的外层：{"data": {...}}。
 */
public class Data {
	private GraphicInfo data;

	public GraphicInfo getData() {
		return data;
	}

	public void setData(GraphicInfo data) {
		this.data = data;
	}
}

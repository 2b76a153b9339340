/*
 * Plain holder for an isoline map title and its list of fill regions; the getters return whatever
 * was last set, null by default, and the list is stored as given.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 等值线图：标题和各填色区域。
 */
public class GraphicInfo {
	private String title;
	private List<polygonInfo> regions;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<polygonInfo> getRegions() {
		return regions;
	}

	public void setRegions(List<polygonInfo> regions) {
		this.regions = regions;
	}
}

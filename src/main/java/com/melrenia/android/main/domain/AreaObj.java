package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 预警区域
 * <p>
 * An area read from the alarm area XML: its id (the area name) and one coordinate list per
 * ring of its boundary.
 */
public class AreaObj {
	private String id;
	private List<List<PointD>> coordsList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public List<List<PointD>> getCoordsList() {
		return coordsList;
	}

	public void setCoordsList(List<List<PointD>> coordsList) {
		this.coordsList = coordsList;
	}

}

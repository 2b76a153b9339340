/*
 * Boundary rings as nested lists: rings, then points, then a two-number pair; e.g.
 * getRings().get(0).get(0).get(1) is the first point's latitude in the first ring.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 新安江流域边界（asset xaj.json）：rings 中每个环为 [经度, 纬度] 点的列表。
 */
public class Xaj {
	private List<List<List<Double>>> rings;

	public List<List<List<Double>>> getRings() {
		return rings;
	}

	public void setRings(List<List<List<Double>>> rings) {
		this.rings = rings;
	}
}

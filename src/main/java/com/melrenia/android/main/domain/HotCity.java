/*
 * Holds the popular city list as HotCityInfo entries; the list is null until setPopularCities
 * stores one.
 */
package com.melrenia.android.main.domain;

import java.util.List;

/**
 * 热门城市数据
 */
public class HotCity {
	private List<HotCityInfo> popularCities;

	public List<HotCityInfo> getPopularCities() {
		return popularCities;
	}

	public void setPopularCities(List<HotCityInfo> popularCities) {
		this.popularCities = popularCities;
	}

}

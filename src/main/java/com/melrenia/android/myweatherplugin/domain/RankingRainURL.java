/*
 * Holds three ranking URLs (city, province, nationwide automatic station) on top of what
 * RankingURL carries, and joins them into one string in toString.
 */
package com.melrenia.android.myweatherplugin.domain;

/**
 * 降雨统计实体类
 * 
 * 
 */
public class RankingRainURL extends RankingURL {
	// 城市排名
	private String cityUrl;
	// 省排名
	private String proUrl;
	// 全国自动站排名
	private String countryUrl;

	public String getCityUrl() {
		return cityUrl;
	}

	public void setCityUrl(String cityUrl) {
		this.cityUrl = cityUrl;
	}

	public String getProUrl() {
		return proUrl;
	}

	public void setProUrl(String proUrl) {
		this.proUrl = proUrl;
	}

	public String getCountryUrl() {
		return countryUrl;
	}

	public void setCountryUrl(String countryUrl) {
		this.countryUrl = countryUrl;
	}

	@Override
	public String toString() {
		// Joins the URLs with "@" in the order city, province, country; a null field is appended
		// as the text "null", e.g. only cityUrl set to "a" gives "a@null@null".
		StringBuffer sb = new StringBuffer();
		sb.append(cityUrl).append("@").append(proUrl).append("@")
				.append(countryUrl);
		return sb.toString();
	}

}

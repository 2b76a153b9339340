/*
 * Adds three URL strings, for city, pro and country, to what RankingURL holds, through plain
 * getters and setters with no validation.
 */
package com.melrenia.android.i_forecast.domain;

public class RankingRainURL extends RankingURL {

	private String cityUrl;

	private String proUrl;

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

}

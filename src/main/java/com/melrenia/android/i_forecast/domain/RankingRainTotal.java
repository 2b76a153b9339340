/*
 * Plain data holder for one rainfall ranking result. It carries three lists of Ranking entries and
 * a set of count and text values, all kept as strings, with no parsing or checks. Each getter
 * hands back the very list or string that was set, so a caller that changes a returned list
 * changes it for every other holder of that reference.
 */
package com.melrenia.android.i_forecast.domain;

import java.util.List;

public class RankingRainTotal {

	private String rainPyl;
	private List<Ranking> stationRanking;
	private List<Ranking> cityRanking;

	/**
	 * The capital first letter sets this field apart from its setter parameter, which differs only
	 * by case.
	 */
	private List<Ranking> CountryRanking;

	private String rainStationCount;// 今天已有降水报讯自动站数量

	private String areaRain;

	private String rain20Count;// 20毫米以上降水站点数量

	/**
	 * Like rain20Count, this count is stored as text and must be converted by the caller before
	 * any arithmetic.
	 */
	private String rain30Count;

	private String rain50Count;

	/**
	 * The three Str fields are stored and returned unchanged; this class neither builds nor
	 * formats them.
	 */
	private String rain20Str;

	private String rain30Str;

	private String rain50Str;

	public String getRainPyl() {
		return rainPyl;
	}

	public void setRainPyl(String rainPyl) {
		this.rainPyl = rainPyl;
	}

	public List<Ranking> getStationRanking() {
		return stationRanking;
	}

	public void setStationRanking(List<Ranking> stationRanking) {
		this.stationRanking = stationRanking;
	}

	public List<Ranking> getCityRanking() {
		return cityRanking;
	}

	public void setCityRanking(List<Ranking> cityRanking) {
		this.cityRanking = cityRanking;
	}

	public List<Ranking> getCountryRanking() {
		return CountryRanking;
	}

	public void setCountryRanking(List<Ranking> countryRanking) {
		// The parameter name differs from the field only by case, so the plain assignment reaches
		// the field without a this qualifier.
		CountryRanking = countryRanking;
	}

	public String getRainStationCount() {
		return rainStationCount;
	}

	public void setRainStationCount(String rainStationCount) {
		this.rainStationCount = rainStationCount;
	}

	public String getAreaRain() {
		return areaRain;
	}

	public void setAreaRain(String areaRain) {
		this.areaRain = areaRain;
	}

	public String getRain20Count() {
		return rain20Count;
	}

	public void setRain20Count(String rain20Count) {
		this.rain20Count = rain20Count;
	}

	public String getRain30Count() {
		return rain30Count;
	}

	public void setRain30Count(String rain30Count) {
		this.rain30Count = rain30Count;
	}

	public String getRain50Count() {
		return rain50Count;
	}

	public void setRain50Count(String rain50Count) {
		this.rain50Count = rain50Count;
	}

	public String getRain20Str() {
		return rain20Str;
	}

	public void setRain20Str(String rain20Str) {
		this.rain20Str = rain20Str;
	}

	public String getRain30Str() {
		return rain30Str;
	}

	public void setRain30Str(String rain30Str) {
		this.rain30Str = rain30Str;
	}

	public String getRain50Str() {
		return rain50Str;
	}

	public void setRain50Str(String rain50Str) {
		this.rain50Str = rain50Str;
	}

}

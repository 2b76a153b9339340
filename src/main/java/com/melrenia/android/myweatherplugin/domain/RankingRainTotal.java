/*
 * Holds rainfall statistics as plain strings, together with three ranking lists of Ranking
 * entries: station, city and country. It has no logic of its own. Values are set and read through
 * the accessors without any parsing or checking, so each count or amount stays exactly the text it
 * was given.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 
 * 降水统计信息
 */
public class RankingRainTotal {
	/**
	 * Counts and area rainfall are kept as strings, not numbers, so callers must parse them before
	 * any arithmetic; each stays null until its setter is called.
	 */
	private String  rainStationCount,areaRain,rain20Count,rain30Count,rain50Count;
	private String rain20Str,rain30Str,rain50Str;
	private String rainPyl;
	
	private List<Ranking> stationRanking;

	private List<Ranking> cityRanking;

	/**
	 * The getter and setter for this field are still named getCountryRanking and
	 * setCountryRanking; setCountryRanking assigns it without this because the parameter name
	 * differs only in case.
	 */
	private List<Ranking> CountryRanking;

	
	public String getRainPyl() {
		return rainPyl;
	}

	public void setRainPyl(String rainPyl) {
		this.rainPyl = rainPyl;
	}

	public List<Ranking> getStationRanking() {
		return stationRanking;
	}

	/**
	 * The caller's list itself is stored, not a copy, so later changes to that list show through
	 * getStationRanking; the city and country setters behave the same way.
	 */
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

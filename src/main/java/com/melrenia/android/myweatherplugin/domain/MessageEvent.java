/*
 * Plain holder for one ranking message. Every field is independent and stays null unless set, so a
 * receiver must read the fields that match type. Nothing here ties the value of type to the fields
 * that are filled in.
 */
package com.melrenia.android.myweatherplugin.domain;

import java.util.List;

/**
 * 排行榜的 EventBus 消息。type 为 temp、wind、aqi、rain_area、rain_station 或 closeRank，
 * 其余字段按类型填写：list（温度、风、站点雨量）、url（空气质量网页）、citylist 和 countrylist（面雨量）。
 */
public class MessageEvent {
	/**
	 * Decides which of the other fields a receiver reads; this class does not restrict its value.
	 */
	private String type;
	private List<Ranking> list;
	private String url;
	private List<Ranking> citylist;
	private List<Ranking> countrylist;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<Ranking> getList() {
		return list;
	}

	public void setList(List<Ranking> list) {
		this.list = list;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<Ranking> getCitylist() {
		return citylist;
	}

	public void setCitylist(List<Ranking> citylist) {
		this.citylist = citylist;
	}

	public List<Ranking> getCountrylist() {
		return countrylist;
	}

	public void setCountrylist(List<Ranking> countrylist) {
		this.countrylist = countrylist;
	}
}

package com.melrenia.android.main.domain;

/**
 * 热门城市
 * <p>
 * name is shown on the button; value is the city's code, kept as the button's tag.
 */
public class HotCityInfo {
	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}

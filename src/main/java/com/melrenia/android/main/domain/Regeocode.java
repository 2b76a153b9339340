/*
 * Holds the formatted address from a reverse geocoding result, exposed through a plain getter and
 * setter.
 */
package com.melrenia.android.main.domain;

/**
 * 逆反解析Bean
 *
 */
public class Regeocode {
	String formatted_address;

	public String getFormatted_address() {
		return formatted_address;
	}

	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
	
}

/*
 * Wraps TyphoonForcast entries under the property TyphoonForecast. The list is null until
 * setTyphoonForecast stores the given list by reference.
 */
package com.melrenia.android.main.domain;

import com.melrenia.android.typhoon.domain.TyphoonForcast;

import java.util.List;

public class Forecasts {

	private List<TyphoonForcast> TyphoonForecast;

	public List<TyphoonForcast> getTyphoonForecast() {
		return TyphoonForecast;
	}

	public void setTyphoonForecast(List<TyphoonForcast> typhoonForecast) {
		TyphoonForecast = typhoonForecast;
	}
	
}

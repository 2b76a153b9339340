/*
 * Carries the cities found by CityListLoader from its worker thread to searchCitiesSuccess, run on
 * the handler's thread after posting; a null listener is skipped and the list is passed as given.
 */
package com.melrenia.android.main.service;

import com.melrenia.android.main.domain.ChinaCity;

import java.util.List;

class CityListNotifier implements Runnable {
	CityListLoader loader;

	private List<ChinaCity> chinaCities;

	private SelectCityService.SelectCityListener listener;

	CityListNotifier(CityListLoader loader,
			SelectCityService.SelectCityListener listener,
			List<ChinaCity> chinaCities) {
		this.loader = loader;
		this.listener = listener;
		this.chinaCities = chinaCities;
	}

	public void run() {
		if (listener != null) {
			listener.searchCitiesSuccess(chinaCities);
		}
	}
}

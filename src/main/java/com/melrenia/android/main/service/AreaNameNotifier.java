/*
 * Delivers a parsed area tree from AreaNameLoader's worker thread to the listener's onAreaSuccess,
 * once the handler runs it on its own thread; a null listener gets nothing.
 */
package com.melrenia.android.main.service;

import com.melrenia.android.main.domain.AreaName;

class AreaNameNotifier implements Runnable {
	AreaNameLoader loader;

	private AreaName areaName;

	private SelectCityService.SelectCityListener listener;

	AreaNameNotifier(AreaNameLoader loader,
			SelectCityService.SelectCityListener listener, AreaName areaName) {
		this.loader = loader;
		this.listener = listener;
		this.areaName = areaName;
	}

	public void run() {
		if (listener != null) {
			listener.onAreaSuccess(areaName);
		}
	}
}

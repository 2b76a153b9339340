/*
 * Hands AreaNameLoader's binary range result to the listener's onPolygonSuccess on the thread of
 * the handler it is posted to; nothing happens when the listener is null.
 */
package com.melrenia.android.main.service;

import com.melrenia.android.main.domain.AreaRange;

class AreaRangeNotifier implements Runnable {
	AreaNameLoader loader;

	private AreaRange areaRange;

	private SelectCityService.SelectCityListener listener;

	AreaRangeNotifier(AreaNameLoader loader,
			SelectCityService.SelectCityListener listener, AreaRange areaRange) {
		this.loader = loader;
		this.listener = listener;
		this.areaRange = areaRange;
	}

	public void run() {
		if (listener != null) {
			listener.onPolygonSuccess(areaRange);
		}
	}
}

/*
 * Fetches minute-level rain data for a point on an AsyncTask worker thread and hands the
 * MinuteRain to BaseServiceListener.onSuccess on the UI thread.
 */
package com.melrenia.android.main.service;

import android.os.AsyncTask;

import com.melrenia.android.main.domain.MinuteRain;

class HomePageService$5 extends AsyncTask<Double, Integer, MinuteRain> {
	protected MinuteRain doInBackground(Double... params) {
		// execute must be given at least two Doubles, latitude then longitude; fewer throws
		// ArrayIndexOutOfBoundsException in the background.
		return HomePageJavaData.showPlot(params[0], params[1]);// lat, lon
	}

	protected void onPostExecute(MinuteRain minuteRain) {
		minuteRainBaseServiceListener.onSuccess(minuteRain);
	}

	HomePageService$5(com.melrenia.android.core.service.BaseService.BaseServiceListener minuteRainBaseServiceListener){
		this.minuteRainBaseServiceListener = minuteRainBaseServiceListener;
	}


		private com.melrenia.android.core.service.BaseService.BaseServiceListener minuteRainBaseServiceListener;
}

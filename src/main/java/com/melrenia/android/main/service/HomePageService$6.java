/*
 * Loads default weather types, then posts HomePageService$6$1 to the handler so the listener calls
 * happen on the handler's thread. As a Runnable rather than a Thread, it runs on whatever thread
 * executes it, and the load blocks that thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.melrenia.android.main.domain.CurrentWeatherInfo;

import java.util.List;

class HomePageService$6 implements Runnable {
	public void run(){
		// Province and city are passed on as empty strings.
		final String proviceString = "";
		final String cityString = "";
		final List<CurrentWeatherInfo> currentWeatherInfos
                    = HomePageJavaData.getDefaultWeatherType(context, homePageServiceListener);
		
		handler.post(new HomePageService$6$1(this,homePageServiceListener,
                proviceString, cityString, currentWeatherInfos));
	}
	HomePageService$6(Context context,Handler handler,HomePageService.HomePageServiceListener homePageServiceListener){
		this.context = context;
		this.handler = handler;
		this.homePageServiceListener = homePageServiceListener;
	}


		private Context context;

		private Handler handler;

		private HomePageService.HomePageServiceListener homePageServiceListener;
}

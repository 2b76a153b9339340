/*
 * Runnable posted by HomePageService$6 that, on the handler's thread, first reports an address and
 * then the default current weather list to HomePageServiceListener.
 */
package com.melrenia.android.main.service;

import java.util.List;

class HomePageService$6$1 implements Runnable{
	HomePageService$6 owner;
	public void run(){
    	/** 显示地址 */
	StringBuffer sb = new StringBuffer();
		// The buffer is new and untouched, so onLocationAddress receives an empty string.
		homePageServiceListener.onLocationAddress(sb.toString());
	/** 显示实况 */
homePageServiceListener.onCurrentInfo(currentWeatherInfos);
    }
	HomePageService$6$1(HomePageService$6 owner,HomePageService.HomePageServiceListener homePageServiceListener,String proviceString,String cityString,List currentWeatherInfos){
		this.owner = owner;
		this.homePageServiceListener = homePageServiceListener;
		this.proviceString = proviceString;
		this.cityString = cityString;
		this.currentWeatherInfos = currentWeatherInfos;
	}


		private HomePageService.HomePageServiceListener homePageServiceListener;

		private String proviceString;

		private String cityString;

		private List currentWeatherInfos;
}

/*
 * Runnable posted by LoadingService$1 that delivers the parsed city list to
 * OnCitysListener.onCitys on the handler's thread, passing the same list reference without a null
 * check.
 */
package com.melrenia.android.main.service;

import java.util.List;

class LoadingService$1$1 implements Runnable{
	LoadingService$1 owner;
	public void run(){
    	onCitysListener.onCitys(cities);
    }
	LoadingService$1$1(LoadingService$1 owner,List cities,LoadingService.OnCitysListener onCitysListener){
		this.owner = owner;
		this.cities = cities;
		this.onCitysListener = onCitysListener;
	}


		private List cities;

		private LoadingService.OnCitysListener onCitysListener;
}

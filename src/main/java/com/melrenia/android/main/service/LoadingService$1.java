/*
 * Parses the city list through the MenuXmlData singleton on its own thread, using the given
 * Context, then posts LoadingService$1$1 so OnCitysListener receives the cities on the handler's
 * thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.melrenia.android.main.domain.City;

import java.util.List;

class LoadingService$1 extends Thread {
	public void run(){
    	List<City> cities = MenuXmlData.getInstance().parseCitys(context);
    	handler.post(new LoadingService$1$1(this,cities,onCitysListener));
    }
	LoadingService$1(Context context,Handler handler,LoadingService.OnCitysListener onCitysListener){
		this.context = context;
		this.handler = handler;
		this.onCitysListener = onCitysListener;
	}


		private Context context;

		private Handler handler;

		private LoadingService.OnCitysListener onCitysListener;
}

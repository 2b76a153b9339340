/*
 * Measures the time taken since the thread began and posts one of two callbacks to the handler:
 * LoadingService$2$1, which rechecks the elapsed time on the handler's thread, or
 * LoadingService$2$2, which notifies at once. Either way onWeatherType runs on the handler's
 * thread, the first only if still past 4000 ms.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

class LoadingService$2 extends Thread {
	public void run(){
    	// st is handed to LoadingService$2$1 so its recheck measures from this start, not from
    	// when the post runs.
    	long st = System.currentTimeMillis();
		StringBuffer sb = new StringBuffer();
		long nd = System.currentTimeMillis();
		// 超过4秒时由回调再次检查耗时, 否则直接在主线程通知
		if((nd - st) > 4000){
			handler.post(new LoadingService$2$1(this, listener, sb, st));
		}else{
			handler.post(new LoadingService$2$2(this, listener));
		}
    }
	LoadingService$2(Context context,Location location,Handler handler,int type,LoadingService.LoadingListener listener){
		this.context = context;
		this.location = location;
		this.handler = handler;
		this.type = type;
		this.listener = listener;
	}


		private Context context;

		private Location location;

		private Handler handler;

		private int type;

		private LoadingService.LoadingListener listener;
}

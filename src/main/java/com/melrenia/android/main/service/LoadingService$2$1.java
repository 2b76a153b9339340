/*
 * Runs on the handler's thread and calls LoadingListener.onWeatherType only when more than 4000 ms
 * have passed since st.
 */
package com.melrenia.android.main.service;

class LoadingService$2$1 implements Runnable{
	LoadingService$2 owner;
	public void run(){
		
		long nd = System.currentTimeMillis();
		// Example: st 1000 and now 5200 give 4200, so the listener fires; now 5000 gives exactly
		// 4000, which does not exceed the limit, so nothing happens.
		if((nd - st) > 4000){
			listener.onWeatherType();
		} 
    }
	LoadingService$2$1(LoadingService$2 owner,LoadingService.LoadingListener listener,StringBuffer sb,long st){
		this.owner = owner;
		this.listener = listener;
		this.sb = sb;
		this.st = st;
	}


		private LoadingService.LoadingListener listener;

		private StringBuffer sb;

		private long st;
}

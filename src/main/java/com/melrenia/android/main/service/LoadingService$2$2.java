/*
 * Runnable posted by LoadingService$2 that calls LoadingListener.onWeatherType on the handler's
 * thread without the time check LoadingService$2$1 makes.
 */
package com.melrenia.android.main.service;

class LoadingService$2$2 implements Runnable{
	LoadingService$2 owner;
	public void run(){
    	listener.onWeatherType();
    }
	LoadingService$2$2(LoadingService$2 owner,LoadingService.LoadingListener listener){
		this.owner = owner;
		this.listener = listener;
	}


		private LoadingService.LoadingListener listener;
}

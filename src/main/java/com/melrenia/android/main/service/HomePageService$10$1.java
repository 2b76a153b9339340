/*
 * Runnable posted by HomePageService$10 so that OnClearCacheListener.onSuccess runs on the
 * handler's thread once the cache directory has been cleared.
 */
package com.melrenia.android.main.service;

class HomePageService$10$1 implements Runnable{
	HomePageService$10 owner;
	public void run(){
    	onClearCacheListener.onSuccess(); 
    }
	HomePageService$10$1(HomePageService$10 owner,HomePageService.OnClearCacheListener onClearCacheListener){
		this.owner = owner;
		this.onClearCacheListener = onClearCacheListener;
	}



		private HomePageService.OnClearCacheListener onClearCacheListener;
}

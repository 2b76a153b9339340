/*
 * Clears the cache directory on its own thread, then posts HomePageService$10$1 to the handler so
 * the success callback runs on the handler's thread rather than on this worker.
 */
package com.melrenia.android.main.service;

import android.os.Handler;

class HomePageService$10 extends Thread {
	public void run(){
    	FileUtils.clear(FileUtils.getCacheDir());
    	// Reached only after clear returns; if clear throws, nothing is posted and the listener is
    	// never told.
    	handler.post(new HomePageService$10$1(this,onClearCacheListener));
    }
	HomePageService$10(Handler handler,HomePageService.OnClearCacheListener onClearCacheListener){
		this.handler = handler;
		this.onClearCacheListener = onClearCacheListener;
	}


		private Handler handler;

		private HomePageService.OnClearCacheListener onClearCacheListener;
}

/*
 * Loads the bottom menu list from HomePageJavaData.bottomMenus on its own thread, then posts
 * HomePageService$8$1 so BottomMenuListener gets the list on the handler's thread rather than on
 * this worker.
 */
package com.melrenia.android.main.service;

import android.os.Handler;

import com.melrenia.android.main.domain.BottomMenu;

import java.util.List;

class HomePageService$8 extends Thread {
	public void run(){
    	final List<BottomMenu> bottomMenus = HomePageJavaData.bottomMenus();
    	handler.post(new HomePageService$8$1(this,bottomMenus,onBottomMenuListener));
    }
	HomePageService$8(Handler handler,HomePageService.BottomMenuListener onBottomMenuListener){
		this.handler = handler;
		this.onBottomMenuListener = onBottomMenuListener;
	}


		private Handler handler;

		private HomePageService.BottomMenuListener onBottomMenuListener;
}

/*
 * Runnable posted by HomePageService$9 that passes the parsed menu list to
 * OnBottomMenuListener.onBottomMenus on the handler's thread, a different listener type from the
 * one HomePageService$8 reports to.
 */
package com.melrenia.android.main.service;

import java.util.List;

class HomePageService$9$1 implements Runnable{
	HomePageService$9 owner;
	public void run(){
    	onBottomMenusListener.onBottomMenus(bottomMenus);
    }
	HomePageService$9$1(HomePageService$9 owner,HomePageService.OnBottomMenuListener onBottomMenusListener,List bottomMenus){
		this.owner =owner;
		this.onBottomMenusListener = onBottomMenusListener;
		this.bottomMenus = bottomMenus;
	}


		private HomePageService.OnBottomMenuListener onBottomMenusListener;

		private List bottomMenus;
}

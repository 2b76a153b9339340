/*
 * Runnable posted by HomePageService$8 that hands the bottom menu list to
 * BottomMenuListener.getBottomMenu on the handler's thread, forwarding the same list reference it
 * was given without a null check.
 */
package com.melrenia.android.main.service;

import java.util.List;

class HomePageService$8$1 implements Runnable{
	HomePageService$8 owner;
	public void run(){
    	onBottomMenuListener.getBottomMenu(bottomMenus);
    }
	HomePageService$8$1(HomePageService$8 owner,List bottomMenus,HomePageService.BottomMenuListener onBottomMenuListener){
		this.owner = owner;
		this.bottomMenus = bottomMenus;
		this.onBottomMenuListener = onBottomMenuListener;
	}


		private List bottomMenus;

		private HomePageService.BottomMenuListener onBottomMenuListener;
}

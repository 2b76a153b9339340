/*
 * Reads the bottom menu definition from the XML file at Contans.PATH_MENU_CONFIG with
 * BottomMenuUtils.readXML on its own thread, then posts HomePageService$9$1 so
 * OnBottomMenuListener receives the list on the handler's thread.
 */
package com.melrenia.android.main.service;

import android.content.Context;
import android.os.Handler;

import com.melrenia.android.main.domain.BottomMenu;

import java.util.List;

class HomePageService$9 extends Thread{
	public void run(){
    	String menuConfigFile = Contans.PATH_MENU_CONFIG;    
    // If readXML throws, nothing is posted and the listener is never called.
    final List<BottomMenu> bottomMenus = BottomMenuUtils.readXML(menuConfigFile);
    	handler.post(new HomePageService$9$1(this,onBottomMenusListener,bottomMenus));
    }
	HomePageService$9(Context context, Handler handler,HomePageService.OnBottomMenuListener onBottomMenusListener){
		this.context = context;
		this.handler = handler;
		this.onBottomMenusListener = onBottomMenusListener;
	}


		private Context context;

		private Handler handler;

		private HomePageService.OnBottomMenuListener onBottomMenusListener;
}

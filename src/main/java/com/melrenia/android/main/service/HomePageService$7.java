/*
 * Fetches a background image for imgPath through the HomePageJavaData singleton on its own thread,
 * then posts HomePageService$7$1 so the listener receives the bitmap on the handler's thread
 * instead of on this worker.
 */
package com.melrenia.android.main.service;

import android.graphics.Bitmap;
import android.os.Handler;

class HomePageService$7 extends Thread {
	public void run(){
		Bitmap bitmap = HomePageJavaData.getInstance().getRequestGenBg(imgPath);
		final Bitmap _bitmap = bitmap;
		handler.post(new HomePageService$7$1(this,homePageServiceListener,_bitmap));
    }
	HomePageService$7(String imgPath,Handler handler,HomePageService.HomePageServiceListener homePageServiceListener){
		this.imgPath = imgPath;
		this.handler = handler;
		this.homePageServiceListener = homePageServiceListener;
	}


		private String imgPath;

		private Handler handler;

		private HomePageService.HomePageServiceListener homePageServiceListener;
}

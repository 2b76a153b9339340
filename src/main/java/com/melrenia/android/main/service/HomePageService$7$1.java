/*
 * Runnable posted by HomePageService$7 that delivers the downloaded background bitmap to
 * HomePageServiceListener.onDownloadSuccess on the handler's thread, passing whatever value the
 * download produced, null included.
 */
package com.melrenia.android.main.service;

import android.graphics.Bitmap;

class HomePageService$7$1 implements Runnable{
	HomePageService$7 owner;
	public void run(){    
		homePageServiceListener.onDownloadSuccess(bitmap);
    }
	HomePageService$7$1(HomePageService$7 owner,HomePageService.HomePageServiceListener homePageServiceListener,Bitmap bitmap){
		this.owner = owner;
		this.homePageServiceListener = homePageServiceListener;
		this.bitmap = bitmap;
	}


		private HomePageService.HomePageServiceListener homePageServiceListener;

		private Bitmap bitmap;
}

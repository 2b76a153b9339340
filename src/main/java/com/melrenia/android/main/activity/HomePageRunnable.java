/*
 * Runnable whose native run works for a HomePageActivity; the constructor only stores that
 * activity.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;

class HomePageRunnable implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{1117, 1118});
	}

	@Override
	public native void run();

	HomePageActivity homePageActivity;
	HomePageRunnable(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

}

/*
 * Sends the four DrawerLayout.DrawerListener callbacks (state change, slide, open, close) to
 * native methods, each of which can reach the HomePageActivity stored by the constructor.
 */
package com.melrenia.android.main.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.ali.fixHelper;

class HomePageDrawerListener implements DrawerLayout.DrawerListener {
	HomePageActivity homePageActivity;

	static {
		// Class initialization runs this once, before the constructor or any drawer callback.
		fixHelper.fixfunc(new int[]{994, 995, 996, 997, 998});
	}

	@Override
	public native void onDrawerStateChanged(int newState);

	@Override
	public native void onDrawerSlide(View drawerView, float slideOffset);

	@Override
	public native void onDrawerOpened(View drawerView);

	@Override
	public native void onDrawerClosed(View drawerView);

	HomePageDrawerListener(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

}

/*
 * Location callback from AsyncLocationLoader for HomePageActivity; the native locationLoaded can
 * use the client id and mobile number captured when the listener was built.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class HomePageLocationListener implements AsyncLocationLoader.LocationCallback {

	static {
		fixHelper.fixfunc(new int[]{70, 71});
	}

	@Override
	public native void locationLoaded(Location location);

	/**
	 * Both strings are set once by the constructor and are private, so only this class's methods
	 * read them.
	 */
	private String clientId;
	private String mobileNum;
	HomePageActivity homePageActivity;
	HomePageLocationListener(HomePageActivity homePageActivity, String clientId,
			String mobileNum) {
		super();
		this.homePageActivity = homePageActivity;
		this.clientId = clientId;
		this.mobileNum = mobileNum;
	}

}

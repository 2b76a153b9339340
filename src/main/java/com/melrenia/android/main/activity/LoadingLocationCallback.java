/*
 * Takes a Location from AsyncLocationLoader and handles it natively for the LoadingActivity given
 * at construction; the static fixHelper call precedes every callback.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class LoadingLocationCallback implements AsyncLocationLoader.LocationCallback {
	LoadingActivity loadingActivity;

	static {
		fixHelper.fixfunc(new int[]{9319, 9320});
	}

	@Override
	public native void locationLoaded(Location location);

	LoadingLocationCallback(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

}

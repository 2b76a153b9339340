/*
 * Location callback for LoginActivity from AsyncLocationLoader; the native locationLoaded can read
 * the activity and the isCommit flag fixed at construction.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;
import com.melrenia.android.main.common.AsyncLocationLoader;

class LoginLocationCallback implements AsyncLocationLoader.LocationCallback{

	static {
		fixHelper.fixfunc(new int[]{20122, 20123});
	}

	@Override
	public native void locationLoaded(Location location);

	LoginLocationCallback(LoginActivity loginActivity, boolean isCommit) {
		super();
		this.loginActivity = loginActivity;
		this.isCommit = isCommit;
	}

	LoginActivity loginActivity;
	/**
	 * Private and written only by the constructor, so it keeps the value chosen when the callback
	 * was created.
	 */
	private boolean isCommit;
}

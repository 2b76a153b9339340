/*
 * Handles an address string from LocationService.AddressListener, keeping the
 * LoginLocationCallback and an isCommit flag passed to the constructor for the native onSuccess.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.service.LocationService;

class LoginAddressListener implements LocationService.AddressListener {
	LoginLocationCallback locationCallback;

	static {
		fixHelper.fixfunc(new int[]{22289, 22290});
	}

	@Override
	public native void onSuccess(String address);

	LoginAddressListener(LoginLocationCallback locationCallback, boolean isCommit) {
		super();
		this.locationCallback = locationCallback;
		this.isCommit = isCommit;
	}

	/**
	 * Private flag set once by the constructor, matching the isCommit field LoginLocationCallback
	 * also holds.
	 */
	private boolean isCommit;
}

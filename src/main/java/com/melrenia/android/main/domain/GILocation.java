/*
 * Android Location, created with an empty provider or copied from another Location.
 */
package com.melrenia.android.main.domain;

import android.location.Location;

public class GILocation extends Location {

	public GILocation() {
		super("");
	}

	public GILocation(Location location) {
		super(location);
	}

}

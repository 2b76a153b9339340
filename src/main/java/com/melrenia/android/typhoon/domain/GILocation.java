/*
 * Location subclass that starts with an empty provider name or copies an existing Location.
 */
package com.melrenia.android.typhoon.domain;

import android.location.Location;

public class GILocation extends Location {

	public GILocation() {
		super("");
	}
	public GILocation(Location l) {
		super(l);
	}
}

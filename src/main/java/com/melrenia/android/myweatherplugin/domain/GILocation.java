/*
 * Location subtype: empty provider by default, or copied from l.
 */
package com.melrenia.android.myweatherplugin.domain;

import android.location.Location;

public class GILocation extends Location{

	public GILocation() {
		super("");
	}

	public GILocation(Location l) {
		super(l);
	}

}

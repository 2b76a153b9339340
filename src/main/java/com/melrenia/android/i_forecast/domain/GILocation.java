/*
 * An Android Location with an empty provider name, or a copy of a given Location.
 */
package com.melrenia.android.i_forecast.domain;

import android.location.Location;

public class GILocation extends Location {
    public GILocation() {
        super("");
    }

    public GILocation(Location location) {
        super(location);
    }

}

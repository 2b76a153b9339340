/*
 * Runnable that pairs a MinuteRainActivity with a Location fixed at construction; run is native,
 * and fixHelper.fixfunc is called at class initialization.
 */
package com.melrenia.android.main.activity;

import android.location.Location;

import com.ali.fixHelper;

class LocationRunnable implements Runnable{

	LocationRunnable(MinuteRainActivity activity,Location location){
		
		this.activity = activity;
		
		this.location = location;
	}
	
	static{
		fixHelper.fixfunc(new int[]{5774, 5775});
	}
	
	MinuteRainActivity activity;
	
	private Location location;

	@Override
	public native void run();

}

/*
 * Runnable holding a MinuteRainActivity; its run body is native, and fixHelper.fixfunc runs at
 * class initialization.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;

class RefreshRunnable implements Runnable{

	RefreshRunnable(MinuteRainActivity activity){
		
		this.activity = activity;
	
	}

	static{
		fixHelper.fixfunc(new int[]{4622, 4623});
	}

	MinuteRainActivity activity;

	@Override
	public native void run();

}

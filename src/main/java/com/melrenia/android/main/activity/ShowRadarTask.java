/*
 * Runnable carrying a MinuteRainActivity and a raw List of file items given at construction; run
 * is native, and fixHelper.fixfunc runs at class initialization.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;

import java.util.List;

class ShowRadarTask implements Runnable{

	ShowRadarTask(MinuteRainActivity activity,List fileItems){
		
		this.activity = activity;
		
		this.fileItems = fileItems;
	}
	
	static{
		fixHelper.fixfunc(new int[]{18530, 18531});
	}
	
	MinuteRainActivity activity;
	
	private List fileItems;

	@Override
	public native void run();
}

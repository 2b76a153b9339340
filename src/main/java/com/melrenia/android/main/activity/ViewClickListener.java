/*
 * Click listener holding a MinuteRainActivity; onClick is native, and fixHelper.fixfunc is called
 * at class initialization.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class ViewClickListener implements View.OnClickListener
{
	ViewClickListener(MinuteRainActivity activity)
	{
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{4833, 4834});
	}
	
	MinuteRainActivity activity;
	
	@Override
	public native void onClick(View v);
	
}

/*
 * Reacts to RadioGroup selection changes for a MinuteRainActivity; the handler is native, and the
 * static block calls fixHelper.fixfunc at class initialization.
 */
package com.melrenia.android.main.activity;

import android.widget.RadioGroup;

import com.ali.fixHelper;

class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener{

	CheckedChangeListener(MinuteRainActivity activity){
		
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{4659, 4660});
	}
	
	MinuteRainActivity activity;

	@Override
	public native void onCheckedChanged(RadioGroup group, int checkedId);
}

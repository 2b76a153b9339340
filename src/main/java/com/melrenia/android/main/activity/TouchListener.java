/*
 * Touch listener for a ModifyPasswordActivity; the native onTouch returns a boolean that Android
 * reads as whether the event was consumed.
 */
package com.melrenia.android.main.activity;

import android.view.MotionEvent;
import android.view.View;

import com.ali.fixHelper;

class TouchListener implements View.OnTouchListener{

	TouchListener(ModifyPasswordActivity activity){
		
		this.activity = activity;
	}
	
	static{
		fixHelper.fixfunc(new int[]{6443, 6444});
	}
	
	 ModifyPasswordActivity activity;

	@Override
	public native boolean onTouch(View v, MotionEvent event);
	
}

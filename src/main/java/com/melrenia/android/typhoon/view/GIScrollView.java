/*
 * A ScrollView whose interception of child touch events can be turned off. While isUseful is
 * false, onInterceptTouchEvent returns false, so child views keep drag gestures.
 */
package com.melrenia.android.typhoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class GIScrollView extends ScrollView {
	/**
	 * Starts true, so the view acts as a plain ScrollView until setUseful(false) is called.
	 */
	private boolean isUseful=true;

	public GIScrollView(Context context) {
		super(context);
	}

	public GIScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GIScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Only interception is disabled; touches delivered directly to the ScrollView still reach
		// its own onTouchEvent.
		if(!isUseful){
			return false;
		}else{
			return super.onInterceptTouchEvent(ev);
		}
	}

	public boolean isUseful() {
		return isUseful;
	}

	public void setUseful(boolean isUseful) {
		this.isUseful = isUseful;
	}
	

}

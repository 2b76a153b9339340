package com.melrenia.android.core.common;

import android.view.View;

import com.ali.fixHelper;

public class VioClickListener implements View.OnClickListener {

	private View.OnClickListener OnClickListener;

	static {
		fixHelper.fixfunc(new int[]{5554, 5555});
	}

	/**
	 * Wraps another click listener. It is stored as given, so it may be null.
	 */
	public VioClickListener(View.OnClickListener OnClickListener) {
		this.OnClickListener = OnClickListener;
	}

	@Override
	public native void onClick(View v) ;
}

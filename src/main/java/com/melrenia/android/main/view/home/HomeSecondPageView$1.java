/*
 * Runnable bound to one HomeSecondPageView through this$0; run is native, so its work happens
 * outside Java.
 */
package com.melrenia.android.main.view.home;

import com.ali.fixHelper;

class HomeSecondPageView$1 implements Runnable {
	HomeSecondPageView this$0;

	static {
		fixHelper.fixfunc(new int[]{13451, 13452});
	}

	HomeSecondPageView$1(HomeSecondPageView parent) {
		this.this$0 = parent;
	}

	@Override
	public native void run();
}

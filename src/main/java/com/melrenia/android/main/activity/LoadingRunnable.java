/*
 * Runnable for LoadingActivity whose run body is native; it holds only the activity.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;

class LoadingRunnable implements Runnable {

	static {
		fixHelper.fixfunc(new int[]{9532, 9533});
	}

	@Override
	public native void run();

	LoadingActivity loadingActivity;
	LoadingRunnable(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

}

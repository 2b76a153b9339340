/*
 * Reacts to HomePageItemFragment's home-selection callback in native code, using the
 * HomePageActivity and an int given to the constructor.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.main.view.home.HomePageItemFragment;

class HomePageItemSelectListener implements HomePageItemFragment.HomePageItemFragmentListener {
	HomePageActivity homePageActivity;
	/**
	 * Private int fixed by the constructor; no Java method in this class writes it afterwards.
	 */
	private int current;

	static {
		fixHelper.fixfunc(new int[]{141, 142});
	}

	@Override
	public native void onSelectHomeCurrent();

	HomePageItemSelectListener(HomePageActivity homePageActivity, int current) {
		super();
		this.homePageActivity = homePageActivity;
		this.current = current;
	}

}

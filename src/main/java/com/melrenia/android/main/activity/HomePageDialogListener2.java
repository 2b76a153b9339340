/*
 * Handles a dialog button press for HomePageActivity in native code; the Java side only stores the
 * activity and calls fixHelper.fixfunc when the class initializes.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageDialogListener2 implements DialogInterface.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{1214, 1215});
	}

	HomePageDialogListener2(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);

	HomePageActivity homePageActivity;
}

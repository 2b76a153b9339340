/*
 * Native click handler for a dialog button that keeps the HomePageActivity given at construction;
 * its static block calls fixHelper.fixfunc once, at class initialization.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageDialogListener10 implements DialogInterface.OnClickListener {
	HomePageActivity homePageActivity;

	static {
		fixHelper.fixfunc(new int[]{20676, 20677});
	}

	HomePageDialogListener10(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);

}

/*
 * Dialog click listener tied to one HomePageActivity; onClick is native, and the static fixHelper
 * call runs before any instance exists or any click arrives.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class HomePageDialogListener11 implements DialogInterface.OnClickListener {
	HomePageActivity homePageActivity;

	static {
		fixHelper.fixfunc(new int[]{20487, 20488});
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);

	HomePageDialogListener11(HomePageActivity homePageActivity) {
		super();
		this.homePageActivity = homePageActivity;
	}

}

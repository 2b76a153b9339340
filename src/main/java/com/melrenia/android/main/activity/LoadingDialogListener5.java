/*
 * Dialog button listener for LoadingActivity; onClick is native, and the static fixHelper call
 * happens once when the class initializes.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class LoadingDialogListener5 implements DialogInterface.OnClickListener {

	static {
		fixHelper.fixfunc(new int[]{9077, 9078});
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);

	LoadingActivity loadingActivity;
	LoadingDialogListener5(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

}

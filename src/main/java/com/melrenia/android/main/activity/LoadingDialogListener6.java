/*
 * Native dialog click handler bound to a LoadingActivity; the second onClick argument, idx, is the
 * button or item value the dialog passes.
 */
package com.melrenia.android.main.activity;

import android.content.DialogInterface;

import com.ali.fixHelper;

class LoadingDialogListener6 implements DialogInterface.OnClickListener {
	LoadingActivity loadingActivity;

	static {
		fixHelper.fixfunc(new int[]{9266, 9267});
	}

	LoadingDialogListener6(LoadingActivity loadingActivity) {
		super();
		this.loadingActivity = loadingActivity;
	}

	@Override
	public native void onClick(DialogInterface dialog, int idx);

}

/*
 * Dialog click handler that pairs a SpinnerSelectionListener with a fixed index, both set once in
 * the constructor; onClick also receives the dialog and its own which argument.
 */
package com.esri.android.map.popup;

import android.content.DialogInterface;

import com.ali.fixHelper;

class DialogClickListener implements DialogInterface.OnClickListener {
	int index;
	 SpinnerSelectionListener owner;

	static {
		fixHelper.fixfunc(new int[]{22682, 22683});
	}

	/**
	* Construct a DialogClickListener.
	*
	*/
	DialogClickListener(SpinnerSelectionListener owner, int index) {
	    this.owner = owner;
	    this.index = index;
	}

	@Override
	public native void onClick(DialogInterface dialog, int which);
}

/*
 * Key handler for a dialog that holds only its SpinnerSelectionListener owner; under
 * DialogInterface.OnKeyListener, onKey returns whether the key event was consumed.
 */
package com.esri.android.map.popup;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.ali.fixHelper;

class DialogKeyListener implements DialogInterface.OnKeyListener {
	 SpinnerSelectionListener owner;

	static {
		fixHelper.fixfunc(new int[]{22765, 22766});
	}

	/**
	* Construct a DialogKeyListener.
	*
	*/
	DialogKeyListener(SpinnerSelectionListener owner) {
	    this.owner = owner;
	}

	@Override
	public native boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event);
}

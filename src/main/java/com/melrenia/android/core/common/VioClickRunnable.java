/*
 * Delayed task that VioClickListener posts after a click; run makes the view clickable again,
 * ending the pause that onClick began.
 */
package com.melrenia.android.core.common;

import android.view.View;

import com.ali.fixHelper;

class VioClickRunnable implements Runnable {

	private View view;

	final VioClickListener outer;

	static {
		fixHelper.fixfunc(new int[]{13206, 13207});
	}

	VioClickRunnable(VioClickListener outer, View view) {
		this.outer = outer;

		this.view = view;
	}

	/** Lets the view take clicks again. */
	@Override
	public void run() {
		view.setClickable(true);
	}
}

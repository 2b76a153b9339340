/*
 * Runnable holding a com.androidplot.Plot, not a class of this package; run is native.
 */
package com.melrenia.androidplot;

import com.ali.fixHelper;
import com.androidplot.Plot;

class Plot$1 implements Runnable {
	Plot this$0;

	static {
		fixHelper.fixfunc(new int[]{10655, 10656});
	}

	Plot$1(Plot parent) {
		this.this$0 = parent;
	}

	@Override
	public native void run();
}

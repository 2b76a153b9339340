package com.esri.android.map;

import com.ali.fixHelper;

/**
 * Runnable that keeps the layer it acts on when run.
 */
class CSVLayer$1 implements Runnable {

	CSVLayer layer;

	// method bodies are bound at runtime by the fix helper
	static {
		fixHelper.fixfunc(new int[]{2121, 2122});
	}

	CSVLayer$1(CSVLayer layer) {
		this.layer = layer;
	}

	@Override
	public native void run();
}

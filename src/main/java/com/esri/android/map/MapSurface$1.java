package com.esri.android.map;

import com.ali.fixHelper;

/**
 * Holds its surface strongly, keeping it reachable while queued.
 */
class MapSurface$1 implements Runnable {
	MapSurface val$a;

	static {
		fixHelper.fixfunc(new int[]{6578, 6579});
	}

	MapSurface$1(MapSurface surface) {
		this.val$a = surface;
	}

	@Override
	public native void run();
}

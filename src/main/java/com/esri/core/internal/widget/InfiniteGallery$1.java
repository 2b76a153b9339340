package com.esri.core.internal.widget;

import com.ali.fixHelper;

/**
 * Runnable bound to the gallery passed to its constructor.
 */
class InfiniteGallery$1 implements Runnable {
	InfiniteGallery gallery;

	static {
		fixHelper.fixfunc(new int[]{18192, 18193});
	}

	InfiniteGallery$1(InfiniteGallery infinitegallery1) {
		gallery = infinitegallery1;
	}

	@Override
	public native void run();

}

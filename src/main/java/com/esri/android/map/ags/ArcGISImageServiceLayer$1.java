/*
 * Runnable that holds the ArcGISImageServiceLayer passed to its constructor; its run body is
 * native and works on that layer.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;

class ArcGISImageServiceLayer$1 implements Runnable {
	ArcGISImageServiceLayer layer;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{17142, 17143});
	}

	ArcGISImageServiceLayer$1(ArcGISImageServiceLayer paramArcGISImageServiceLayer)
	{
		this.layer = paramArcGISImageServiceLayer;
	}

	@Override
	public native void run();
}

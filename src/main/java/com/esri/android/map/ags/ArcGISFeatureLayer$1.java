/*
 * Runnable that holds the ArcGISFeatureLayer given to its constructor; its run body is native and
 * uses that layer.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;

class ArcGISFeatureLayer$1 implements Runnable {
	ArcGISFeatureLayer layer;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{5635, 5636});
	}

	ArcGISFeatureLayer$1(ArcGISFeatureLayer paramArcGISFeatureLayer)
	{
		this.layer = paramArcGISFeatureLayer;
	}

	@Override
	public native void run();
}

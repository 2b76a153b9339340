/*
 * TimerTask holding an ArcGISFeatureLayer; once it is scheduled on a java.util.Timer, its native
 * run executes on that timer's thread.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;

import java.util.TimerTask;

class ArcGISFeatureLayer$4 extends TimerTask {
	ArcGISFeatureLayer layer;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{5288, 5289});
	}

	ArcGISFeatureLayer$4(ArcGISFeatureLayer paramArcGISFeatureLayer) {
		this.layer = paramArcGISFeatureLayer;
	}

	@Override
	public native void run();
}

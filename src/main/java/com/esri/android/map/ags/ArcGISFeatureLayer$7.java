/*
 * Runnable carrying a layer, a Query, a CallbackListener and a long stored as delay, all fixed by
 * the constructor; its native run is its sole behavior and works from this captured state.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.query.Query;

class ArcGISFeatureLayer$7 implements Runnable {
	long delay;
	Query query;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{4966, 4967});
	}

	ArcGISFeatureLayer$7(ArcGISFeatureLayer paramArcGISFeatureLayer, long paramLong, Query paramQuery, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.delay = paramLong;
		this.query = paramQuery;
		this.callback = paramCallbackListener;
	}

	@Override
	public native void run();
}

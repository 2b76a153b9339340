/*
 * Runnable that holds a layer, a Query, a CallbackListener and a long named delay, all set once in
 * the constructor; its native run acts on these captured values.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;
import com.esri.core.tasks.ags.query.Query;

class ArcGISFeatureLayer$8 implements Runnable {
	long delay;
	Query query;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{4837, 4838});
	}

	ArcGISFeatureLayer$8(ArcGISFeatureLayer paramArcGISFeatureLayer, long paramLong, Query paramQuery, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.delay = paramLong;
		this.query = paramQuery;
		this.callback = paramCallbackListener;
	}

	@Override
	public native void run();
}

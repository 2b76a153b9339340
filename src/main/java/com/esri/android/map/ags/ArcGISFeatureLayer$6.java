/*
 * Task listener for a FeatureSet result that holds the layer, a string id and a CallbackListener
 * from its constructor. Because it implements the raw TaskListener type, onCompletion gets its
 * result as Object while a takes a typed FeatureSet. All its callbacks are native.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class ArcGISFeatureLayer$6 implements TaskListener {
	String id;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{5118, 5119, 5120, 5121});
	}

	ArcGISFeatureLayer$6(ArcGISFeatureLayer paramArcGISFeatureLayer, String paramString, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.id = paramString;
		this.callback = paramCallbackListener;
	}

	@Override
	public native void onCompletion(short paramShort, Object paramObject);

	@Override
	public native void onError(Throwable paramThrowable);

	public native void a(short paramShort, FeatureSet paramFeatureSet);
}

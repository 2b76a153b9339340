/*
 * Task listener for a task producing a FeatureSet. It carries the layer, a string id and a
 * CallbackListener from the constructor. Because it implements the raw TaskListener type, the
 * compiler does not check the result type. a takes a FeatureSet directly, and all callbacks are
 * native.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureSet;

class ArcGISFeatureLayer$5 implements TaskListener {
	String id;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{5227, 5228, 5229, 5230});
	}

	ArcGISFeatureLayer$5(ArcGISFeatureLayer paramArcGISFeatureLayer, String paramString, CallbackListener paramCallbackListener) {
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

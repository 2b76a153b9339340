/*
 * Task listener for a task producing a single FeatureEditResult. It carries the layer, a string id
 * and a CallbackListener set by the constructor. Because it implements the raw TaskListener type,
 * results reach onCompletion as Object, while a takes the typed FeatureEditResult. All three
 * callbacks are native.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;

class ArcGISFeatureLayer$9 implements TaskListener {
	String id;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{4661, 4662, 4663, 4664});
	}

	ArcGISFeatureLayer$9(ArcGISFeatureLayer paramArcGISFeatureLayer, String paramString, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.id = paramString;
		this.callback = paramCallbackListener;
	}

	@Override
	public native void onCompletion(short paramShort, Object paramObject);

	public native void a(short paramShort, FeatureEditResult paramFeatureEditResult);

	@Override
	public native void onError(Throwable paramThrowable);
}

/*
 * Task listener for a task whose result is a FeatureEditResult array. It carries the layer, a
 * string id and a CallbackListener, all set by the constructor. Its three callbacks are native: a
 * takes the same short code that onCompletion receives, plus the typed array, and onError takes
 * the task's Throwable.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;

class ArcGISFeatureLayer$10 implements TaskListener<FeatureEditResult[]> {
	String id;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{12365, 12366, 12367, 12368});
	}

	ArcGISFeatureLayer$10(ArcGISFeatureLayer paramArcGISFeatureLayer,
						  String paramString, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.id = paramString;
		this.callback = paramCallbackListener;
	}

	@Override
	public native void onCompletion(short paramShort, Object paramObject);

	public native void a(short paramShort,
									 FeatureEditResult[] paramArrayOfFeatureEditResult);

	@Override
	public native void onError(Throwable paramThrowable);
}

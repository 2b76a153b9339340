/*
 * Task listener for a task whose result is an AttachmentInfo array. It carries the layer, a string
 * id and a CallbackListener, all set by the constructor. Every callback is native: onCompletion
 * takes a short code and an untyped result, a takes that code with the typed array, and onError
 * takes a Throwable.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;

class ArcGISFeatureLayer$11 implements TaskListener<AttachmentInfo[]> {
	String id;
	ArcGISFeatureLayer layer;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{12634, 12635, 12636, 12637});
	}

	ArcGISFeatureLayer$11(ArcGISFeatureLayer paramArcGISFeatureLayer, String paramString, CallbackListener paramCallbackListener) {
		this.layer = paramArcGISFeatureLayer;
		this.id = paramString;
		this.callback = paramCallbackListener;
	}

	public native void a(short paramShort, AttachmentInfo[] paramArrayOfAttachmentInfo);

	@Override
	public native void onCompletion(short paramShort, Object paramObject);

	@Override
	public native void onError(Throwable paramThrowable);
}

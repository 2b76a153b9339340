/*
 * Task listener for a combined edit whose result is a two-level FeatureEditResult array. It keeps
 * the layer, a string id, a CallbackListener and the Graphic arrays that were submitted, and its
 * native callbacks work from this captured state.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureEditResult;
import com.esri.core.map.Graphic;

class ArcGISFeatureLayer$2 implements TaskListener<FeatureEditResult[][]> {
	String id;
	ArcGISFeatureLayer layer;
	Graphic[] adds;
	Graphic[] deletes;
	Graphic[] updates;
	CallbackListener callback;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{5556, 5557, 5558, 5559});
	}

	/**
	 * The Graphic arguments are stored as adds, updates, deletes in that order, which differs from
	 * the field declaration order, so callers must pass them in this sequence.
	 */
	ArcGISFeatureLayer$2(ArcGISFeatureLayer paramArcGISFeatureLayer, String paramString, CallbackListener paramCallbackListener, Graphic[] paramArrayOfGraphic1, Graphic[] paramArrayOfGraphic2, Graphic[] paramArrayOfGraphic3) {
		this.layer = paramArcGISFeatureLayer;
		this.id = paramString;
		this.callback = paramCallbackListener;
		this.adds = paramArrayOfGraphic1;
		this.updates = paramArrayOfGraphic2;
		this.deletes = paramArrayOfGraphic3;
	}

	@Override
	public native void onCompletion(short paramShort, Object paramObject);

	public native void a(short paramShort, FeatureEditResult[][] paramArrayOfFeatureEditResult);

	@Override
	public native void onError(Throwable paramThrowable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$3 implements TaskListener<FeatureServiceInfo> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The callback. */
	/* synthetic */CallbackListener<FeatureServiceInfo> val$callback;

	static {
		fixHelper.fixfunc(new int[]{7859, 7860, 7861, 7862});
	}

	/**
	 * Instantiates a new geodatabase sync task$3.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$callback the callback
	 */
	GeodatabaseSyncTask$3(final GeodatabaseSyncTask geodatabaseSyncTask, final CallbackListener<FeatureServiceInfo> val$callback) {
		// The callback is stored for later use when completion or an error arrives. The outer
		// reference keeps the task reachable for as long as this listener is held.
		this.outer = geodatabaseSyncTask;
		this.val$callback = val$callback;
	}

	/**
	 * on completion.
	 *
	 * @param responseCode the response code
	 * @param result the result
	 */
	@Override
	public native void onCompletion(final short responseCode, final FeatureServiceInfo result);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

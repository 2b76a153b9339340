package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$8 implements TaskListener<String> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The sync status callback. */
	/* synthetic */CallbackListener<GeodatabaseStatusInfo> val$syncStatusCallback;

	static {
		fixHelper.fixfunc(new int[]{8109, 8110, 8111, 8112});
	}

	/**
	 * Instantiates a new geodatabase sync task$8.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$syncStatusCallback the sync status callback
	 */
	GeodatabaseSyncTask$8(final GeodatabaseSyncTask geodatabaseSyncTask, final CallbackListener<GeodatabaseStatusInfo> val$syncStatusCallback) {
		// The completion value is a String, while the stored callback takes a
		// GeodatabaseStatusInfo. The outer reference keeps the task reachable while this listener
		// is held.
		this.outer = geodatabaseSyncTask;
		this.val$syncStatusCallback = val$syncStatusCallback;
	}

	/**
	 * on completion.
	 *
	 * @param statusCode the status code
	 * @param item the item
	 */
	@Override
	public native void onCompletion(final short statusCode, final String item);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

/* synthetic */class GeodatabaseSyncTask$5 implements Callable<GeodatabaseTaskResult> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The geodatabase id. */
	/* synthetic */String val$geodatabaseId;
	
	/** The completed callback. */
	/* synthetic */CallbackListener<GeodatabaseTaskResult> val$completedCallback;

	static {
		fixHelper.fixfunc(new int[]{7584, 7585, 7586});
	}

	/**
	 * Instantiates a new geodatabase sync task$5.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$geodatabaseId the geodatabase id
	 * @param val$completedCallback the completed callback
	 */
	GeodatabaseSyncTask$5(final GeodatabaseSyncTask geodatabaseSyncTask, final String val$geodatabaseId, final CallbackListener<GeodatabaseTaskResult> val$completedCallback) {
		// The fields mirror unregisterGeodatabase(String, callback). Only the id string is held,
		// not a Geodatabase, so this callable does not depend on a geodatabase object staying
		// referenced.
		this.outer = geodatabaseSyncTask;
		this.val$geodatabaseId = val$geodatabaseId;
		this.val$completedCallback = val$completedCallback;
	}

	/**
	 * call.
	 *
	 * @return the geodatabase task result
	 * @throws Exception the exception
	 */
	@Override
	public native GeodatabaseTaskResult call() throws Exception;
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.Map;
import java.util.concurrent.Callable;

/* synthetic */class GeodatabaseSyncTask$2 implements Callable<Map<Integer, GeodatabaseFeatureTableEditErrors>> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The recovery info files dir. */
	/* synthetic */File val$recoveryInfoFilesDir;
	
	/** The params. */
	/* synthetic */SyncGeodatabaseParameters val$params;
	
	/** The geodatabase. */
	/* synthetic */Geodatabase val$geodatabase;
	
	/** The sync response callback. */
	/* synthetic */CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> val$syncResponseCallback;
	
	/** The status callback. */
	/* synthetic */GeodatabaseStatusCallback val$statusCallback;

	static {
		fixHelper.fixfunc(new int[]{7952, 7953, 7954});
	}

	/**
	 * Instantiates a new geodatabase sync task$2.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$recoveryInfoFilesDir the recovery info files dir
	 * @param val$params the params
	 * @param val$geodatabase the geodatabase
	 * @param val$syncResponseCallback the sync response callback
	 * @param val$statusCallback the status callback
	 */
	GeodatabaseSyncTask$2(final GeodatabaseSyncTask geodatabaseSyncTask, final File val$recoveryInfoFilesDir, final SyncGeodatabaseParameters val$params, final Geodatabase val$geodatabase, final CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> val$syncResponseCallback, final GeodatabaseStatusCallback val$statusCallback) {
		// The fields mirror the arguments of submitSyncJobAndApplyResults, recovery directory
		// included. They are stored once and not reassigned in the shown code. call() returns the
		// edit errors keyed by Integer, the same map type syncGeodatabase hands to its callback.
		this.outer = geodatabaseSyncTask;
		this.val$recoveryInfoFilesDir = val$recoveryInfoFilesDir;
		this.val$params = val$params;
		this.val$geodatabase = val$geodatabase;
		this.val$syncResponseCallback = val$syncResponseCallback;
		this.val$statusCallback = val$statusCallback;
	}

	/**
	 * call.
	 *
	 * @return the map
	 * @throws Exception the exception
	 */
	@Override
	public native Map<Integer, GeodatabaseFeatureTableEditErrors> call() throws Exception;
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.File;
import java.util.concurrent.Callable;

/* synthetic */class GeodatabaseSyncTask$1 implements Callable<String> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The recovery info files dir. */
	/* synthetic */File val$recoveryInfoFilesDir;
	
	/** The params. */
	/* synthetic */GenerateGeodatabaseParameters val$params;
	
	/** The use cached job. */
	/* synthetic */boolean val$useCachedJob;
	
	/** The file name. */
	/* synthetic */String val$fileName;
	
	/** The geodatabase response callback. */
	/* synthetic */CallbackListener<String> val$geodatabaseResponseCallback;
	
	/** The status callback. */
	/* synthetic */GeodatabaseStatusCallback val$statusCallback;

	static {
		fixHelper.fixfunc(new int[]{8698, 8699, 8700});
	}

	/**
	 * Instantiates a new geodatabase sync task$1.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$recoveryInfoFilesDir the recovery info files dir
	 * @param val$params the params
	 * @param val$useCachedJob the use cached job
	 * @param val$fileName the file name
	 * @param val$geodatabaseResponseCallback the geodatabase response callback
	 * @param val$statusCallback the status callback
	 */
	GeodatabaseSyncTask$1(final GeodatabaseSyncTask geodatabaseSyncTask, final File val$recoveryInfoFilesDir, final GenerateGeodatabaseParameters val$params, final boolean val$useCachedJob, final String val$fileName, final CallbackListener<String> val$geodatabaseResponseCallback, final GeodatabaseStatusCallback val$statusCallback) {
		// Each argument is stored once here and not reassigned in the shown code, so call() sees
		// the values this callable was created with. The fields mirror the arguments of the
		// private generateGeodatabase overload, recovery directory included. The String result
		// goes back through the Future.
		this.outer = geodatabaseSyncTask;
		this.val$recoveryInfoFilesDir = val$recoveryInfoFilesDir;
		this.val$params = val$params;
		this.val$useCachedJob = val$useCachedJob;
		this.val$fileName = val$fileName;
		this.val$geodatabaseResponseCallback = val$geodatabaseResponseCallback;
		this.val$statusCallback = val$statusCallback;
	}

	/**
	 * call.
	 *
	 * @return the string
	 * @throws Exception the exception
	 */
	@Override
	public native String call() throws Exception;
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.geodatabase.Geodatabase;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Callable;

/* synthetic */class GeodatabaseSyncTask$4 implements Callable<GeodatabaseStatusInfo> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The geodatabase. */
	/* synthetic */Geodatabase val$geodatabase;
	
	/** The response callback. */
	/* synthetic */CallbackListener<GeodatabaseStatusInfo> val$responseCallback;
	
	/** The status callback. */
	/* synthetic */GeodatabaseStatusCallback val$statusCallback;

	static {
		fixHelper.fixfunc(new int[]{7682, 7683, 7684});
	}

	/**
	 * Instantiates a new geodatabase sync task$4.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$geodatabase the geodatabase
	 * @param val$statusCallback the status callback
	 * @param val$responseCallback the response callback
	 */
	GeodatabaseSyncTask$4(final GeodatabaseSyncTask geodatabaseSyncTask, final Geodatabase val$geodatabase, final GeodatabaseStatusCallback val$statusCallback, final CallbackListener<GeodatabaseStatusInfo> val$responseCallback) {
		// The fields mirror the arguments of registerGeodatabase. The constructor takes them in
		// the order geodatabase, status callback, response callback. Keep callers in that order,
		// since both callbacks could otherwise be swapped only if their types matched.
		this.outer = geodatabaseSyncTask;
		this.val$geodatabase = val$geodatabase;
		this.val$statusCallback = val$statusCallback;
		this.val$responseCallback = val$responseCallback;
	}

	/**
	 * call.
	 *
	 * @return the geodatabase status info
	 * @throws Exception the exception
	 */
	@Override
	public native GeodatabaseStatusInfo call() throws Exception;
}

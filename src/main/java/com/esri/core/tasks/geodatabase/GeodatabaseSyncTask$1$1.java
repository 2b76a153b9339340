package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

import java.io.File;

/* synthetic */class GeodatabaseSyncTask$1$1 implements CallbackListener<GeodatabaseStatusInfo> {
	
	/** The outer. */
	GeodatabaseSyncTask$1 outer;
	
	/** The local recovery info files dir. */
	File val$localRecoveryInfoFilesDir;

	static {
		fixHelper.fixfunc(new int[]{2468, 2469, 2470, 2471});
	}
	
	/**
	 * Instantiates a new geodatabase sync task$1$1.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$localRecoveryInfoFilesDir the local recovery info files dir
	 */
	GeodatabaseSyncTask$1$1(final GeodatabaseSyncTask$1 geodatabaseSyncTask, final File val$localRecoveryInfoFilesDir) {
		// Keeps the enclosing callable, and through it the task, reachable for as long as this
		// listener is held. The directory is stored here so it stays available after the creating
		// code returns.
		this.outer = geodatabaseSyncTask;
		this.val$localRecoveryInfoFilesDir = val$localRecoveryInfoFilesDir;
	}

	/**
	 * on callback.
	 *
	 * @param statusInfo the status info
	 */
	@Override
	public native void onCallback(final GeodatabaseStatusInfo statusInfo);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.geodatabase.GeodatabaseFeatureTableEditErrors;
import com.esri.core.map.CallbackListener;

import java.util.Map;

/* synthetic */class GeodatabaseSyncTask$2$3 implements CallbackListener<Map<Integer, GeodatabaseFeatureTableEditErrors>> {
	
	/** The outer. */
	GeodatabaseSyncTask$2 outer;
	
	/** The recovery info. */
	/* synthetic */SyncProcessRecoveryInfo val$recoveryInfo;

	static {
		fixHelper.fixfunc(new int[]{16881, 16882, 16883, 16884});
	}

	/**
	 * Instantiates a new geodatabase sync task$2$3.
	 *
	 * @param geodatabaseSyncTask$2 the geodatabase sync task$2
	 * @param val$recoveryInfo the recovery info
	 */
	GeodatabaseSyncTask$2$3(final GeodatabaseSyncTask$2 geodatabaseSyncTask$2, final SyncProcessRecoveryInfo val$recoveryInfo) {
		// Holds the enclosing sync callable, which keeps it alive while this listener is
		// referenced.
		this.outer = geodatabaseSyncTask$2;
		// The recovery info is bound per instance, so each listener carries the object it was
		// created with.
		this.val$recoveryInfo = val$recoveryInfo;
	}

	/**
	 * on callback.
	 *
	 * @param listIds the list ids
	 */
	@Override
	public native void onCallback(final Map<Integer, GeodatabaseFeatureTableEditErrors> listIds);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$4$1 implements CallbackListener<GeodatabaseStatusInfo> {
	
	/** The outer. */
	GeodatabaseSyncTask$4 outer;

	static {
		fixHelper.fixfunc(new int[]{17149, 17150, 17151, 17152});
	}

	/**
	 * Instantiates a new geodatabase sync task$4$1.
	 *
	 * @param geodatabaseSyncTask$4 the geodatabase sync task$4
	 */
	GeodatabaseSyncTask$4$1(final GeodatabaseSyncTask$4 geodatabaseSyncTask$4) {
		// Holds the enclosing register callable so this status listener can reach its captured
		// geodatabase and callbacks. Holding it keeps them alive too.
		this.outer = geodatabaseSyncTask$4;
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

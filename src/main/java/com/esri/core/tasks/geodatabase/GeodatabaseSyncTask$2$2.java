package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$2$2 implements CallbackListener<GeodatabaseStatusInfo> {
	
	/** The outer. */
	GeodatabaseSyncTask$2 outer;

	static {
		fixHelper.fixfunc(new int[]{16407, 16408, 16409, 16410});
	}

	/**
	 * Instantiates a new geodatabase sync task$2$2.
	 *
	 * @param geodatabaseSyncTask$2 the geodatabase sync task$2
	 */
	GeodatabaseSyncTask$2$2(final GeodatabaseSyncTask$2 geodatabaseSyncTask$2) {
		// Holds the enclosing sync callable, so this status listener can reach that callable's
		// captured state. It also keeps that state alive while the listener lives.
		this.outer = geodatabaseSyncTask$2;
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

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$2$1 implements CallbackListener<String> {
	
	/** The outer. */
	GeodatabaseSyncTask$2 outer;

	static {
		fixHelper.fixfunc(new int[]{16551, 16552, 16553, 16554});
	}

	/**
	 * Instantiates a new geodatabase sync task$2$1.
	 *
	 * @param geodatabaseSyncTask$2 the geodatabase sync task$2
	 */
	GeodatabaseSyncTask$2$1(final GeodatabaseSyncTask$2 geodatabaseSyncTask$2) {
		// Holds the enclosing sync callable so this listener can reach its parameters, geodatabase
		// and callbacks. Holding it also keeps them alive while the listener is.
		this.outer = geodatabaseSyncTask$2;
	}

	/**
	 * on callback.
	 *
	 * @param status the status
	 */
	@Override
	public native void onCallback(final String status);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;

/* synthetic */class GeodatabaseSyncTask$5$1 implements TaskListener<GeodatabaseTaskResult> {
	
	/** The outer. */
	GeodatabaseSyncTask$5 outer;

	static {
		fixHelper.fixfunc(new int[]{5882, 5883, 5884, 5885});
	}

	/**
	 * Instantiates a new geodatabase sync task$5$1.
	 *
	 * @param geodatabaseSyncTask$5 the geodatabase sync task$5
	 */
	GeodatabaseSyncTask$5$1(final GeodatabaseSyncTask$5 geodatabaseSyncTask$5) {
		// Holds the enclosing unregister callable so this listener can reach its captured id and
		// callback. Holding it keeps both reachable.
		this.outer = geodatabaseSyncTask$5;
	}

	/**
	 * on completion.
	 *
	 * @param statusCode the status code
	 * @param info the info
	 */
	@Override
	public native void onCompletion(final short statusCode, final GeodatabaseTaskResult info);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$6 implements TaskListener<String> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The _errored. */
	private boolean _errored;
	
	/** The status url callback. */
	/* synthetic */CallbackListener<String> val$statusUrlCallback;

	static {
		fixHelper.fixfunc(new int[]{8234, 8235, 8236, 8237});
	}

	/**
	 * Instantiates a new geodatabase sync task$6.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$statusUrlCallback the status url callback
	 */
	GeodatabaseSyncTask$6(final GeodatabaseSyncTask geodatabaseSyncTask, final CallbackListener<String> val$statusUrlCallback) {
		// The status url callback is stored as given. The _errored field starts false and, being
		// private, is read or set only by this listener's own methods.
		this.outer = geodatabaseSyncTask;
		this.val$statusUrlCallback = val$statusUrlCallback;
	}

	/**
	 * on completion.
	 *
	 * @param statusCode the status code
	 * @param jobDirectory the job directory
	 */
	@Override
	public native void onCompletion(final short statusCode, final String jobDirectory);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.tasks.ags.ao;
import com.esri.core.map.CallbackListener;

/* synthetic */class GeodatabaseSyncTask$7 implements TaskListener<ao> {
	
	/** The outer. */
	GeodatabaseSyncTask outer;
	
	/** The _errored. */
	private boolean _errored;
	
	/** The sync upload job id. */
	/* synthetic */CallbackListener<String> val$syncUploadJobId;

	static {
		fixHelper.fixfunc(new int[]{8168, 8169, 8170, 8171});
	}

	/**
	 * Instantiates a new geodatabase sync task$7.
	 *
	 * @param geodatabaseSyncTask the geodatabase sync task
	 * @param val$syncUploadJobId the sync upload job id
	 */
	GeodatabaseSyncTask$7(final GeodatabaseSyncTask geodatabaseSyncTask, final CallbackListener<String> val$syncUploadJobId) {
		// The completion value has type ao, while the stored callback takes a String. The _errored
		// field starts false and is private to this listener's own methods.
		this.outer = geodatabaseSyncTask;
		this.val$syncUploadJobId = val$syncUploadJobId;
	}

	/**
	 * on completion.
	 *
	 * @param statusCode the status code
	 * @param response the response
	 */
	@Override
	public native void onCompletion(final short statusCode, final ao response);

	/**
	 * on error.
	 *
	 * @param throwable the throwable
	 */
	@Override
	public native void onError(final Throwable throwable);
}

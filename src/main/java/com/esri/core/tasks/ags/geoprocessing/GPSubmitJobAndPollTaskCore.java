/*
 * Base for tasks that submit a geoprocessing job and then check its status. It keeps the job id, a
 * status callback and a message index as instance state shared by its methods. submitJob,
 * checkJobStatus, waitForCompletion and notifyUpdateStatus are private, so subclasses reach the
 * flow through execInternal, cancel and getJobStatus.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Base for tasks that submit a geoprocessing job and poll the server for its status.
 */
abstract class GPSubmitJobAndPollTaskCore<T> extends GPTask<T> {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setStatusCallback is called; nothing here checks it for null when it is stored.
	 */
	private GPJobStatusCallback _statusCallback;
	/**
	 * A single field, so one task instance holds one job id at a time.
	 */
	private String _jobID;
	private int _idxLastMessageReceived;

	private static final boolean stretchyPollInterval = false;


	// Creates and configures the GPSubmitJobAndPollTask.
	public GPSubmitJobAndPollTaskCore(GPTaskParameters taskParameters,
                                      String serviceURLFull, UserCredentials userCredentials) {
		super(taskParameters, serviceURLFull, userCredentials);
	}

	public GPSubmitJobAndPollTaskCore(GPTaskParameters taskParameters,
                                      String serviceURLFull, UserCredentials userCredentials,
                                      TaskListener<T> listener) {
		super(taskParameters, serviceURLFull, userCredentials, listener);
	}

	/**
	 * A job needs to be submitted and the job id returned.
	 * @return GPJobResource - results.
	 * @throws Exception if internal problem or server problem.
	 */
	private native GPJobResource submitJob() throws Exception;

    /**
     * Check the status of a job by job id.
     * @param jobID - string - the job id to use.
     * @return GPJobResource - results.
     */
	private native GPJobResource checkJobStatus(String jobID) throws Exception;

    /**
     * Cancels the job.
     */
    public native void cancel() throws Exception;

    /**
     * Call the event handler for a possible update.
     * @param jobInfo - the information to communicate back to the event handler.
     */
	private native void notifyUpdateStatus( GPJobResource jobInfo );

    /**
     * Returns the status of the job.
     * @return the status of the job.
     */
	public native GPJobResource.JobStatus getJobStatus();

    /**
     * A way to set the callback for monitoring status of the job.
     * @param statusCallback - GPJobStatusCallback - the handler method to use when notifying listeners.
     */
	public void setStatusCallback(GPJobStatusCallback statusCallback) {
		// Replaces any earlier callback, and passing null clears it.
		this._statusCallback = statusCallback;
	}

    /**
     *
     * @param forLimitedResults if false, execInternal will fire the underlying operation on the
     * job's output in order to return complete results in the result of execInternal.
     */
    protected native GPJobResource execInternal(boolean forLimitedResults) throws Exception;

	/**
	 * Waits until the job has finished.
	 * @return the job resource once the job has finished.
	 */
	protected native GPJobResource waitForCompletion(GPJobResource jobInfo, float statusCallbackInterval);

	static {
		int [] array = {12849,12850,12851,12852,12853,12854,12855,12856,12857,12858};
		fixHelper.fixfunc(array);
	}
    
}

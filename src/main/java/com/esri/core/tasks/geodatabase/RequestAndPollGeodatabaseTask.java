/*
 * Starts generating a geodatabase on the service and waits for the job to finish. executeTyped
 * sends the generate request through ArcGISGeodatabaseRestHelper and reports the first status to
 * the optional submitted listener. It then polls while that status is Pending or InProgress and
 * returns the status that polling ends with. Any other first status throws JobFailedException.
 * setStatusCallback reaches the polling helper only while it exists during polling.
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.PollingHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

class RequestAndPollGeodatabaseTask extends ServiceTask {

	private static final long serialVersionUID = 1L;
	private PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status> _pollingHelper;
	/**
	 * Called from executeTyped as soon as the server answers, before polling starts; it is null
	 * when the three-argument constructor is used.
	 */
	private TaskListener<GeodatabaseStatusInfo> _requestAcceptedListener;

	static {
		fixHelper.fixfunc(new int[]{18743, 18744, 18745, 18746, 18747});
	}

	public RequestAndPollGeodatabaseTask(GenerateGeodatabaseParameters params,
			String url, UserCredentials requestCredentials) {

		super(params, url, requestCredentials);
	}

	public RequestAndPollGeodatabaseTask(GenerateGeodatabaseParameters params,
			String url, UserCredentials requestCredentials,
			TaskListener<GeodatabaseStatusInfo> submittedListener,
			TaskListener<GeodatabaseStatusInfo> completedListener) {

		// The completed listener goes to the base task, while the submitted listener is kept here.
		super(params, url, requestCredentials, completedListener);
		
		_requestAcceptedListener = submittedListener;
	}

	@Override
	public Object execute() throws Exception {
		return executeTyped();
	}

	public GeodatabaseStatusInfo executeTyped() throws Exception {
		GeodatabaseStatusInfo result = null;

		ArcGISServiceProvider provider = this.getServiceProvider();
		String replicaUrl = this.getRequestUrl();
		UserCredentials requestCredentials = this.getRequestCredentials();
		GenerateGeodatabaseParameters params = (GenerateGeodatabaseParameters) this
				.getRequestInput();

		ArcGISGeodatabaseRestHelper restHelper = new ArcGISGeodatabaseRestHelper(
				provider);

		GenerateReplicaResponse response = restHelper.generateGeodatabase(
				replicaUrl, params, this.getRequestCredentials());
		
		if(null != _requestAcceptedListener) {
		    _requestAcceptedListener.onComplete(response.getStatus());
		}
		
		// Only a job still Pending or InProgress is polled; a first answer of Completed, Failed or
		// any other status throws JobFailedException.
		if (response.getStatus().getStatus() == GeodatabaseStatusInfo.Status.Pending
				|| response.getStatus().getStatus() == GeodatabaseStatusInfo.Status.InProgress) {
			_pollingHelper = new PollingHelper<GeodatabaseStatusInfo, GeodatabaseStatusInfo.Status>(response.getStatus(), requestCredentials);
			result = _pollingHelper.poll();
			// Clearing the helper ends the window in which setStatusCallback can reach it.
			_pollingHelper = null;
		} else {
			throw new JobFailedException(
					Messages.getString("GeodatabaseTask.jobFailed")); //$NON-NLS-1$
		}

		return result;
	}

	public void setStatusCallback(GeodatabaseStatusCallback callback,
			CallbackListener<?> errorListener) {
		if (null != _pollingHelper) {
			_pollingHelper.setStatusCallback(callback, errorListener);
		}
	}
}

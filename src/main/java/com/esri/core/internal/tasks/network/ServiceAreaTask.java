package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.ServiceAreaResult;

/**
 * Represents a service area task server, which returns results from
 * a service area request
 */
public class ServiceAreaTask extends ServiceTask {
	private static final long serialVersionUID = 1L;

	static {
		// Runs once when the class is initialized, before any constructor or method of the class.
		fixHelper.fixfunc(new int[]{19928, 19929, 19930, 19931, 19932});
	}

	/**
	 * Creates a new instance of the ServiceAreaTask class
	 * 
	 * @param networkAnalysisData
	 *            {@linkplain RouteParameters2}
	 * @param url
	 *            the task endpoint location
	 * @param userCredentials
	 *            user credentials if needed by the service hosting the task
	 */
	public ServiceAreaTask(RouteParameters2 networkAnalysisData, String url,
			UserCredentials userCredentials) {
		// url and credentials are passed to ServiceTask.
		super(url, userCredentials);
		this.input = networkAnalysisData;
	}

	/**
	 * Creates a new instance of the ServiceAreaTask class
	 * 
	 * @param networkAnalysisData
	 *            {@linkplain RouteParameters2}
	 * @param url
	 *            the task endpoint location
	 * @param userCredentials
	 *            user credentials if needed by the service hosting the task
	 * @param listener
	 *            handles the computed service area result
	 */
	public ServiceAreaTask(RouteParameters2 networkAnalysisData, String url,
			UserCredentials userCredentials,
			TaskListener<ServiceAreaResult> listener) {
		// Same as the first constructor, but also hands the listener to ServiceTask. The listener
		// is typed to ServiceAreaResult, as getResult is.
		super(url, userCredentials, listener);
		this.input = networkAnalysisData;
	}

	/**
	 * Returns RouteParameters2, the type both constructors take.
	 */
	public native RouteParameters2 getParameters() throws Exception;

	/**
	 * Retrieves the service area task results.
	 * 
	 * @return {@linkplain ServiceAreaResult}
	 * @exception Exception if failed.
	 */
	public native ServiceAreaResult getResult() throws Exception;

	@Override
	public native Object execute() throws Exception;
}

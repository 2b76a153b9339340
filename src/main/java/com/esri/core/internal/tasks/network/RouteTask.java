package com.esri.core.internal.tasks.network;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.na.NetworkDescription;
import com.esri.core.tasks.na.RouteResult;

/**
 * Represents a route task server, which returns results from a Find
 * Best Route request
 */
public class RouteTask extends ServiceTask {
	private static final long serialVersionUID = 1L;

	static {
		// Runs once when the class is initialized, before any constructor or method of the class.
		fixHelper.fixfunc(new int[]{19358, 19359, 19360, 19361, 19362, 19363});
	}

	/**
	 * Creates a new instance of the RouteTask class
	 * 
	 * @param parameters
	 *            {@linkplain RouteParameters}
	 * @param url
	 *            the task endpoint location
	 * @param userCredentials
	 *            user credentials if needed by the service hosting the task
	 */
	public RouteTask(RouteParameters parameters, String url,
			UserCredentials userCredentials) {
		super(url, userCredentials);
		this.input = parameters;
	}

	/**
	 * Creates a new instance of the RouteTask class
	 * 
	 * @param parameters
	 *            {@linkplain RouteParameters}
	 * @param url
	 *            the task endpoint location
	 * @param userCredentials
	 *            user credentials if needed by the service hosting the task
	 * @param listener
	 *            handles the computed route result
	 */
	public RouteTask(RouteParameters parameters, String url,
			UserCredentials userCredentials,
			TaskListener<RouteResult> listener) {
		// Same as the first constructor, but also hands the listener to ServiceTask. The listener
		// is typed to RouteResult, as getResult is.
		super(url, userCredentials, listener);
		this.input = parameters;
	}

	/**
	 * Returns RouteParameters, the type both constructors take.
	 */
	public native RouteParameters getParameters() throws Exception;

	/**
	 * Gets the routing results.
	 * 
	 * @return {@linkplain RouteResult}
	 * @exception Exception if failed.
	 */
	public native RouteResult getResult() throws Exception;

	/**
	 * Retrieves a network data set description for the route.
	 * 
	 * @return {@linkplain NetworkDescription}
	 * @exception Exception if failed.
	 */
	public native NetworkDescription getNetworkDescription() throws Exception;

	@Override
	public native Object execute() throws Exception;
}

package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

/**
 * Uses routing capabilities of a network service to generate one or more
 * routing paths from a given input. RoutingTask must be initialized with the
 * service URL.
 * <p>
 * The result returned after the solve call is within RoutingResult which
 * contains the list of routes, list of stops and list of barriers used in the
 * routing operation.
 */
@Deprecated
public class RoutingTask {
	/**
	 * Stored as given; neither constructor checks or normalizes the URL.
	 */
	String _url;

	/**
	 * Stays null when the one-argument constructor is used.
	 */
	UserCredentials credentials;

	static {
		// Runs once at class initialization, before either native method can be called. The ids
		// are passed as they stand.
		fixHelper.fixfunc(new int[] { 13738, 13739, 13740, 13741 });
	}

	/**
	 * Constructs a RoutingTask given the URL to a network service that will be
	 * used when generating routes.
	 * 
	 * @param url
	 *            the URL to a network service that provides routing.
	 */
	public RoutingTask(String url) {
		this._url = url;
	}

	/**
	 * Constructs a RoutingTask given the URL to a network service that will be
	 * used when generating routes and also given a set of credentials used when
	 * communicating to the network service.
	 * 
	 * @param url
	 *            the URL to a network service that provides routing.
	 * @param credentials
	 *            a UserCredentials object that contains the credentials used
	 *            when communicating to the routing service.
	 */
	public RoutingTask(String url, UserCredentials credentials) {
		this._url = url;
		this.credentials = credentials;
	}

	/**
	 * Gets the default parameters for a route task.
	 * 
	 * @return RoutingParameters representing default parameters.
	 */
	public native RoutingParameters getDefaultParameters() throws Exception;

	/**
	 * Solves a route based on the input RoutingParameters parameters.
	 * 
	 * @param parameters
	 *            parameters
	 * @return the response of server.
	 */
	public native RoutingResult solve(RoutingParameters parameters) throws Exception;
}

package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

/**
 * Uses routing capabilities of a network service to generate polygon areas or
 * polylines around a facility. ServiceAreaTask must be initialized with the
 * service URL.
 * <p>
 * The result returned after the solve call is within ServiceAreaResult which
 * contains a FeatureSet of facilities, polygons, or polylines
 */
@Deprecated
public class ServiceAreaTask {
	/**
	 * Kept exactly as passed; no constructor checks it.
	 */
	String _url;

	/**
	 * Null when the one-argument constructor is used.
	 */
	UserCredentials credentials;

	static {
		// Runs once at class initialization, before getDefaultParameters or solve can be called.
		fixHelper.fixfunc(new int[] { 14271, 14272, 14273, 14274 });
	}

	/**
	 * Creates an instance of a ServiceAreaTask set with a url.
	 * 
	 * @param url
	 *            the URL to the service area service.
	 */
	public ServiceAreaTask(String url) {
		this._url = url;
	}

	/**
	 * Creates an instance of a ServiceAreaTask set with a url and set of
	 * credentials.
	 * 
	 * @param url
	 *            the URL to the service area service.
	 * @param credentials
	 *            the UserCredentials used while making requests to this SA
	 *            task's resource.
	 */
	public ServiceAreaTask(String url, UserCredentials credentials) {
		this._url = url;
		this.credentials = credentials;
	}

	/**
	 * Gets the default parameters for a service area task.
	 * 
	 * @return ServiceAreaParameters representing default parameters.
	 */
	public native ServiceAreaParameters getDefaultParameters() throws Exception;

	/**
	 * Solves the service area layer based on the input ServiceAreaParameters
	 * parameters.
	 * 
	 * @param parameters
	 *            parameters
	 * @return the solution of the service area task.
	 */
	public native ServiceAreaResult solve(ServiceAreaParameters parameters)
			throws Exception;
}

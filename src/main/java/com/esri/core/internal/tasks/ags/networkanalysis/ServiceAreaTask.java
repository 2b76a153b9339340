package com.esri.core.internal.tasks.ags.networkanalysis;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.tasks.ags.na.ServiceAreaResult;

/**
 * Performs service area task operations on a network dataset on the server. The
 * ServiceAreaTask regions around locations on a network.
 */
public class ServiceAreaTask extends ServiceTask {
	/**
	 * Kept at 1 so serialized instances stay readable after changes to this class; change it only
	 * when the serialized form changes in an incompatible way.
	 */
	private static final long serialVersionUID = 1L;

	static {
		// Runs once when the class is initialized, before any constructor or method of this class
		// is used.
		fixHelper.fixfunc(new int[]{9886, 9887, 9888, 9889, 9890});
	}

	/**
	 * Constructs a ServiceAreaTask from an ArcGIS server service URL.
	 * 
	 * @param parameters
	 *          Represents all the input parameters available for service areas.
	 * @param serviceUrl
	 *          The url to the service.
	 * @param credentials
	 *          Instance for ArcGIS token support. Null otherwise.
	 * 
	 */
	public ServiceAreaTask(RouteParameters2 parameters, String serviceUrl, UserCredentials credentials) {

	}

	/**
	 * Constructs a ServiceAreaTask from an ArcGIS server service URL and a
	 * TaskListener to receive callbacks.
	 * 
	 * @param parameters
	 *          Represents all the input parameters available for service areas.
	 * @param serviceUrl
	 *          The url to the service.
	 * @param taskListener
	 *          The listener receive callbacks.
	 * @param credentials
	 *          Instance for ArcGIS token support. Null otherwise.
	 * 
	 */
	public ServiceAreaTask(RouteParameters2 parameters, String serviceUrl, UserCredentials credentials,
			TaskListener<ServiceAreaResult> taskListener) {

	}

	/**
	 * Get the ServiceAreaTask's input parameters.
	 * 
	 * @return The input parameters.
	 */
	public native RouteParameters2 a() throws Exception;

	/**
	 * Perform the ServiceAreaTask analysis.
	 * 
	 * @return The service area results.
	 */
	public native ServiceAreaResult b() throws Exception;

	/**
	 * Declared to return Object, unlike b(), which is typed as ServiceAreaResult, so callers of
	 * this method must cast the result.
	 */
	@Override
	public native Object execute() throws Exception;
}

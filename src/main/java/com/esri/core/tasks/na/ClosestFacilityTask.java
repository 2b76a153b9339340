package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.Future;

/**
 * The class <code>ClosestFacilityTask</code> provides methods for executing
 * network analyst closest facility task. The closest facility network analyst
 * task provides directions from multiple facilities to a point, or from a point
 * to multiple facilities.
 */
public class ClosestFacilityTask {

	/**
	 * Both constructors leave these at 0 and null.
	 */
	private long mAttributeHelper;
	private NetworkDescription mDescription;
	String _url;
	UserCredentials credentials;

	static {
		fixHelper.fixfunc(new int[]{14692, 14693, 14694, 14695, 14696, 14697, 14698});
	}

	/**
	 * With this constructor, credentials stays null.
	 */
	public ClosestFacilityTask(String url) {
		_url = url;
	}

	/**
	 * Create the closest facility task using the url to the network analyst
	 * service with user credentials.
	 * 
	 * @param url
	 *            The URL of the Network Analyst service
	 * @param credentials
	 *            The user credentials to use for this task.
	 */
	public ClosestFacilityTask(String url, UserCredentials credentials) {
		_url = url;
		this.credentials = credentials;
	}

	private native void initializeHelper() throws Exception;

	/**
	 * Declared to throw Exception, so callers must handle or propagate it.
	 */
	public native ClosestFacilityParameters getDefaultParameters()
			throws Exception;

	
	/**
	 * Because finalize is overridden, every instance goes through finalization, on the finalizer
	 * thread at an unspecified time.
	 */
	protected native void finalize() throws Throwable;

	/**
	 * Asynchronous call used to solve the closest facility task.
	 * 
	 * @param inputParams
	 *            The parameters for the closest facility solve operation.
	 * @param callback
	 *            The callback listener to be called when the operation is
	 *            successfully completed.
	 * 
	 * @return The result of performing the asynchronous solve operation.
	 */
	public native Future<ClosestFacilityResult> solve(
			ClosestFacilityParameters inputParams,
			CallbackListener<ClosestFacilityResult> callback);

	/**
	 * Synchronous call used to solve the closest facility task.
	 * 
	 * @param inputParams
	 *            The parameters for the closest facility solve operation.
	 * 
	 * @return The result of performing the solve operation.
	 * 
	 * @throws Exception
	 *             Thrown if an error occurs.
	 */
	public native ClosestFacilityResult solve(
			ClosestFacilityParameters inputParams) throws Exception;

}

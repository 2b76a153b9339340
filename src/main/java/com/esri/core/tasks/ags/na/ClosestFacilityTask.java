package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

/**
 * This class is responsible for taking a NetworkAnalyst
 * {@link com.esri.core.tasks.ags.na.ClosestFacilityParameters}
 * and producing a {@link com.esri.core.tasks.ags.na.ClosestFacilityResult}.
 * This is a synchronous execution.
 */
@Deprecated
public
class ClosestFacilityTask {
	
	/**
	 * The service URL and credentials are read by the native methods below.
	 */
	String _url;

	UserCredentials credentials;

	static {
		fixHelper.fixfunc(new int[]{12971, 12972, 12973, 12974});
	}

	/**
	 * Initializes a new instance of the <code>ClosestFacilityTask</code> class.
	 * @param url the ArcGIS Server service endpoint URL
	 */
	public ClosestFacilityTask(String url) {
		// credentials is left null here.
		this._url = url;
	}

	/**
	 * Initializes a new instance of the <code>ClosestFacilityTask</code> class.
	 * @param url the ArcGIS Server endpoint URL
	 * @param usercred credentials for the ArcGIS Server URL
	 */
	public ClosestFacilityTask(String url, UserCredentials usercred) {
		this._url = url;
		credentials = usercred;
	}

	/**
	 * Retrieves default parameters for this service.
	 * @return the default parameters
	 * @throws Exception 
	 */
	public native ClosestFacilityParameters getDefaultParameters() throws Exception;

	/** 
	 * Solves the closest facility problem (CF) using the parameters obtained from getDefaultParameters method and the facilities and incidents properties.
	 * @param _params parameters needed to solve the closest facility problem
	 * @return a <code>ClosestFacilityResult</code>
	 * @throws Exception
	 */
	public native ClosestFacilityResult solve(ClosestFacilityParameters _params)
			throws Exception;

}

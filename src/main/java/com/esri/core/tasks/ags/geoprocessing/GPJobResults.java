package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;

/**
 * 
 * Geoprocessing job result. GPJobResults is what results from requesting
 * job results from job id and the results to retrieve.
 */
public class GPJobResults {

	private GPJobResource _jobResource;

	private GPParameter[] _outParameters;

	static {
		fixHelper.fixfunc(new int[]{12648, 12649, 12650});
	}

	/**
	 * The constructor
	 * 
	 * @param jobResource
	 *            the job resource
	 * @param outParameters
	 *            the parameters
	 */
	public GPJobResults(GPJobResource jobResource, GPParameter[] outParameters) {
		// Both arguments are stored as given. The output array is not copied, so the caller's
		// later changes to it are visible here.
		_jobResource = jobResource;
		_outParameters = outParameters;
	}

	/**
	 * Get the job resource
	 * 
	 * @return the job resource
	 */
	native public GPJobResource getJobResource();

	/**
	 * Get the parameters
	 * 
	 * @return the output parameters
	 */
	native public GPParameter[] getOutParameters();

}

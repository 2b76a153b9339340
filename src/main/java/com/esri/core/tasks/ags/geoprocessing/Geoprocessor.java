/*
 * Client entry point for a geoprocessing service at one URL. It holds optional credentials and the
 * output and processing spatial references for its calls. execute runs a task with a list of input
 * parameters and returns a GPResultResource. submitJob, checkJobStatus and the two getResult
 * methods cover job-based use, where getResultImage and getResultData share one private getResult
 * chosen by a boolean.
 */
package com.esri.core.tasks.ags.geoprocessing;

import com.ali.fixHelper;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.io.UserCredentials;

import java.util.List;

/**
 * Executes a geoprocessing task on the server and retrieves the result.
 *
 */
public class Geoprocessor {

	private String url;
	/**
	 * Null when the one-argument constructor is used.
	 */
	private UserCredentials credentials;
	/**
	 * Both spatial references are null until set and are stored as given.
	 */
	private SpatialReference outSR;
	private SpatialReference processSR;

	/**
	 * Constructs the Geoprocessor with the provided url.
	 *
	 * @param url
	 *            - the URL to the geoprocessing service, including service
	 *            name; not job or operation.
	 */
	public Geoprocessor(String url) {
		this.url = url;
	}

	/**
	 * Constructs the Geoprocessor with the provided url and user credentials.
	 *
	 * @param url
	 *            - the URL to the geoprocessing service, including service
	 *            name; not job or operation.
	 * @param credentials
	 *            - user credentials for accessing the service. Can be set to
	 *            null if they are not required.
	 */
	public Geoprocessor(String url, UserCredentials credentials) {
		this.url = url;
		this.credentials = credentials;
	}

	public native GPResultResource execute(List<GPParameter> inputParams)
			throws Exception;




	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		// No check is made on the string; the new URL is used by later calls.
		this.url = url;
	}

	/**
	 * Returns the output spatial reference for this task.
	 *
	 * @return the output spatial reference for this task.
	 */
	public SpatialReference getOutSR() {
		return outSR;
	}

	/**
	 * Sets the output Spatial Reference for the task.
	 *
	 * @param outSR
	 *            the output Spatial Reference for the task to set
	 */
	public void setOutSR(SpatialReference outSR) {
		this.outSR = outSR;
	}

	/**
	 * Returns the processing Spatial Reference for the task.
	 *
	 * @return the processing Spatial Reference for the task
	 */
	public SpatialReference getProcessSR() {
		return processSR;
	}

	/**
	 * Sets the input Spatial Reference for the task.
	 *
	 * @param processSR
	 *            the input Spatial Reference for the task to set
	 */
	public void setProcessSR(SpatialReference processSR) {
		this.processSR = processSR;
	}

	public native GPJobResource checkJobStatus(String jobUid) throws Exception;

	public native GPJobResource submitJob(List<GPParameter> inputParams)
			throws Exception;

	public GPParameter getResultImage(String jobID, String paramName)
			throws Exception {
		// Passes isImage true, and getResultData passes false, so both share one lookup by job id
		// and parameter name.
		return getResult(jobID, paramName, true);
	}

	public GPParameter getResultData(String jobID, String paramName) throws Exception {
		return getResult(jobID, paramName, false);
	}

	private native GPParameter getResult(String jobID, String paramName, boolean isImage)
			throws Exception;

	static {
		int [] array = {9391,9392,9393,9394,9395,9396,9397,9398,9399,9400,9401,9402,9403,9404};
		fixHelper.fixfunc(array);
	}
}

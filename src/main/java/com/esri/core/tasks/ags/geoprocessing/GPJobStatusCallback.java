package com.esri.core.tasks.ags.geoprocessing;

/**
 * 
 * JobStatusCallback is here to monitor messages related to the job state and GP
 * messages
 */
public interface GPJobStatusCallback {

	/**
	 * 
	 * @param jobResource
	 *            the job resources
	 * @param messages
	 *            the messages
	 */
	public void statusUpdated(GPJobResource jobResource, GPMessage[] messages);
}

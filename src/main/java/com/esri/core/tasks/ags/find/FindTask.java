/*
 * Runs a find against a map service, identified by its URL and optional credentials. It takes
 * FindParameters and returns a list of FindResult objects. Only the blocking form exists, and it
 * is native and declares Exception. The constructor that takes credentials declares
 * EsriSecurityException, so callers that use it must handle that exception.
 */
package com.esri.core.tasks.ags.find;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;

import java.util.List;

/**
 * Finds features that match a specified value and contain a specified text
 * string.
 */
public class FindTask {

	private String _url;
	private UserCredentials _credentials;

	static {
		fixHelper.fixfunc(new int[]{5961, 5962, 5963});
	}

	/**
	 *
	 * @param url
	 *            ArcGIS REST map service url
	 */
	public FindTask(String url) {
	}

	/**
	 * @param url
	 *            ArcGIS REST map service url
	 * @param credentials
	 *            Secured map service credentials
	 */
	public FindTask(String url, UserCredentials credentials)
			throws EsriSecurityException {
	}

	/**
	 * Executes the find operation. Execution is synchronous.
	 * 
	 * @param params
	 *            <code>FindParameters</code> object that provides options to
	 *            the task.
	 * @return The list of results.
	 */
	public native List<FindResult> execute(FindParameters params) throws Exception;

}

/*
 * Sends a Query or a RelationshipQuery to the service at _url, optionally with credentials. Both
 * execute methods are native, and the constructors only store their arguments.
 */
package com.esri.core.tasks.ags.query;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureSet;

import java.util.Map;

public class QueryTask {

	String _url;

	UserCredentials credentials;

	/**
	 * Leaves credentials null.
	 */
	public QueryTask(String urlString) {
		_url = urlString;
	}

	public QueryTask(String urlString,
			UserCredentials userCredentials)
			throws EsriSecurityException {
		_url = urlString;
		credentials = userCredentials;
	}

	public native FeatureSet execute(Query query) throws Exception;

	public native Map<Integer, FeatureSet> executeRelationshipQuery(
			RelationshipQuery query) throws Exception;

	static {
		fixHelper.fixfunc(new int[]{21623, 21624, 21625, 21626});
	}
}

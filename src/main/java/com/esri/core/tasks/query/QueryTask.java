package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.Map;
import java.util.concurrent.Future;

/**
 * Task for performing queries.
 */
public class QueryTask
{
	/**
	 * Package-private, so other classes in this package can read the URL directly.
	 */
	String _url;

	/**
	 * Package-private for the same reason as the URL field.
	 */
	UserCredentials _credentials;

	static
	{
		// Runs once, during class initialization.
		fixHelper.fixfunc(new int[] { 22368, 22369, 22370, 22371, 22372, 22373 });
	}

	public QueryTask(String url)
	{
	}

	/**
	 * This form declares EsriSecurityException, so callers that pass credentials must handle it.
	 * The URL-only form declares no checked exception.
	 */
	public QueryTask(String url, UserCredentials userCredentials)
			throws EsriSecurityException
	{
	}

	/**
	 * Execute query (synchronous call)
	 * 
	 * @return result
	 */
	public native FeatureResult execute(QueryParameters query) throws Exception;

	/**
	 * Execute query (asynchronous call)
	 * 
	 * @return result
	 */
	public native Future<FeatureResult> execute(QueryParameters query,
			final CallbackListener<FeatureResult> callback);

	/**
	 * This is the synchronous relationship query. Any failure reaches the caller as a checked
	 * Exception.
	 */
	public native Map<Long, FeatureResult> executeRelationshipQuery(
			RelatedQueryParameters query) throws Exception;

	/**
	 * This is the asynchronous form. It returns a Future and also reports to the callback.
	 */
	public native Future<Map<Long, FeatureResult>> executeRelationshipQuery(
			RelatedQueryParameters query,
			final CallbackListener<Map<Long, FeatureResult>> callback);
}

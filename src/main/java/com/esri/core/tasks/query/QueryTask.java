/*
 * Runs feature queries and relationship queries against the service named by a URL, optionally
 * with user credentials. Each kind of query has a blocking overload that returns its result or
 * throws, and an overload taking a CallbackListener that returns a Future of the same result type.
 * The two nested Callable classes each bundle a QueryTask, a parameters object and a callback,
 * which is the form a query needs in order to be run later as a Callable.
 */
package com.esri.core.tasks.query;

import com.ali.fixHelper;
import com.esri.core.io.EsriSecurityException;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.FeatureResult;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Task for performing queries.
 */
public class QueryTask
{
	String _url;

	UserCredentials _credentials;

	static
	{
		// Runs once when the class is initialized, so it completes before any constructor or
		// native method of QueryTask executes.
		fixHelper.fixfunc(new int[] { 22368, 22369, 22370, 22371, 22372, 22373 });
	}

	public QueryTask(String url)
	{
	}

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
	 * The result maps each Long key to its own FeatureResult, and a failure surfaces as the thrown
	 * Exception instead of a partial map.
	 */
	public native Map<Long, FeatureResult> executeRelationshipQuery(
			RelatedQueryParameters query) throws Exception;

	public native Future<Map<Long, FeatureResult>> executeRelationshipQuery(
			RelatedQueryParameters query,
			final CallbackListener<Map<Long, FeatureResult>> callback);

	static class QueryCallable implements Callable {
		QueryParameters query;
		QueryTask queryTask;
		CallbackListener callback;

		static {
			fixHelper.fixfunc(new int[]{18313, 18314, 18315});
		}

		/**
		 * Stores the three references exactly as passed, with no null checks, so a null callback
		 * is kept as null.
		 */
		QueryCallable(QueryTask queryTask, QueryParameters query, CallbackListener callback) {
			super();
			this.queryTask = queryTask;
			this.query = query;
			this.callback = callback;
		}

		public native FeatureResult executeQuery() throws Exception;

		@Override
		public native Object call() throws Exception;
	}

	static class RelatedQueryCallable implements Callable {
		RelatedQueryParameters query;
		QueryTask queryTask;
		CallbackListener callback;

		static {
			fixHelper.fixfunc(new int[]{18231, 18232, 18233});
		}

		RelatedQueryCallable(QueryTask queryTask, RelatedQueryParameters query, CallbackListener callback) {
			super();
			this.queryTask = queryTask;
			this.query = query;
			this.callback = callback;
		}

		@Override
		public native Object call() throws Exception;

		public native Map<Long, FeatureResult> executeRelatedQuery() throws Exception;
	}
}

package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Task to fetch the underlying map service information included in the feature service description.
 *
 */
public class FeatureServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{7957, 7958, 7959, 7960});
	}

	/**
	 * A task that asynchronously performs the service information request.
	 * @param url
	 * @param credentials
	 */
	public FeatureServiceInfoTask(String url, UserCredentials credentials) {
		// No parameters object is passed, so the request carries only the URL and credentials.
		super(null, url, credentials);
	}

	/**
	 * Creates a task that asynchronously performs the service information request.
	 * @param url
	 * @param credentials
	 * @param listener
	 */
	public FeatureServiceInfoTask(String url, UserCredentials credentials, TaskListener<FeatureServiceInfo> listener) {
		super(null, url, credentials, listener);
	}

	/**
	 * Fetch the result from the server.
	 * @return The feature service information.
	 * @throws Exception
	 */
	public FeatureServiceInfo fetchResult() throws Exception {
		return (FeatureServiceInfo) fetchResultHelper();
	}

	/**
	 * No Bearer header is added here, unlike the edit and export tasks. Authentication is left to
	 * the credentials given to the base task.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote();
		JsonFactory factory = new JsonFactory();
		JsonParser parser = factory.createJsonParser(in);
		// Moves onto the root token before FeatureServiceInfo reads the object.
		parser.nextToken();
		FeatureServiceInfo mapservice = FeatureServiceInfo.fromJson(parser);
		return mapservice;
	}

}

package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Task to fetch the underlying map service information.
 *
 */
public class MapServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{4116, 4117, 4118, 4119});
	}

	/**
	 * Fetch the map service information.
	 * @param url The service rest endpoint.
	 * @param credentials Authentication credentials.
	 */
	public MapServiceInfoTask(String url, UserCredentials credentials) {
		// Passes no parameters, so only the URL and credentials shape the request.
		super(null, url, credentials);
	}

	/**
	 * Fetches the map service information asynchronously
	 * @param url The service rest endpoint.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public MapServiceInfoTask(String url, UserCredentials credentials, TaskListener<MapServiceInfo> listener) {
		super(null, url, credentials, listener);
	}

	/**
	 * Fetch the result from the server.
	 * @return Map service information.
	 * @throws Exception
	 */
	public MapServiceInfo fetchResult() throws Exception {
		return (MapServiceInfo) fetchResultHelper();
	}

	/**
	 * Parses the map service description. No Bearer header is added here.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote();
		JsonFactory factory = new JsonFactory();
		JsonParser parser = factory.createJsonParser(in);
		// Positions the parser on the root token before MapServiceInfo reads it.
		parser.nextToken();
		MapServiceInfo mapservice = MapServiceInfo.fromJson(parser);
		return mapservice;
	}

}

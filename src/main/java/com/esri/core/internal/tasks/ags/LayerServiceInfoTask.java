package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * LayerServiceInfoTask is  a task that asynchronously performs the 
 * request for layer information of the dynamic map service data. I.e, dynamic layer schema.
 *
 */
public class LayerServiceInfoTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{3836, 3837, 3838, 3839, 3840});
	}

	/**
	 * Task to perform the layer information request
	 * @param params Schema parameters.
	 * @param url The Map service url.
	 * @param credentials Authentication credentials.
	 */
	public LayerServiceInfoTask(DynamicLayerParameters params, String url,
			UserCredentials credentials) {
		// This is the only constructor that sends parameters. DynamicLayerParameters may still
		// yield a null map when it holds no layer info.
		super(params, url, credentials);
	}
	
	/**
	 * Task to perform the layer information request
	 * @param url Map service URL.
	 * @param credentials  Authentication credentials.
	 */
	public LayerServiceInfoTask(String url,
			UserCredentials credentials) {
		// These constructors pass no parameters, so the request is only the URL and credentials.
		super(null, url, credentials);
	}

	/**
	 * Creates a task to perform the layer information request
	 * @param url Map service URL.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public LayerServiceInfoTask(String url,
			UserCredentials credentials, TaskListener<LayerServiceInfo> listener) {
		super(null, url, credentials, listener);
	}
	
	/**
	 * Fetch the layer information of the map service layer
	 * @return Resulting layer information of the map service layer.
	 * @throws Exception
	 */
	public LayerServiceInfo fetchResult() throws Exception {
		return (LayerServiceInfo ) fetchResultHelper();
	}

	/**
	 * No Bearer header is set here. The parser is moved to the root token before LayerServiceInfo
	 * reads the schema.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote();
		JsonFactory factory = new JsonFactory();
		JsonParser parser = factory.createJsonParser(in);
		parser.nextToken();
		LayerServiceInfo mapservice = LayerServiceInfo.fromJson(parser);
		return mapservice;
	}

}

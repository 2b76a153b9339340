package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.internal.value.ImageServiceInfo;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Task to fetch the underlying image service information
 *
 */
public class ServiceValueTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{4233, 4234, 4235, 4236});
	}

	/**
	 * Fetch the information of an image service.
	 * @param url The image service REST endpoint.
	 * @param credentials Authentication credentials.
	 */
	public ServiceValueTask(String url, UserCredentials credentials) {
		// Passes no parameters, so the request is just the service URL with its credentials.
		super(null, url, credentials);
	}

	/**
     * Fetch the information of image service asynchronously
     * @param url The image service REST endpoint.
     * @param credentials Authentication credentials.
     * @param listener Task listener.
	 */
	public ServiceValueTask(String url, UserCredentials credentials, TaskListener<ImageServiceInfo> listener) {
		super(null, url, credentials, listener);
	}

	/**
	 * Fetches imageService information from the server.
	 * @return The imageService information of the image service .
	 * @throws Exception 
	 */
	public ImageServiceInfo fetchResult() throws Exception {
		return (ImageServiceInfo) fetchResultHelper();
	}

	/**
	 * Parses the whole image service description in one pass. No Bearer header is set here.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote();
		JsonFactory factory = new JsonFactory();
		JsonParser parser = factory.createJsonParser(in);
		// Positions the parser on the root token that ImageServiceInfo.fromJson starts from.
		parser.nextToken();
		ImageServiceInfo imageservice = ImageServiceInfo.fromJson(parser);
		return imageservice;
	}

}

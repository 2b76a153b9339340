package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * The Class PublishItemTask.
 */
public class PublishItemTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{10621, 10622, 10623, 10624});
	}

	/**
	 * Instantiates a new publish item task.
	 *
	 * @param parameters the parameters
	 * @param url the url
	 * @param credentials the credentials
	 */
	public PublishItemTask(PublishParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);

	}

	/**
	 * Instantiates a new publish item task.
	 *
	 * @param parameters the parameters
	 * @param url the url
	 * @param credentials the credentials
	 * @param listener the listener
	 */
	public PublishItemTask(PublishParameters parameters, String url,
			UserCredentials credentials,
			TaskListener<PublishItemResponse> listener) {
		super(parameters, url, credentials, listener);

	}

	/**
	 * A null parse result, where the body is not an object, is returned as is. A response whose
	 * success flag is false becomes an AGSClientException.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote(1);
		JsonFactory factory = new JsonFactory();
		JsonParser parser = factory.createJsonParser(in);
		// Moves onto the root token, which fromJson requires to be the opening brace.
		parser.nextToken();
		PublishItemResponse response = PublishItemResponse.fromJson(parser);
		if(response!=null) {
			if(response.isSuccess()== false)
				throw new AGSClientException(ErrorInfo.fromJson(parser));
		}
		return response;
	}

	/**
	 * Fetch result.
	 *
	 * @return the publish item response
	 * @throws Exception the exception
	 */
	public PublishItemResponse fetchResult() throws Exception {
		return (PublishItemResponse) fetchResultHelper();
	}

}

package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.FeatureEditResult;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

/**
 * Applies the feature editing operation on the server.
 *
 */
public class ApplyFeatureEditTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8409, 8410, 8411, 8412});
	}
	
	/**
	 * Task that will perform the feature edit operation.
	 * @param parameters The parameters of the operation
	 * @param url The URL
	 * @param credentials Authentication credentials.
	 */
	public ApplyFeatureEditTask(FeatureEditParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);

	}

	/**
	 * Task that will perform the feature edit operation.
	 * @param parameters The parameters of the operation
	 * @param url The URL
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public ApplyFeatureEditTask(FeatureEditParameters parameters, String url,
			UserCredentials credentials,
			TaskListener<FeatureEditResult> listener) {
		super(parameters, url, credentials, listener);

	}

	/**
	 * Posts one edit and unwraps the first result. Null or empty results return null. A first
	 * result with an error throws AGSFeatureEditingException. Any further results are dropped.
	 */
	@Override
	public Object execute() throws Exception {
		if(null !=getUserCredentials()&&!getUserCredentials().isEmpty()){
			//If token is generated through user name and password, token will be sent in the header.
			if(getUserCredentials().getTokenThroughUserCredential()){
    			Map<String, String> headers = new HashMap<String, String>();
    			headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
    			super.getRequestData().put(URLKEY_HEADERS, headers);
    		}
		}
		InputStream in = executeRemoteWithPOST();
		JsonParser parser = null;
		try {
		JsonFactory factory = new JsonFactory();
		parser = factory.createJsonParser(in);
		// Positions the parser on the root token before EditingHelper reads it.
		parser.nextToken();
		FeatureEditResult[] result = EditingHelper.fromJson(parser);
		if(result!=null && result.length>0 && result[0].hasError())
			throw new AGSFeatureEditingException(result[0].getError());
		else if(result!=null && result.length>0)
			return result[0];
		return null;
		} finally {
			if (parser != null)
				parser.close();
			if (in != null)
				in.close();
		}
	}

	/**
	 * Fetches the result from the server.
	 * @return The result
	 * @throws Exception
	 */
	public FeatureEditResult fetchResult() throws Exception{
		// The cast expects a single FeatureEditResult, so execute must keep returning one element,
		// not the array.
		return (FeatureEditResult)fetchResultHelper();
	}

}

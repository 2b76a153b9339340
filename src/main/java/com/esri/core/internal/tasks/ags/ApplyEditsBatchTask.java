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

/***
 * Applies an edits operation.
 *
 */
public class ApplyEditsBatchTask extends ServiceTask<FeatureEditResult[][]> {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8644, 8645, 8646, 8647});
	}
	
	/**
	 * Task that performs edits operation in batch mode.
	 * @param parameters The parameters.
	 * @param url Service URL.
	 * @param credentials Authentication credentials.
	 */
	public ApplyEditsBatchTask(ApplyEditsParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);

	}

	/**
	 * Task that performs edits operation in batch mode.
	 * @param parameters The parameters.
	 * @param url Service URL.
	 * @param credentials Authentication credentials.
	 * @param listener  Task listener.
	 */
	public ApplyEditsBatchTask(ApplyEditsParameters parameters, String url,
			UserCredentials credentials,
			TaskListener<FeatureEditResult[][]> listener) {
		super(parameters, url, credentials, listener);

	}

	/**
	 * Posts a batch and returns all result groups. Only the first entry of the first group is
	 * checked for an error. Errors elsewhere come back inside the result.
	 */
	@Override
	public Object execute() throws Exception {
		if(null != getUserCredentials()&&!getUserCredentials().isEmpty()){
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
		parser.nextToken();
		FeatureEditResult[][] result = EditingHelper.resultsFromJson(parser);
		// The checks run in order, so result[0][0] is read only when both the outer and the first
		// inner array have an element.
		if(result!=null && result.length>0 && result[0]!=null && result[0].length>0 && result[0][0].hasError())
			throw new AGSFeatureEditingException(result[0][0].getError());
		return result;
		} finally {
			if(parser!=null)
				parser.close();
			if(in!=null)
				in.close();
		}
	}

	/**
	 * Fetches the edit results from the server.
	 * @return The edit results.
	 * @throws Exception
	 */
	public FeatureEditResult[][] fetchResult() throws Exception{
		return (FeatureEditResult[][])fetchResultHelper();
	}

}

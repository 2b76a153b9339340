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
 * Task to add attachment to a server.
 *
 */
public class AddAttachmentTask extends ServiceTask<FeatureEditResult[]> {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8757, 8758, 8759, 8760});
	}
	
	/**
	 * Task that posts the attachment asynchronously.
	 * @param parameters The parameters of the input
	 * @param url The URL
	 * @param credentials Authentication credentials.
	 */
	public AddAttachmentTask(AttachmentParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);

	}

	/**
	 * Task that posts the attachment asynchronously.
	 * @param parameters The parameters of the input
	 * @param url The URL
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public AddAttachmentTask(AttachmentParameters parameters, String url,
			UserCredentials credentials,
			TaskListener<FeatureEditResult[]> listener) {
		super(parameters, url, credentials, listener);

	}

	/**
	 * Posts the attachment and parses the edit results. Only the first result's error is checked.
	 * Errors in later entries come back inside the array. A null or empty array is returned
	 * unchanged.
	 */
	@Override
	public Object execute() throws Exception {
		if(null != getUserCredentials()&&!getUserCredentials().isEmpty()){
			//If token is generated through user name and password, token will be sent in the header.
			if(getUserCredentials().getTokenThroughUserCredential()){
				Map<String, String> headers = new HashMap<String, String>();
				// The token is sent as a Bearer value in an authorization header. Absent or empty
				// credentials add no header.
				headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
				super.getRequestData().put(URLKEY_HEADERS, headers);
			}
		}
		InputStream in = executeRemoteWithPOST();
		JsonParser parser = null;
		try {
			JsonFactory factory = new JsonFactory();
			parser = factory.createJsonParser(in);
			// Moves to the root token before EditingHelper reads it.
			parser.nextToken();
			FeatureEditResult[] result = EditingHelper.fromJson(parser);
			if(result!=null && result.length>0 && result[0].hasError())
				throw new AGSFeatureEditingException(result[0].getError());
			return result;
		} finally {
			if (parser != null)
				parser.close();
			if (in != null)
				in.close();
		}
	}

	/**
	 * Fetch the result from the server.
	 * @return The result, a collection of editing results.
	 * @throws Exception
	 */
	public FeatureEditResult[] fetchResult() throws Exception {
		return (FeatureEditResult[]) fetchResultHelper();
	}

}

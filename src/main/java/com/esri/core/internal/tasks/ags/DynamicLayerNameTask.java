package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 *DynamicLayerNameTask performs the layer name task operation and has a String as  
 *result.
 *
 */
public class DynamicLayerNameTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{4416, 4417, 4418, 4419, 4420});
	}

	/**
	 * Creates a task that performs the layer name task operation and has a 
	 * String as result.
	 * @param params Task's parameters.
	 * @param url The base URL. 
	 * @param credentials Authentication credentials.
	 */
	public DynamicLayerNameTask(DynamicLayerParameters params, String url,
			UserCredentials credentials) {
		super(params, url, credentials);
	}
	
	/**
	 * Creates a task that performs the layer name task operation and has a 
	 * String as result.
	 * @param url The base URL.
	 * @param credentials Authentication credentials.
	 */
	public DynamicLayerNameTask(String url,
			UserCredentials credentials) {
		super(null, url, credentials);
	}

	/**
	 * Creates a task that performs the layer name task operation and has a 
	 * String as result.
	 * @param params Task's parameters.
	 * @param url The base URL.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public DynamicLayerNameTask(DynamicLayerParameters params, String url,
			UserCredentials credentials, TaskListener<String> listener) {
		super(params, url, credentials, listener);
	}

	/**
	 * Converts the result stream to string
	 * @return Returns the layer name from the server.
	 * @throws Exception 
	 */
	public String fetchResult() throws Exception {
		return (String) fetchResultHelper();
	}

	/**
	 * Returns the text of the first top-level name field, or null if the object ends without one.
	 */
	@Override
	public Object execute() throws Exception {
		InputStream in = executeRemote();
		JsonParser parser = null;
		try {
		JsonFactory factory = new JsonFactory();
		parser = factory.createJsonParser(in);
		// Steps onto the root brace, so the loop below visits top-level field names.
		parser.nextToken();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String name = parser.getCurrentName();
			// Advances from the field name onto its value before reading or skipping it.
			parser.nextToken();
			if("name".equals(name)){
				return parser.getText();
			}
			else
				parser.skipChildren();
		}
		
		return null;
		} finally {
			if (parser != null)
				parser.close();
			if (in != null)
				in.close();
		}
	}

}

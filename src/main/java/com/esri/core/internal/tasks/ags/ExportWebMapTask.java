package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.ags.query.QueryParameters2;
import com.esri.core.io.UserCredentials;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * ExportWebMapTask exports web map for print.
 *
 */
public class ExportWebMapTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{7855, 7856, 7857});
	}

	/**
	 * Performs web map export operation .
	 * @param parameters Web map parameters.
	 * @param url Service URL.
	 * @param credentials Authentication credentials.
	 */
	public ExportWebMapTask(QueryParameters2 parameters, String url, UserCredentials credentials) {
		super(parameters, url, credentials);
	}

	/**
	 * Fetches the resulting Web Map Specifications for export web map
	 * @return The result is a Web Map Specifications expressed as a JSON object , serialized on the server and 
	 * 		returned as as string.
	 * @throws Exception
	 */
	public String fetchResult() throws Exception {
		String result = (String) fetchResultHelper();
		return result;
	}

	/**
	 * Reads the whole response as text. Lines are joined with no separator, so line breaks in the
	 * body are dropped.
	 */
	@Override
	public Object execute() throws Exception {
	    if(null!=getUserCredentials()&& !getUserCredentials().isEmpty()){
	      if(getUserCredentials().getTokenThroughUserCredential()){
	        HashMap<String, String> map = new HashMap<String, String>();
	        map.put("X-Esri-Authorization", "Bearer " + getUserCredentials().getToken());
	        // The Bearer header goes under the "headers" key, and only for tokens from user
	        // credentials.
	        super.getRequestData().put("headers", map);
	      }
	    }
		InputStream in = executeRemote();
		// The reader is built without a charset, so the platform default decodes the body.
		BufferedReader bufferReader = new BufferedReader(new InputStreamReader(in));
		String line = null;
		String result = "";
		try {
			while ((line = bufferReader.readLine()) != null) {
				result += line;
			}
		} finally {
			bufferReader.close();
		}
		return result;
	}

}

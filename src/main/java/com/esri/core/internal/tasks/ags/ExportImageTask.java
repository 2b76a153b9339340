package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ExportImageTask is task which perform exportImage operation and 
 * has binary array as the result. ExportImageTask can only be used for image services.
 *
 */
public class ExportImageTask extends ServiceTask<byte[]> {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8120, 8121, 8122, 8123});
	}

	/**
	 * Creates a task that performs  export image operation and has binary array  
	 * as result.  ExportImageTask can only be used for image services.
	 * @param parameters Export parameters, including extent, image size and spatial reference.
	 * @param url ImageService name and REST end point URL.
	 * @param credentials Authentication credentials.
	 */
	public ExportImageTask(ExportImageParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);
	}

	/**
	 * Creates a task that performs  export image operation and has binary array  
	 * as result.  ExportImageTask can only be used for image services.
	 * @param parameters Export parameters, including extent, image size and spatial reference.
	 * @param url ImageService name and REST end point URL.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public ExportImageTask(ExportImageParameters parameters, String url,
			UserCredentials credentials, TaskListener<byte[]> listener) {
		super(parameters, url, credentials, listener);
	}

	/**
	 * Fetch the result from the server.
	 * @return The raster result.
	 * @throws Exception
	 */
	public byte[] fetchResult() throws Exception {
		return (byte[]) fetchResultHelper();
	}

	/**
	 * Follows the same flow as map export: an optional Bearer header, one request, then the full
	 * body buffered as bytes.
	 */
	@Override
	public Object execute() throws Exception {
		// The header is added only when credentials exist, are not empty, and the token came from
		// a user name and password.
		if(getUserCredentials()!=null && !getUserCredentials().isEmpty()&&getUserCredentials().getTokenThroughUserCredential()){
          Map<String, String> headers = new HashMap<String, String>();
          headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
          super.getRequestData().put(URLKEY_HEADERS, headers);
        }
		InputStream in = executeRemote();
		// The entire raster response is held in memory at once.
		byte[] buffer = StreamUtil.getBytes(in);
		return buffer;
	}
}

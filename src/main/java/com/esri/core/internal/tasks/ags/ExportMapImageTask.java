package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * ExportMapImageTask is a task which performs export map operation and has binary array  as
 * result.
 *
 */
public class ExportMapImageTask extends ServiceTask<byte[]> {
	
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8070, 8071, 8072, 8073});
	}

	/**
	 * Creates a task that Performs  map export operation and has binary array  as result.
	 * @param parameters Export parameters.
	 * @param url The optional service url.
	 * @param credentials Authentication credentials.
	 */
	public ExportMapImageTask(ExportMapParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);
	}

	/**
	 * Creates a task that Performs  map export operation and has binary array  
	 *  as result.
	 * @param parameters Export parameters.
	 * @param url The optional service url.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public ExportMapImageTask(ExportMapParameters parameters, String url,
			UserCredentials credentials, TaskListener<byte[]> listener) {
		super(parameters, url, credentials, listener);
	}

	/**
	 * Fetch the result from the server.
	 * @return The image result.
	 * @throws Exception
	 */
	public byte[] fetchResult() throws Exception {
		return (byte[]) fetchResultHelper();
	}

	/**
	 * Reads the whole image response into one byte array, so memory use grows with image size. The
	 * Bearer header is added only for tokens obtained from user credentials.
	 */
	@Override
	public Object execute() throws Exception {
		if(getUserCredentials()!=null && !getUserCredentials().isEmpty()&&getUserCredentials().getTokenThroughUserCredential()){
           Map<String, String> headers = new HashMap<String, String>();
           headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
           super.getRequestData().put(URLKEY_HEADERS, headers);
         }
		InputStream in = executeRemote();
		// Buffers the full body before returning. Nothing is streamed to the caller.
		byte[] buffer = StreamUtil.getBytes(in);
		return buffer;
	}
}

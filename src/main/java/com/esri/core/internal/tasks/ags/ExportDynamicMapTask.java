package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.io.UserCredentials;

/**
 * Performs export map dynamic image task and has binary data as result.
 *
 */
public class ExportDynamicMapTask extends ExportMapImageTask {
	
	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{3985, 3986, 3987, 3988});
	}

	/**
	 * Performs export map dynamic image task and has binary data as result.
	 * @param parameters Export map parameter.
	 * @param url The optional service url.
	 * @param credentials Authentication credentials.
	 */
	public ExportDynamicMapTask(ExportMapParameters parameters, String url,
			UserCredentials credentials) {
		// Both overrides delegate to ExportMapImageTask unchanged, so the request, the header
		// handling and the byte buffering all come from the parent.
		super(parameters, url, credentials);
	}

	/**
	 * Performs export map dynamic image task and has binary data as result.
	 * @param parameters Export map parameter.
	 * @param url The optional service url.
	 * @param credentials Authentication credentials.
	 * @param listener Task listener.
	 */
	public ExportDynamicMapTask(ExportMapParameters parameters, String url,
			UserCredentials credentials, TaskListener<byte[]> listener) {
		super(parameters, url, credentials, listener);
	}

	/**
	 * Fetch the result from the server.
	 * @return The image result.
	 * @throws Exception
	 */
	@Override
	public byte[] fetchResult() throws Exception {
		// The parent already returns bytes. The cast only restates that type.
		byte[] result = (byte[]) super.fetchResult();
		return result;
	}

	@Override
	public Object execute() throws Exception {
		return super.execute();
	}

}

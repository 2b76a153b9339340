package com.esri.core.internal.tasks.ags;

import com.ali.fixHelper;
import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.io.UserCredentials;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Download attachment task.
 *
 */
public class DownloadAttachmentTask extends ServiceTask {

	private static final long serialVersionUID = 1L;

	static {
		fixHelper.fixfunc(new int[]{8304, 8305, 8306});
	}

	/**
	 * Task that performs the download operation.
	 * @param parameters Attachment parameters.
	 * @param url Service URL.
	 * @param credentials Authentication credentials.
	 */
	public DownloadAttachmentTask(AttachmentParameters parameters, String url,
			UserCredentials credentials) {
		super(parameters, url, credentials);
	}

	/**
	 * Task executes the download 
	 */
	@Override
	public Object execute() throws Exception {
		// The Bearer header is added only when credentials exist, are not empty, and the token
		// came from user credentials.
		if(getUserCredentials()!=null && !getUserCredentials().isEmpty()&&getUserCredentials().getTokenThroughUserCredential()){
           Map<String, String> headers = new HashMap<String, String>();
           headers.put("X-Esri-Authorization", "Bearer "+getUserCredentials().getToken());
           super.getRequestData().put(URLKEY_HEADERS, headers);
		 }
		// The stream is returned unread and unclosed. Whoever takes it from fetchResult must read
		// and close it.
		InputStream in = executeRemote();
		return in;
	}
	
	/**
	 * Gets the resulting stream.
	 * @return The stream.
	 * @throws Exception
	 */
	public InputStream fetchResult() throws Exception {
		return (InputStream) fetchResultHelper();
	}

}

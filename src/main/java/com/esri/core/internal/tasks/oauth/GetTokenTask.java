/*
 * Task that takes GetTokenTaskParameters and a service URL, which both constructors upgrade to
 * https. Native execute performs the request, and getToken casts its result to TokenResponse.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;

public class GetTokenTask extends ServiceTask {

	private static final long serialVersionUID = 1L;
	
	private static String forceHttps(String url){
		return (url.contains("http://")) ? url.replace("http://", "https://"):url;
	}
	
	public GetTokenTask(GetTokenTaskParameters getTokenParams, String serviceUrl) {
		super(forceHttps(serviceUrl));
		this.input = getTokenParams;
	}

	public GetTokenTask(GetTokenTaskParameters getTokenParams, String serviceUrl,
			TaskListener<TokenResponse> taskCallback) {
		super(forceHttps(serviceUrl), taskCallback);
		this.input = getTokenParams;
	}

	public TokenResponse getToken() throws Exception {
		// A null result from execute is passed back as null; a result of any other type fails the
		// cast.
		Object obj = execute();
		if ( obj != null )
			return (TokenResponse) obj;
		else
			return null;
	}
	
	@Override
	public native Object execute() throws Exception;
}

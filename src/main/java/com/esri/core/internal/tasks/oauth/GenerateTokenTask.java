/*
 * Task that runs a ClientCredentialsParameters request against a service URL through native
 * execute. Both constructors upgrade the URL to https before passing it on, and getToken casts
 * whatever execute returns to TokenResponse.
 */
package com.esri.core.internal.tasks.oauth;

import com.esri.core.internal.tasks.ServiceTask;
import com.esri.core.internal.tasks.TaskListener;

public class GenerateTokenTask extends ServiceTask {

	private static final long serialVersionUID = 1L;
	
	private static String forceHttps(String url){
		return (url.contains("http://")) ? url.replace("http://", "https://"):url;
	}
		
	public GenerateTokenTask(ClientCredentialsParameters clientCredsParams, String serviceUrl) {
		super(forceHttps(serviceUrl));
		this.input = clientCredsParams;
	}

	public GenerateTokenTask(ClientCredentialsParameters clientCredsParams, String serviceUrl,
			TaskListener<TokenResponse> taskCallback) {
		super(forceHttps(serviceUrl), taskCallback);
		this.input = clientCredsParams;
	}
	
	public TokenResponse getToken() throws Exception {
		Object obj = execute();
		if ( obj != null )
			return (TokenResponse) obj;
		else
			return null;
	}
	
	@Override
	public native Object execute() throws Exception;
}

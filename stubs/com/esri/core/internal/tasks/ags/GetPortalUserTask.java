/*
 * Stand-in for the mapping SDK's task that fetches a named user of a portal (its community/users/<name> resource).
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.a;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalUser;

import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

public class GetPortalUserTask extends com.esri.core.internal.tasks.ServiceTask<PortalUser> {
	private static final long serialVersionUID = 1L;
	private final String username;
	private final transient UserCredentials credentials;

	public GetPortalUserTask(PortalRequestInput input, String sharingUrl, String username, UserCredentials credentials) {
		super(sharingUrl);
		this.input = input;
		this.username = username;
		this.credentials = credentials;
	}

	@Override
	public PortalUser execute() throws Exception {
		Map<String, String> params = input.generateRequestParams();
		if (credentials != null && credentials.getToken() != null) {
			params.put("token", credentials.getToken());
		}
		byte[] body = a.a(serviceURL + "/community/users/" + username, params);
		JsonParser parser = new JsonFactory().createJsonParser(body);
		parser.nextToken();
		return PortalUser.fromJson(parser, ((PortalRequestInput) input).getPortal());
	}
}

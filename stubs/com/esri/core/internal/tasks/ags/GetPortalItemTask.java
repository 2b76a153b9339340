/*
 * Stand-in for the mapping SDK's task that fetches one item of a portal (its content/items/<id> resource).
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.io.handler.a;
import com.esri.core.io.UserCredentials;
import com.esri.core.portal.PortalItem;

import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;

public class GetPortalItemTask extends com.esri.core.internal.tasks.ServiceTask<PortalItem> {
	private static final long serialVersionUID = 1L;
	private final String itemId;
	private final transient UserCredentials credentials;

	public GetPortalItemTask(PortalRequestInput input, String sharingUrl, String itemId, UserCredentials credentials) {
		super(sharingUrl);
		this.input = input;
		this.itemId = itemId;
		this.credentials = credentials;
	}

	@Override
	public PortalItem execute() throws Exception {
		Map<String, String> params = input.generateRequestParams();
		if (credentials != null && credentials.getToken() != null) {
			params.put("token", credentials.getToken());
		}
		byte[] body = a.a(serviceURL + "/content/items/" + itemId, params);
		JsonParser parser = new JsonFactory().createJsonParser(body);
		parser.nextToken();
		return PortalItem.fromJson(parser, ((PortalRequestInput) input).getPortal());
	}
}

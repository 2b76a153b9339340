/*
 * Stand-in for the mapping SDK's OAuth token request of a device (client id only).
 */
package com.esri.core.internal.tasks.oauth;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetDeviceTokenTaskParameters extends GetTokenTaskParameters {
	private static final long serialVersionUID = 1L;
	private final String clientId;

	public GetDeviceTokenTaskParameters(String clientId) {
		this.clientId = clientId;
	}

	@Override
	public boolean validate() {
		return clientId != null && clientId.length() > 0;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("client_id", clientId);
		params.put("grant_type", "device_code");
		params.put("f", "json");
		return params;
	}
}

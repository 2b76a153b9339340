/*
 * Stand-in for the mapping SDK's input of a portal request: the portal asked and the JSON format.
 */
package com.esri.core.internal.tasks.ags;

import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.portal.Portal;

import java.util.LinkedHashMap;
import java.util.Map;

public class PortalRequestInput extends ActionInput {
	private static final long serialVersionUID = 1L;
	private final transient Portal portal;

	public PortalRequestInput(Portal portal) {
		this.portal = portal;
	}

	public Portal getPortal() {
		return portal;
	}

	@Override
	public boolean validate() {
		return portal != null;
	}

	@Override
	public Map<String, String> generateRequestParams() {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("f", "json");
		return params;
	}
}

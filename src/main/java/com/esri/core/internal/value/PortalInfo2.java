/*
 * Parses portal information from JSON and keeps a process-wide registry of instances keyed by
 * portal URL. fromJson reads owningSystemUrl, owningTenant and currentVersion from the top level,
 * plus token settings from the nested authInfo object. register and lookup share the one static
 * map, so a lookup finds only what an earlier register call stored.
 */
package com.esri.core.internal.value;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class PortalInfo2 implements Serializable {

	private static final long serialVersionUID = 1L;
	String owningSystemUrl;
	String owningTenant;
	String currentVersion;
	boolean isTokenBasedSecurity;
	String tokenServicesUrl;

	static {
		fixHelper.fixfunc(new int[] { 18210, 18211, 18212, 18213, 18214 });
	}

	/**
	 * synchronizedMap serializes individual get and put calls across threads, and LinkedHashMap
	 * keeps entries in insertion order.
	 */
	private static Map<String, PortalInfo2> registry = Collections
			.synchronizedMap(new LinkedHashMap<String, PortalInfo2>());

	public static PortalInfo2 lookup(String portalUrl) {
		// A null URL returns null without touching the map, and an unregistered URL also yields
		// null.
		return portalUrl == null ? null : registry.get(portalUrl);
	}

	public static void register(String portalUrl, PortalInfo2 portalInfo) {
		// Registering a URL again replaces its previous entry. A null URL is stored here but can
		// never be returned by lookup, which answers null for it.
		registry.put(portalUrl, portalInfo);
	}

	public static PortalInfo2 fromJson(JsonParser jsonParser) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		PortalInfo2 _portalInfo = new PortalInfo2();

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			jsonParser.nextToken();

			if (fieldname.equals("owningSystemUrl")) {
				_portalInfo.owningSystemUrl = jsonParser.getText();
			}

			else if (fieldname.equals("owningTenant")) {
				_portalInfo.owningTenant = jsonParser.getText();
			} else if (fieldname.equals("currentVersion")) {
				// currentVersion is kept as text here, unlike the double stored by
				// ImageServiceInfo.
				_portalInfo.currentVersion = jsonParser.getText();
			} else if (fieldname.equals("authInfo")) {
				// Only tokenServicesUrl and isTokenBasedSecurity are read from authInfo, and
				// isTokenBasedSecurity stays false when authInfo or that key is absent.
				if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
					while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
						fieldname = jsonParser.getCurrentName();
						jsonParser.nextToken();

						if (fieldname.equals("tokenServicesUrl")) {
							_portalInfo.tokenServicesUrl = jsonParser.getText();
						} else if (fieldname.equals("isTokenBasedSecurity")) {
							// getBooleanValue needs a JSON true or false token; any other token
							// throws out of fromJson.
							_portalInfo.isTokenBasedSecurity = jsonParser
									.getBooleanValue();
						} else {
							jsonParser.skipChildren();
						}
					}
				}

			} else {
				jsonParser.skipChildren();
			}
		}

		return _portalInfo;
	}

	public native String getOwningSystemUrl();

	public native void setOwningSystemUrl(String owningSystemUrl);

	public native String getOwningTenant();

	public native void setOwningTenant(String owningTenant);

}

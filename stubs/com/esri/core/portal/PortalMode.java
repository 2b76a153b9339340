/*
 * Stand-in for the mapping SDK's portal tenancy mode, read from the JSON string form ("multitenant", "singletenant").
 */
package com.esri.core.portal;

public enum PortalMode {
	MULTITENANT("multitenant"),
	SINGLETENANT("singletenant");

	private final String value;

	PortalMode(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The constant with that JSON form (case ignored), or null. */
	public static PortalMode fromString(String value) {
		for (PortalMode v : values()) {
			if (v.value.equalsIgnoreCase(value)) {
				return v;
			}
		}
		return null;
	}
}

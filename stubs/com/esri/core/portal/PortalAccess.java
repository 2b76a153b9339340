/*
 * Stand-in for the mapping SDK's portal sharing level. Portals before 1.6.2 call the organisation
 * level "account" rather than "org".
 */
package com.esri.core.portal;

public enum PortalAccess {
	PRIVATE, SHARED, ORGANIZATION, PUBLIC;

	/** The level of the JSON access string, or null for an unknown one. */
	public static PortalAccess fromString(String value, boolean preVersion162) {
		if ("private".equalsIgnoreCase(value)) {
			return PRIVATE;
		} else if ("shared".equalsIgnoreCase(value)) {
			return SHARED;
		} else if ((preVersion162 ? "account" : "org").equalsIgnoreCase(value)) {
			return ORGANIZATION;
		} else if ("public".equalsIgnoreCase(value)) {
			return PUBLIC;
		}
		return null;
	}
}

/*
 * Stand-in for the mapping SDK's portal user role, read from the JSON string form ("org_admin", "org_publisher", "org_user", "account_admin", "account_publisher", "account_user").
 */
package com.esri.core.portal;

public enum PortalUserRole {
	ADMIN("org_admin"),
	PUBLISHER("org_publisher"),
	USER("org_user"),
	ACCOUNT_ADMIN("account_admin"),
	ACCOUNT_PUBLISHER("account_publisher"),
	ACCOUNT_USER("account_user");

	private final String value;

	PortalUserRole(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The constant with that JSON form (case ignored), or null. */
	public static PortalUserRole fromString(String value) {
		for (PortalUserRole v : values()) {
			if (v.value.equalsIgnoreCase(value)) {
				return v;
			}
		}
		return null;
	}
}

/*
 * Stand-in for the mapping SDK's privileges a portal licence grants (named by the tree's
 * LicenseInfo), read from the role text.
 */
package com.esri.core.portal;

public enum Privileges {
	USER, PUBLISHER, ADMINISTRATOR;

	/** The privileges of "user", "publisher" or "administrator"; null for other text. */
	public static Privileges fromText(String text) {
		for (Privileges p : values()) {
			if (p.name().equalsIgnoreCase(text)) {
				return p;
			}
		}
		return null;
	}
}

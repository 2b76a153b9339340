/*
 * Stand-in for the mapping SDK's portal argument checks (named by the tree's PortalUser).
 */
package com.esri.core.portal;

class AGSClientUtils {
	static void throwIfInvalidParameter(String value, String name) {
		if (value == null || value.trim().length() == 0) {
			throw new IllegalArgumentException(name + " must not be empty.");
		}
	}
}

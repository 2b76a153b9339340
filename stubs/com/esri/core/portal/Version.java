/*
 * Stand-in for the mapping SDK's runtime version a portal licence is issued for (named by the
 * tree's LicenseInfo).
 */
package com.esri.core.portal;

public final class Version {
	public static final Version CURRENT = new Version(com.esri.core.internal.util.SdkInfo.VERSION);
	private final String text;

	private Version(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}

/*
 * Builds the SDK version string from fixed parts. getVersion is static, so it needs no instance
 * and no setup first.
 */
package com.iflytek.cloud;

import com.ali.fixHelper;

public class Version {
	static {
		fixHelper.fixfunc(new int[]{17501, 1});
	}

	public Version() {
	}

	public static String getVersion()
	{
		StringBuilder versionBuilder = new StringBuilder();
		
		versionBuilder.append("3.");
		versionBuilder.append("5");
		versionBuilder.append('.');
		versionBuilder.append(1032);
		versionBuilder.append('.');
		versionBuilder.append(1048);

		// The parts join to "3.5.1032.1048", and a new String is built on each call.
		return versionBuilder.toString();
	}
}

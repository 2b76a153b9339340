/*
 * Declares the runtime's licensing operations as native methods, so every body, public or private,
 * lives in native code. This class fixes only their signatures and the types that cross over:
 * Date, LicenseLevel, LicenseResult, LicenseInfo, strings and string arrays. The constructor does
 * nothing.
 */
package com.esri.core.runtime;

import com.ali.fixHelper;
import com.esri.core.portal.LicenseInfo;

import java.util.Date;

public final class LicenseImpl {

	private boolean licensed;

	static {
		// Runs once, when the class is initialized, so it runs before any native method here can
		// be reached.
		fixHelper.fixfunc(new int[]{10667, 10668, 10669, 10670, 10671, 10672, 10673, 10674, 10675});
	}

	public LicenseImpl() {
	}

	private native void nativeUnlicense();

	private native long nativeGetExpiry();

	private native int nativeGetLicenseLevel();

	private native String nativeGenerateLicenseInfo(boolean flag, long value);

	private native int nativeIsLicenseInfoValid(String licenseInfo);

	private native int nativeIsLicenseStringValid(String licenseString);

	private native int nativeIsExtensionLicenseStringValid(String[] licenseStrings);

	private native boolean nativeIsClientIdValid(String clientId);

	public native Date getExpiry();

	public native LicenseLevel getLicenseLevel();

	public native void unlicense();

	public native String generateLicenseInfo(boolean flag, long value);

	public native LicenseResult applyLicenseInfoString(String licenseInfo);

	public native LicenseResult applyLicenseInfo(LicenseInfo licenseInfo);

	public native LicenseResult applyLicenseString(String licenseString);

	public native LicenseResult applyExtensionLicenses(String[] licenseStrings);
}

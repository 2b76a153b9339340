/*
 * Declares the runtime's licensing operations as native methods, so their bodies live in native
 * code; setClientId asks the native check and counts a missing runtime as a failed check. This
 * class fixes the signatures and the types that cross over: Date, LicenseLevel, LicenseResult,
 * LicenseInfo, strings and string arrays. The constructor does nothing.
 */
package com.esri.core.runtime;

import com.ali.fixHelper;
import com.esri.core.portal.LicenseInfo;
import com.esri.core.portal.Privileges;
import com.esri.core.portal.Version;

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

	/** A licence granted by a portal; in force only while the portal's licence is valid. */
	public LicenseImpl(Version version, boolean valid, Privileges privileges, String source) {
		this.licensed = valid;
	}

	private native void nativeUnlicense();

	private native long nativeGetExpiry();

	private native int nativeGetLicenseLevel();

	private native String nativeGenerateLicenseInfo(boolean flag, long value);

	private native int nativeIsLicenseInfoValid(String licenseInfo);

	private native int nativeIsLicenseStringValid(String licenseString);

	private native int nativeIsExtensionLicenseStringValid(String[] licenseStrings);

	private native boolean nativeIsClientIdValid(String clientId);

	/**
	 * Applies a client id, which the native licensing runtime checks. Where that runtime is
	 * missing (a plain JVM) no client id can be verified: it licenses nothing, and the app keeps
	 * the level of an unlicensed app.
	 */
	public LicenseResult setClientId(String clientId) {
		boolean valid;
		try {
			valid = clientId != null && nativeIsClientIdValid(clientId);
		} catch (UnsatisfiedLinkError e) {
			valid = false;
		}
		licensed = valid;
		return valid ? LicenseResult.VALID : LicenseResult.INVALID;
	}

	public native Date getExpiry();

	public native LicenseLevel getLicenseLevel();

	public native void unlicense();

	public native String generateLicenseInfo(boolean flag, long value);

	public native LicenseResult applyLicenseInfoString(String licenseInfo);

	public native LicenseResult applyLicenseInfo(LicenseInfo licenseInfo);

	public native LicenseResult applyLicenseString(String licenseString);

	public native LicenseResult applyExtensionLicenses(String[] licenseStrings);
}

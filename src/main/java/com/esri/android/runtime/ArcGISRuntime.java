package com.esri.android.runtime;

import com.ali.fixHelper;
import com.esri.core.internal.util.SdkInfo;
import com.esri.core.portal.LicenseInfo;
import com.esri.core.runtime.LicenseImpl;
import com.esri.core.runtime.LicenseLevel;
import com.esri.core.runtime.LicenseResult;

import java.util.Date;

/**
 * <p>
 * Static methods to configure the ArcGIS Runtime SDK for Android.
 */
public class ArcGISRuntime {
  static {
    fixHelper.fixfunc(new int[]{12638, 1});
  }

  /**
   * <p>
   * Sets the client id used for licensing the ArcGIS Runtime SDK for Android.
   * 
   * @param clientId the client id
   * @return A LicenseResult with the status after setting the client id.
   */
  public static LicenseResult setClientId(String clientId) {
    // The outer class may call this private method. Any first use of License, this one included,
    // runs its static initializers.
    return License.setClientIdInternal(clientId);
  }

  public static class License {
	  
	/**
	 * Get the presumed license level.
	 * 
	 * @return The presumed license level
	 */
	public static LicenseLevel getLicenseLevel() {
		return licenseImpl.getLicenseLevel();
	}

	/**
	 * <p>
	 * This API sets the license from a string.
	 * 
	 * @param licenseString the new license as a string
	 * @return A LicenseResult with the status after setting the license.
	 */
	public static LicenseResult setLicense(String licenseString) {
		return licenseImpl.applyLicenseString(licenseString);
	}

	/**
	 * <p>
	 * This API sets the license from a structured object that represents a license.
	 * 
	 * @param licenseInfo A licenseInfo object
	 * @return A LicenseResult with the status after setting the license.
	 */
	public static LicenseResult setLicense(LicenseInfo licenseInfo) {
		return licenseImpl.applyLicenseInfo(licenseInfo);
	}

	/**
	 * <p>
	 * Returns the expiry date of the license
	 * 
	 * @return A date object with the expiry date of the license.
	 */
	public static Date getExpiry() {
		return licenseImpl.getExpiry();
	}

	private static LicenseResult setClientIdInternal(String s) {
		return licenseImpl.setClientId(s);
	}

	static {
		// Static blocks and field initializers run in source order: fixfunc first, then
		// licenseImpl is created, then the native loader's initialize() runs.
		fixHelper.fixfunc(new int[]{11124, 1});
	}
	/**
	 * Every License method goes through this single shared instance.
	 */
	private static LicenseImpl licenseImpl = new LicenseImpl();
	static {
		SdkInfo.getNativeLoader().initialize();
	}
}
}

// Stand-in for the OSGi framework API (org.osgi.framework.Bundle), in the plug-in framework's variant:
// besides the OSGi calls, a bundle (an installed plug-in APK) names its entry activity
// (getBundleActivity), which the real OSGi API lacks.
package org.osgi.framework;

public interface Bundle {
	int UNINSTALLED = 1;
	int INSTALLED = 2;
	int RESOLVED = 4;
	int STARTING = 8;
	int STOPPING = 16;
	int ACTIVE = 32;

	long getBundleId();

	String getLocation();

	int getState();

	/** The class name of the plug-in's entry activity, null when it has none. */
	String getBundleActivity();

	void start() throws BundleException;

	void stop() throws BundleException;

	void uninstall() throws BundleException;
}

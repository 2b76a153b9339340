// Stand-in for the OSGi framework API (org.osgi.framework.BundleContext), as the plug-in framework
// uses it: install a bundle from a file and list the installed bundles.
package org.osgi.framework;

public interface BundleContext {
	/** Installs the plug-in file at location (a path); the bundle starts out INSTALLED. */
	Bundle installBundle(String location) throws BundleException;

	/** The installed bundles, the system bundle (id 0) first. */
	Bundle[] getBundles();
}

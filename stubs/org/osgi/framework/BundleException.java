// Stand-in for the OSGi framework API (org.osgi.framework.BundleException), as the plug-in framework
// uses it: a bundle could not be installed, started, stopped or uninstalled.
package org.osgi.framework;

public class BundleException extends Exception {
	private static final long serialVersionUID = 1L;

	public BundleException(String msg) {
		super(msg);
	}

	public BundleException(String msg, Throwable cause) {
		super(msg, cause);
	}
}

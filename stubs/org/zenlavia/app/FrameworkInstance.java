// Stand-in for the plug-in framework's instance type (org.zenlavia.app.FrameworkInstance): what
// FrameworkFactory loads by class name, starts, and hands to the app.
package org.zenlavia.app;

import android.content.Context;
import android.util.DisplayMetrics;

import org.osgi.framework.BundleContext;

import java.util.List;

public interface FrameworkInstance {
	void start(List activatorList, Context appContext, PropertyInstance property, DisplayMetrics dm)
			throws Exception;

	/** The system bundle's context: install and list bundles. */
	BundleContext getSystemBundleContext();
}

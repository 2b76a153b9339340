// Stand-in for the plug-in framework's configuration (org.zenlavia.app.PropertyInstance): the settings
// FrameworkFactory hands to init and to the framework when it starts.
package org.zenlavia.app;

public interface PropertyInstance {
	/** Key of the directory where installed bundles are kept. */
	String STORAGE = "org.osgi.framework.storage";

	/** The value for key, null when there is none. */
	String getProperty(String key);
}

// Stand-in for the plug-in framework's set-up step (org.zenlavia.app.init), which FrameworkFactory runs
// before it loads the framework: it makes the bundle directory that the configuration names.
package org.zenlavia.app;

import android.content.Context;

import java.io.File;

public class init {
	private init() {
	}

	public static void init(Context appContext, PropertyInstance property) {
		String storage = property != null ? property.getProperty(PropertyInstance.STORAGE) : null;
		if (storage != null) {
			new File(storage).mkdirs();
		}
	}
}

// Stand-in for the plug-in framework's default configuration (org.zenlavia.app.DefaultProperty): what
// FrameworkFactory.start uses when the app gives no PropertyInstance; bundles are kept under the app's
// files directory.
package org.zenlavia.app;

import android.content.Context;

import java.io.File;

public class DefaultProperty implements PropertyInstance {
	private final Context context;

	public DefaultProperty(Context context) {
		this.context = context;
	}

	@Override
	public String getProperty(String key) {
		if (STORAGE.equals(key)) {
			return new File(context.getFilesDir(), "zenlavia").getAbsolutePath();
		}
		return null;
	}
}

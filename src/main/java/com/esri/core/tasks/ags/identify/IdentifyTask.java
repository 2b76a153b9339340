/*
 * Stores a service URL and optional credentials; execute is declared native, so the JVM binds its
 * body to native code rather than to Java.
 */
package com.esri.core.tasks.ags.identify;

import com.ali.fixHelper;
import com.esri.core.io.UserCredentials;

@Deprecated
public class IdentifyTask {
	private String _url;
	private UserCredentials credential;

	static {
		fixHelper.fixfunc(new int[]{21733, 21734, 21735});
	}

	public IdentifyTask(String url, UserCredentials usercred) {
		_url = url;
		credential = usercred;
	}

	public IdentifyTask(String url) {
		_url = url;
		credential = null;
	}

	public native IdentifyResult[] execute(IdentifyParameters params) throws Exception;
}

/*
 * Keeps settings in a private Params field. Its native methods set a named parameter, load from a
 * Context and produce a JSONObject, and all of that logic runs outside Java.
 */
package com.iflytek.cloud.usage;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.param.Params;

import org.json.JSONObject;

public class ConfigStore {

	static {
		fixHelper.fixfunc(new int[]{7107, 7108, 7109, 7110});
	}

	public ConfigStore(Context ctx) {
	}

	public native void a( String paramName, String paramValue);

	public native JSONObject a(boolean includeSensitive);

	private Params settings;
	private native void a(Context ctx);

}

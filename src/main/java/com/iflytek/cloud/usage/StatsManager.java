/*
 * Lazily created singleton holding a NetRequest and a StatsCollector. PrefsManager.initialize
 * triggers its creation.
 */
package com.iflytek.cloud.usage;

import android.content.Context;

import com.ali.fixHelper;
import com.iflytek.cloud.core.util.NetRequest;

public class StatsManager {

	static {
		fixHelper.fixfunc(new int[]{7429, 7430, 7431, 7432, 7433, 7434});
	}

	/**
	 * This method takes no lock of its own. Calls made from PrefsManager.initialize hold that
	 * class's lock, but other callers do not.
	 */
	public static StatsManager getInstance() {
		if (null == instance) {
			instance = new StatsManager();
		}
		return instance;
	}

	private static StatsManager instance = null;
	private NetRequest uploader;
	private StatsCollector collector;

	/**
	 * The private constructor leaves getInstance as the only way to obtain an instance.
	 */
	private StatsManager() {

	}

	public native void a(Context ctx);

	public native SessionInfo b(Context ctx);

	public native void a(SessionInfo s);

	private native void b();

	private native void c();
}

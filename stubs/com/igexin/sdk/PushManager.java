// Stand-in for the Getui push SDK's entry point (com.igexin.sdk.PushManager), a remote push service:
// plain stand-in that hands out a client id (made once per install and kept in the app's
// preferences) and delivers nothing by itself; a run sends the push broadcast the receiver expects.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	private static final String PREFS = "push_sdk";
	private static final String KEY_CLIENT_ID = "clientid";
	private static PushManager instance;

	private Class<? extends Service> userService;
	private Class<? extends Service> intentService;
	private boolean initialized;

	private PushManager() {
	}

	public static synchronized PushManager getInstance() {
		if (instance == null) {
			instance = new PushManager();
		}
		return instance;
	}

	/** Registers the app: from now on the device has a client id. */
	public void initialize(Context context, Class<? extends Service> userServiceName) {
		this.userService = userServiceName;
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getString(KEY_CLIENT_ID, null) == null) {
			prefs.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).commit();
		}
		initialized = true;
	}

	/** The service the SDK would hand messages to; nothing is delivered by the stand-in. */
	public void registerPushIntentService(Context context, Class<? extends Service> intentServiceName) {
		this.intentService = intentServiceName;
	}

	/** The device's client id, or null before initialize. */
	public String getClientid(Context context) {
		if (!initialized) {
			return null;
		}
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
	}
}

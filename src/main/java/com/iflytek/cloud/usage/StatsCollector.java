/*
 * Keeps SessionInfo records in two Vectors and converts between those Vectors and JSONArray form.
 * The class also holds an app key, a device id and a lock object, and all behaviour is native.
 */
package com.iflytek.cloud.usage;

import android.content.Context;

import com.ali.fixHelper;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class StatsCollector {
	/**
	 * Vector synchronizes each call on its own, so a sequence of calls is not atomic as a whole.
	 */
	private Vector<SessionInfo> sessions;
	private Vector<SessionInfo> pendingSessions;

	private String appKey;
	private Object lock;
	private String deviceId;

	static {
		fixHelper.fixfunc(new int[]{7672, 7673, 7674, 7675, 7676, 7677, 7678, 7679, 7680, 7681});
	}

	public StatsCollector() {
	}

	public native SessionInfo b(Context ctx);

	public native void a(SessionInfo info);

	public native boolean a(Context ctx);

	public native Vector<SessionInfo> a(JSONArray arr, boolean arg);

	public native JSONArray a(Vector<SessionInfo> sessions);

	private native JSONObject b();

	public native String a();

	public native void a(String key);

	@Override
	public native String toString();

}

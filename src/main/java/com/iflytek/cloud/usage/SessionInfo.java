/*
 * Holds one usage record: ids, app id, type, name, language, a count, an Integer id list and an
 * active flag. It can be built from plain values or from a JSONObject. Native methods convert the
 * id list to and from a String.
 */
package com.iflytek.cloud.usage;

import com.ali.fixHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONObject;

public class SessionInfo {
	private String sessionId;
	private String appId;
	private String type;
	private String name;
	private String language;
	private int count;
	/**
	 * Package-private, so StatsCollector and other classes in this package can reach it directly.
	 */
	ArrayList<Integer> ids;
	boolean active;

	static private SimpleDateFormat dateFormat;

	static {
		fixHelper.fixfunc(new int[]{7476, 7477, 7478, 7479, 7480, 7481, 7482, 7483, 7484, 7485, 7486});
		// The yyyy.MM.dd pattern gives a four-digit year and a two-digit month and day, separated
		// by dots. All instances share this one formatter.
		dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	}

	public native String b();

	public native long c();

	public native boolean a();

	public SessionInfo(String id, String appId, int count) {
	}

	public SessionInfo(JSONObject obj, boolean active) {
	}

	public native String a(ArrayList<Integer> ids);

	public native ArrayList<Integer> a(String str);

	public native boolean d();

	public native String f();

	@Override
	public native String toString();

	public native void e();
}

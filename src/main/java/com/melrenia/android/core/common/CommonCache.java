/*
 * Keeps one process-wide map of named values shared across pages. The static put, get and remove
 * methods read and write it by key, with the string constants here serving as keys.
 */
package com.melrenia.android.core.common;

import com.ali.fixHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class CommonCache {

	/*** 唯一标示 主缓存 每个页面共享内存 */
	public final static String TOKEN_ID = "tokenId";
	public final static String CHANNELCODE = "CHANNELCODE";
	public final static String WEIBOTYPE = "weibotype";

	private static Map<String, Object> maincache = null;
	public static final String CURRENTVIEWINDEX = "CURRENT_VIEW_INDEX";
	public static final String LOCATION_KEY = "location_key";
	public static final String CURRENTVIEW = "CURRENT_VIEW";
	public static final String CURRENT_SERVICE_IP = "CURRENT_SERVICE_IP";
	
	static {
		fixHelper.fixfunc(new int[]{8229, 1});
		// The synchronized wrapper makes each put, get and remove hold a lock, so calls from
		// different threads cannot corrupt the HashMap.
		maincache = Collections.synchronizedMap(new HashMap<String, Object>());
	}

	/***
	 * 存入
	 * 
	 * @param key
	 * @param value
	 */
	public static void put(String key, Object value) {
		maincache.put(key, value);
	}

	/***
	 * 获取
	 * 
	 * @param key
	 * @return
	 */
	public static Object get(String key) {
		// Returns null both for a missing key and for a key stored with a null value; callers cast
		// the Object themselves.
		return maincache.get(key);
	}

	/***
	 * 通过key移除
	 * 
	 * @param key
	 */
	public static void remove(String key) {
		maincache.remove(key);
	}
}

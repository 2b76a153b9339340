/*
 * Keeps process-wide static state: followed city ids, login and offline flags, a token, a memory
 * figure, a one-time tip flag and a list of open activities. addActivity creates that list lazily,
 * and exitApp and backHome finish each registered activity, then clear and null the list.
 */
package com.melrenia.android.main.common;

import android.app.Activity;

import com.melrenia.android.core.common.CommonCache;

import java.util.ArrayList;
import java.util.List;

public class AppCache extends CommonCache {
	private static int systemMemoryInt;
	private static List<String> selectIds;

	/**
	 * 已关注城市id列表
	 */
	public static List<String> getSelectIds() {
		return selectIds;
	}

	public static void setSelectIds(List<String> selectIds) {
		AppCache.selectIds = selectIds;
	}

	private static boolean isLogin;

	public static boolean isLogin() {
		return isLogin;
	}

	public static void setLogin(boolean isLogin) {
		AppCache.isLogin = isLogin;
	}

	private static boolean isOffLine = false;

	public static synchronized boolean isOffLine() {
		return isOffLine;
	}

	public static void setOffLine(boolean isOffLine) {
		AppCache.isOffLine = isOffLine;
	}

	public static int getSystemMemoryInt() {
		// Non-positive values, including the default 0 when nothing was set, are reported as 1.
		if (systemMemoryInt <= 0) {
			return 1;
		}
		return systemMemoryInt;
	}

	public static void setSystemMemoryInt(int systemMemoryInt) {
		AppCache.systemMemoryInt = systemMemoryInt;
	}

	/**
	 * 此变量有内存泄露的问题
	 */
	private static List<Activity> activities;

	public static void addActivity(Activity activity) {
		if (activities == null) {
			activities = new ArrayList<Activity>();
		}
		activities.add(activity);
	}

	public static void removeActivity(Activity activity) {
		if (activities != null) {
			activities.remove(activity);
		}
	}

	/**
	 * While the list is null (nothing added yet, or after backHome) this returns without finishing
	 * anything or calling System.exit.
	 */
	public static void exitApp() {
		if (activities != null) {
			for (Activity activity : activities) {
				activity.finish();
			}
			activities.clear();
			activities = null;
			System.exit(0);
		}

	}

	/**
	 * Same teardown as exitApp, but the process keeps running, and a later addActivity starts a
	 * new list.
	 */
	public static void backHome() {
		if (activities != null) {
			for (Activity activity : activities) {
				activity.finish();
			}
			activities.clear();
			activities = null;
		}
	}

	/**
	 * Returns the live list itself, or null.
	 */
	public static List<Activity> getActivities() {
		return activities;
	}

	public static void setActivities(List<Activity> activities) {
		AppCache.activities = activities;
	}

	private static String token;

	public static String getToken() {
		return token;
	}

	public static void setToken(String token) {
		AppCache.token = token;
	}

	public static boolean hasShowTip = false;//是否显示过自定义气象信息提示
}

/*
 * Records the current wall-clock time in milliseconds in one static field shared across the
 * process.
 */
package com.melrenia.android.myweatherplugin.util;

/**
 * 耗时统计：setStartTime 记下开始时刻。
 */
public class TestUtil {
	private static long startTime = 0;

	public static void setStartTime() {
		startTime = System.currentTimeMillis();
	}
}

// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent), a remote analytics
// service: plain stand-in that records nothing remote; it only keeps which screen is in front.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	private static String currentPage;

	private MobclickAgent() {
	}

	/** A screen comes to the front. */
	public static void onResume(Context context) {
		currentPage = context.getClass().getName();
	}

	/** The screen in front leaves it. */
	public static void onPause(Context context) {
		if (context.getClass().getName().equals(currentPage)) {
			currentPage = null;
		}
	}

	/** Would fetch the online parameters; there is no service, so the local defaults stay. */
	public static void updateOnlineConfig(Context context) {
	}
}

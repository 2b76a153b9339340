/*
 * Adapts WidgetService's listener for the receiver: it stores the receiver and a Context, and both
 * its success and failure callbacks are native methods.
 */
package com.melrenia.android.main.receiver;

import android.content.Context;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.service.WidgetService;

class NotificationWeatherReceiver$1 extends WidgetService.WidgetServiceListenerImpl {
	NotificationWeatherReceiver receiver;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{1015, 1016, 1017});
	}

	public native void onFailure();
	private  Context context;

	public native void onSuccess(LocationMep location);

	NotificationWeatherReceiver$1(NotificationWeatherReceiver paramNotificationWeatherReceiver,
			Context paramContext) {
		this.receiver = paramNotificationWeatherReceiver;
		// The Context is private and the Java side never reads it, so only the native callbacks
		// can use it.
		this.context = paramContext;
	}
}

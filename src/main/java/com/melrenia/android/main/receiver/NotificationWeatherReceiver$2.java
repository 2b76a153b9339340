/*
 * Listener handed to WidgetService that holds the receiver and the RemoteViews it was built with;
 * its only callback, onDownloadImg, receives a Bitmap and is native.
 */
package com.melrenia.android.main.receiver;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.ali.fixHelper;
import com.melrenia.android.main.service.WidgetService;

class NotificationWeatherReceiver$2 extends WidgetService.WidgetServiceListenerImpl {
	NotificationWeatherReceiver receiver;

	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{1327, 1328});
	}

	/**
	 * Private, so only the native onDownloadImg can read these views.
	 */
	private  RemoteViews remoteViews;

	NotificationWeatherReceiver$2(NotificationWeatherReceiver paramNotificationWeatherReceiver,
			RemoteViews paramRemoteViews) {
		this.receiver = paramNotificationWeatherReceiver;
		this.remoteViews = paramRemoteViews;
	}

	public native void onDownloadImg(Bitmap bitmap);
}

/*
 * Drives WidgetAService from screen and connectivity broadcasts. Screen off cancels the service's
 * repeating alarm, and screen on reschedules it and starts the service at once. When connectivity
 * changes, AppCache's offline flag is updated. The service restarts only on a change from offline
 * to online, and only when a "4X2" value is stored.
 */
package com.melrenia.android.main.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.aservice.WidgetAService;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;

public class ScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		AppConfig mConfig = AppConfig.getInistance(context);
		String has4X2Widget = mConfig.getStoreValue("4X2");//是否有Widget
		String action = intent.getAction();
		if (Intent.ACTION_SCREEN_OFF.equals(action)) {
			// STOP
			cancelService(context);
			AppMothod.Log(this.getClass(), "关闭屏幕");
		} else if (Intent.ACTION_SCREEN_ON.equals(action)) {
			// 屏幕点亮时重启服务
			start(context);
			AppMothod.Log(this.getClass(), "开启屏幕");
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// A restart happens only on the change from offline to online, and only when the "4X2"
			// store value exists; the flag is updated in both branches so the next change is
			// measured against it.
			if (isNetworkAvailable(context)) {// 网络监听
				if (AppCache.isOffLine()) {
					AppMothod.Log(this.getClass(), "网络可用");
					if (has4X2Widget != null) {
						start(context);
					}
				}
				AppCache.setOffLine(false);
			} else {
				if (!AppCache.isOffLine()) {
					AppMothod.Log(this.getClass(), "网络不可用");
				}
				AppCache.setOffLine(true);
			}
		}
	}

	/**
	 * True as soon as any reported network is CONNECTED; a missing service or a null list counts
	 * as offline.
	 */
	public boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		} else {
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private void start(Context context) {
		Intent startIntentAction = new Intent(context, WidgetAService.class);
		startIntentAction.putExtra("refresh", false);
		PendingIntent sender = PendingIntent.getService(context, 0, startIntentAction, 0);

		// 动态获取AlarmManager的引用
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// 设置循环执行Alarm，第一个参数为AlarmManager工作类型，第二个为启动时间
		alarmManager.setRepeating(AlarmManager.RTC, 0, 1000 * 60, sender);
		context.startService(startIntentAction);
	}

	private void cancelService(Context context) {

		Intent stopIntentAction = new Intent(context, WidgetAService.class);
		stopIntentAction.putExtra("refresh", false);
		// This intent matches the one in start because PendingIntent matching ignores extras, so
		// the cancel removes that alarm.
		PendingIntent sender = PendingIntent.getService(context, 0, stopIntentAction, 0);

		// 动态获取AlarmManager的引用
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(sender);
	}

}

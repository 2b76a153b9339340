/*
 * An app widget provider that keeps its widget data fresh through a repeating alarm that starts
 * WidgetAService. onUpdate reads the refresh interval in minutes from stored config, using 5 when
 * it is unset, schedules the alarm and stores the 4X2 flag. onDisabled cancels that alarm, stops
 * the service and removes the flag. A broadcast with the renewSuccess action starts the service
 * directly. The alarm set in refreshWidgetData2 and the one cancelled in cancelService match
 * because both use request code 0 and an intent for the same service.
 */
package com.melrenia.android.main.activity.application;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.aservice.WidgetAService;
import com.melrenia.android.main.common.AppMothod;

/**
 * 4x2的UI
 * 
 * */
public class WidgetProvider2 extends AppWidgetProvider {

	RemoteViews rv = null;
	/**
	 * Ids of every placed instance of this provider, read again from the manager on each onUpdate
	 * rather than taken from the ids passed in.
	 */
	private int[] appWidgetIds = null;

	/**
	 * Custom broadcast action, handled in onReceive before the standard widget dispatch.
	 */
	public static final String renewSuccess = "com.appWidgetData.Renew";

	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
	}

	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
	}

	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		this.appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(
				context, WidgetProvider2.class));
		AppMothod.Log(getClass(), "放入插件");
		String refreshWidgetNum = AppConfig.getInistance(context)
				.getStoreValue("refreshWidgetNum");
		if (!AppMothod.isEmpty(refreshWidgetNum)) {
			// A stored value that is not an integer makes Integer.valueOf throw
			// NumberFormatException here.
			refreshWidgetData2(context, Integer.valueOf(refreshWidgetNum));
		} else {
			refreshWidgetData2(context, 5);
		}

		AppConfig.getInistance(context).saveStr("4X2", "1");
	}

	/**
	 * 定时刷新插件数据
	 */
	public static void refreshWidgetData2(Context context, int min) {
		Intent intent = new Intent(context, WidgetAService.class);
		intent.putExtra("refresh", false);
		PendingIntent pendingIntent = PendingIntent.getService(context, 0,
				intent, 0);
		AlarmManager alarmManager = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		// Converts minutes to milliseconds in int arithmetic before widening: 5 gives 5 * 60 *
		// 1000 = 300000.
		long interval = min * 60 * 1000;
		// The first alarm fires at once and then every interval. setRepeating with an equal
		// PendingIntent replaces the earlier schedule, so repeated onUpdate calls do not stack
		// alarms.
		long triggerTime = System.currentTimeMillis();
		alarmManager.setRepeating(AlarmManager.RTC, triggerTime,
				interval, pendingIntent);
		// The service is also started directly, so the data refreshes without waiting for the
		// first alarm.
		context.startService(intent);

	}

	/**
	 * 关闭服务
	 */
	private void cancelService(Context context) {
		Intent intent = new Intent(context, WidgetAService.class);
		// PendingIntent matching ignores extras, so this finds the one made in refreshWidgetData2
		// even though that intent carries a refresh extra.
		PendingIntent pending = PendingIntent.getService(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context
				.getSystemService(Context.ALARM_SERVICE);
		am.cancel(pending);
		context.stopService(new Intent(context, WidgetAService.class));
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (renewSuccess.equals(intent.getAction())) {
			Intent service = new Intent(context, WidgetAService.class);
			service.putExtra("isRefresh", "a");
			service.setFlags(333);
			context.startService(service);
		}
		// super dispatches the standard widget broadcasts to onUpdate, onDisabled and the rest, so
		// it must still run after the custom action is handled.
		super.onReceive(context, intent);
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
		cancelService(context);
		// Undoes the flag stored in onUpdate.
		AppConfig.getInistance(context).removeStoreValue("4X2");
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int appWidgetId,
			Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId,
				newOptions);

	}

}

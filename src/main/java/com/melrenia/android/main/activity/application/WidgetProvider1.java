/*
 * App widget provider for the 4x1 widget. onUpdate schedules a repeating AlarmManager start of
 * WidgetAService1 at the stored interval, starts the service at once, and stores the "4X1" mark in
 * AppConfig. onReceive forwards the renew action to the same service with an isRefresh extra.
 * onDisabled cancels the alarm, stops the service and removes the mark. Cancelling works because
 * cancelService builds a PendingIntent with the same intent, request code and flags that
 * refreshWidgetData1 used.
 */
package com.melrenia.android.main.activity.application;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ali.fixHelper;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.aservice.WidgetAService1;
import com.melrenia.android.main.common.AppMothod;

public class WidgetProvider1 extends AppWidgetProvider {
    /**
     * Action string that onReceive compares with each incoming intent's action.
     */
    public static final String renewSuccess1 = "com.appWidgetData.Renew1";
    private int[] appWidgetIds;
    RemoteViews rv;

    static {
        // 由 fixHelper 在运行时绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{11520, 11521, 11522, 11523, 11524, 11525, 11526, 11527});
    }

    @Override
    @TargetApi(16)
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    /**
     * The last 4x1 widget is gone: stop the refresh and clear the placed mark.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        cancelService(context);
        AppConfig.getInistance(context).removeStoreValue("4X1");
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    public WidgetProvider1() {
    }

    /**
     * Starts the refresh at the stored interval in minutes, 5 when none is stored, and marks the
     * 4x1 widget as placed.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // Holds the ids of every placed instance of this provider, not only the ids passed into
        // this update.
        this.appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(context, WidgetProvider1.class));
        String refreshWidgetNum = AppConfig.getInistance(context).getStoreValue("refreshWidgetNum");
        if (!AppMothod.isEmpty(refreshWidgetNum)) {
            // A stored value that is not a number makes Integer.valueOf throw
            // NumberFormatException here.
            refreshWidgetData1(context, Integer.valueOf(refreshWidgetNum));
        } else {
            refreshWidgetData1(context, 5);
        }
        AppConfig.getInistance(context).saveStr("4X1", "1");
    }

    /**
     * 启动刷新服务，并按 time 分钟的间隔重复执行
     */
    public static void refreshWidgetData1(Context context, int time) {
        Intent intent = new Intent(context, WidgetAService1.class);
        PendingIntent refreshIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A trigger time of 0 is already past, so the alarm fires immediately and then repeats.
        // For example, a time of 5 gives 5*60*1000 = 300000 ms. RTC alarms do not wake the device.
        alarm.setRepeating(AlarmManager.RTC, 0L, time * 60 * 1000, refreshIntent);
        // Starts the service directly as well, so data refreshes without waiting for the alarm.
        context.startService(intent);
    }

    /**
     * The widget's renew button sends renewSuccess1, which forces a refresh of the 4x1 data.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (renewSuccess1.equals(intent.getAction())) {
            Intent service = new Intent(context, WidgetAService1.class);
            // The extra marks this start as a forced refresh, unlike the alarm's plain intent.
            service.putExtra("isRefresh", "a");
            context.startService(service);
        }
        // Called for every action, so the standard widget broadcasts still reach onUpdate,
        // onDeleted and onDisabled.
        super.onReceive(context, intent);
    }

    /**
     * 关闭服务
     */
    private void cancelService(Context context) {
        Intent intent = new Intent(context, WidgetAService1.class);
        // Request code 0 and flags 0 match refreshWidgetData1, so this resolves to the same
        // PendingIntent, and cancel removes the repeating alarm.
        PendingIntent pending = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        am.cancel(pending);
        context.stopService(intent);
    }


}

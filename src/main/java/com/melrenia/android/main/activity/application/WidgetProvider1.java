package com.melrenia.android.main.activity.application;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.ali.fixHelper;
import com.melrenia.android.main.aservice.WidgetAService1;

public class WidgetProvider1 extends AppWidgetProvider {
    public static final String renewSuccess1 = "com.appWidgetData.Renew1";
    private int[] appWidgetIds;
    RemoteViews rv;

    static {
        // 由 fixHelper 在运行时绑定本类的 native 方法
        fixHelper.fixfunc(new int[]{11520, 11521, 11522, 11523, 11524, 11525, 11526, 11527});
    }

    @Override
    @TargetApi(16)
    public native void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions);

    @Override
    public native void onEnabled(Context context);

    @Override
    public native void onDisabled(Context context);

    @Override
    public native void onDeleted(Context context, int[] appWidgetIds);

    public WidgetProvider1() {
    }

    @Override
    public native void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds);

    /**
     * 启动刷新服务，并按 time 分钟的间隔重复执行
     */
    public static void refreshWidgetData1(Context context, int time) {
        Intent intent = new Intent(context, WidgetAService1.class);
        // Request code 0 with no flags yields the same PendingIntent on every call, so
        // setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent refreshIntent = PendingIntent.getService(context, 0, intent, 0);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // A trigger time of 0 lies in the past, so the first alarm fires at once. time is in
        // minutes: 30 gives 1,800,000 ms. The product is int, so time must stay at most 35791.
        alarm.setRepeating(AlarmManager.RTC, 0L, time * 60 * 1000, refreshIntent);
        // The service is also started directly here, besides through the alarm.
        context.startService(intent);
    }

    @Override
    public native void onReceive(Context context, Intent intent);

    private native void cancelService(Context context);


}

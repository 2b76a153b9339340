/*
 * Fetches weather warnings for a location and posts one notification per warning. WARNING_START
 * stores the Location and Context in fields and starts loadData. loadData queries AlarmInfoDataApi
 * on an AsyncTask and hands a non-empty result to showNotification. Posted IDs are kept in ids so
 * that screen-off can remove them and a smaller later result can cancel leftovers. The fields
 * persist only while the same receiver instance gets later broadcasts, and only then can a
 * screen-on broadcast reload warnings.
 */
package com.melrenia.android.main.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.api.AlarmInfoDataApi;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.HomeAlarm;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 预警信息接收器，当收到特定信息时请求和通知预警信息
 * 
 */
public class WarningRecevicer extends BroadcastReceiver {
    /** 开启广播 */
    public static final String WARNING_START = "warning_start";
    /** 定位信息的Extra键 */
    public static final String WARNING_LOCATION = "warning_location";
    /** 更新数据完成 */
    public static final String WARNING_GET_DATA_SUCCESS = "warning_get_data_success";
    /**
     * Set only by WARNING_START, together with location. location is non-null only after that
     * broadcast, so the loadData calls gated on it always find this field set.
     */
    private Context context;
    private Location location;

    /**
     * IDs of the warning notifications currently posted, which are the list indices 0 to n-1 of
     * the last result.
     */
    private List<Integer> ids = new ArrayList<Integer>();
    /** 通知的ID，用于替换同一条通知 */
    private static final int NOTIFICATION_ID = 4625;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case Intent.ACTION_SCREEN_ON:
                // A reload needs a location from an earlier WARNING_START on this instance;
                // without one, screen-on does nothing.
                if (location != null) {
                    loadData();
                }
                break;
            case Intent.ACTION_SCREEN_OFF:
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The warnings are hidden while the screen is off, but ids is kept, so the next
                // showNotification still handles them.
                for(int i=0;i<ids.size();i++) {
                    manager.cancel(ids.get(i));
                }

                break;
            case WARNING_START:
                location = intent.getParcelableExtra(WARNING_LOCATION);
                this.context = context;
                if (location != null) {
                    loadData();
                }
                break;

        }
    }

    /**
     * 展示预警通知栏
     *
     * @param context
     * @return
     */
    private Notification createNotification(Context context, HomeAlarm alarms) {
        // 获得RemoteViews实例，自定义布局类
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_warning_layout);
        // Posts a single summary notification under fixed ID 4625 for the warning at the current
        // location.
        AlarmInfo alarmInfo = alarms.getCurrentLocation();
        remoteViews.setTextViewText(R.id.type_title, "天气预警");
        remoteViews.setTextViewText(R.id.warning_name, alarmInfo.getUnitName() + "发布" + alarmInfo.getChType());
        AssetManager assetManager = context.getAssets();
        try {
            // The warning icon is an asset named by the warning. If it cannot be opened, the
            // notification is posted without an icon.
            remoteViews.setImageViewBitmap(R.id.warning_img, BitmapFactory.decodeStream(assetManager.open(alarmInfo.getImgName())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent contentIntent = new Intent(context, LoadingActivity.class);
        contentIntent.setAction("android.intent.action.MAIN");
        contentIntent.addCategory("android.intent.category.LAUNCHER");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_notifi, pendingIntent);
        Notification notification = new Notification();

        // 设置显示内容
        notification.contentView = remoteViews;
        // 点击后自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = java.lang.System.currentTimeMillis();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "智慧气象";

        // 全局id为4625
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFICATION_ID, notification);
        return notification;
    }

    /**
     * 创建预警单条通知
     *
     * @param alarmInfo
     * @return
     */
    private Notification createNotification(Context context, AlarmInfo alarmInfo, int id) {
        // 获得RemoteViews实例，自定义布局类
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_warning_layout);
        remoteViews.setTextViewText(R.id.type_title, "天气预警");
        remoteViews.setTextViewText(R.id.warning_name, alarmInfo.getUnitName() + "发布" + alarmInfo.getChType());
        AssetManager assetManager = context.getAssets();
        InputStream imgStream = null;
        try {
            imgStream = assetManager.open(alarmInfo.getImgName());
            remoteViews.setImageViewBitmap(R.id.warning_img, BitmapFactory.decodeStream(imgStream));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (imgStream != null) {
                try {
                    imgStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Intent contentIntent = new Intent(context, LoadingActivity.class);
        contentIntent.setAction("android.intent.action.MAIN");
        contentIntent.addCategory("android.intent.category.LAUNCHER");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_notifi, pendingIntent);
        Notification notification = new Notification();
        notification.contentView = remoteViews;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notification.when = java.lang.System.currentTimeMillis();
        notification.icon = R.drawable.ic_launcher;
        notification.tickerText = "智慧气象";

        // 以id区分每条通知，并记录以便熄屏时清除
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each notification ID is the warning's position in the list, so a refresh replaces
        // warnings in place rather than stacking them.
        manager.notify(id, notification);
        ids.add(id);
        return notification;
    }

    /**
     * 发起预警通知栏通知
     *
     * @param infos
     */
    private void showNotification(List<AlarmInfo> infos) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < ids.size(); i++) {
            // Only IDs at or above the new count need cancelling, because lower ones are
            // overwritten below: for example 5 old warnings and 3 new ones cancel IDs 3 and 4 and
            // reuse 0 to 2.
            if (ids.get(i) >= infos.size()) {
                manager.cancel(ids.get(i));
            }
        }
        // Cleared before posting because createNotification adds each ID back.
        ids.clear();
        for (int i = 0; i < infos.size(); i++) {
            createNotification(context, infos.get(i), i);
        }
    }

    private void loadData() {
        AsyncTask<Location, String, List<AlarmInfo>> task = new AsyncTask<Location, String, List<AlarmInfo>>() {
            @Override
            protected List<AlarmInfo> doInBackground(Location... params) {
                // The query runs on a background thread and uses the location field, not the task
                // parameters. onPostExecute then runs on the main thread, where the notifications
                // are posted.
                return AlarmInfoDataApi.getGetAlarmsByLocation(location);
            }

            @Override
            protected void onPostExecute(List<AlarmInfo> infos) {
                // A null or empty result leaves the notifications already posted untouched.
                if(infos!=null&&infos.size()>0) {
                    showNotification(infos);
                }

            }
        };
        task.execute();
    }
}

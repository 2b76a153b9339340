/*
 * Shows current weather in an ongoing notification and keeps it fresh on a repeating alarm.
 * Broadcasts come into onReceive: screen on/off, a successful location fix from LocateService, and
 * custom operations carried in an int extra. A refresh starts LocateService; its success broadcast
 * carries a Location that refreshByLocation turns into a weather request. Successful results are
 * cached under the "Notification" key and rendered through NotificationData and
 * createNotification. Failures fall back to the cache, or else to a tip message. Every path except
 * OPERATE_STOP first checks ConfigHelper.isUsingNotificationWeather(), and all posts share
 * NOTIFICATION_ID so each one replaces the last.
 */
package com.melrenia.android.main.receiver;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.common.ConfigHelper;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.domain.MepointValue;
import com.melrenia.android.main.service.LocateService;
import com.melrenia.android.main.service.WidgetService;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 通知栏天气广播接收器，处理屏幕开关、定位成功以及通知栏天气的各项操作广播
 */
public class NotificationWeatherReceiver extends BroadcastReceiver {

    /**
     * Int extra that selects one of the OPERATE_* values below. The alarm broadcast built in
     * startRefreshTask has no action, so it reaches onReceive's final branch and is dispatched by
     * this extra.
     */
    public static final String KEY_NOTIFICATION_WEATHER_OPERATE = "KEY_NOTIFICATION_WEATHER_OPERATE";
    /**
     * 操作，停止通知栏天气服务刷新和通知栏天气
     */
    public static final int OPERATE_STOP = 0;
    /**
     * 操作，开启通知栏天气服务，启动刷新和通知栏天气，刷新会通过定位开启
     */
    public static final int OPERATE_START = 1;
    /**
     * 操作，刷新，由Alarm定时触发
     */
    public static final int OPERATE_REFRESH = 2;
    /**
     * 操作，停止刷新
     */
    public static final int OPERATE_STOP_REFRESH = 3;
    /**
     * 操作，启动刷新，通过Alarm周期性刷新
     */
    public static final int OPERATE_START_REFRESH = 4;

    /** 通知的ID，用于替换同一条通知 */
    private static final int NOTIFICATION_ID = 4624;

    Context context;

    public NotificationWeatherReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        // Screen off removes the repeating alarm and screen on schedules it again, so no refreshes
        // are requested while the screen is dark; the notification itself stays posted.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // STOP
            if (ConfigHelper.isUsingNotificationWeather()) {
                Log.i("MyInfo", "停止通知栏天气刷新");
                cancelRefreshTask(context);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            if (ConfigHelper.isUsingNotificationWeather()) {
                startRefreshTask(context);
            }
        } else if ("com.melrenia.android.main.service.LocateService.ACTIOIN_LOCATE_SERVICE_LOCATE_SUCCESS".equals(action)) {
            // 定位成功的回调
            if (ConfigHelper.isUsingNotificationWeather()) {
                // The fix arrives as a Parcelable extra. It is used only when it really is a
                // Location; the instanceof check is also false for null.
                Parcelable location = intent.getParcelableExtra("KEY_LOCATE_SERVICE_LOCATE");
                if (location != null && location instanceof Location) {
                    // 成功获取到定位信息，进行请求天气信息的工作
                    refreshByLocation(context, (Location) location);
                }
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            // 如果网络变化
        } else {
            // 其他自定义广播
            switch (intent.getIntExtra(KEY_NOTIFICATION_WEATHER_OPERATE, -1)) {
                // Stop is not gated by the config flag, so it can still tear down the alarm and
                // the notification after the feature has been switched off.
                case OPERATE_STOP:
                    cancelRefreshTask(context);
                    cancelNotification(context);
                    break;
                // Start runs an immediate location request and also schedules the periodic alarm.
                case OPERATE_START:
                    if (ConfigHelper.isUsingNotificationWeather()) {
                        startNotificationWeather(context);
                    }
                    break;
                // The alarm only asks LocateService for a fresh fix; the weather request happens
                // later, when the locate-success broadcast comes back.
                case OPERATE_REFRESH:
                    if (ConfigHelper.isUsingNotificationWeather()) {
                        callLocateService(context);
                    }
                    break;
                case OPERATE_STOP_REFRESH:
                    if (ConfigHelper.isUsingNotificationWeather()) {
                        cancelRefreshTask(context);
                    }
                    break;
                case OPERATE_START_REFRESH:
                    if (ConfigHelper.isUsingNotificationWeather()) {
                        startRefreshTask(context);
                    }
                    break;
            }
        }
    }

    /**
     * 开启通知栏天气功能
     * 
     * @param context
     */
    private void startNotificationWeather(Context context) {
        // 开启定位服务
        callLocateService(context);
        // 设置定时任务，定时开启定位请求通知栏天气服务
        startRefreshTask(context);
    }

    /**
     * 开启定位服务
     * 
     * @param context
     */
    private void callLocateService(Context context) {
        // The service reports its result by broadcast, not through a return value, which is why
        // this method is fire-and-forget.
        Intent intent = new Intent(context, LocateService.class);
        context.startService(intent);
    }

    private void showTipNotification(Context context, String msg) {
        if (ConfigHelper.isUsingNotificationWeather()) {
            // Every field except the last is empty, so the message shows in the temperature view.
            // The empty colour string skips the background colour and the empty image path skips
            // both icon loads.
            Notification notification = createNotification(context, new NotificationData("", "", "", "", "", "", "", "", "", msg));
            // 全局id为4624
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(NOTIFICATION_ID, notification);
        }
    }

    /**
     * 获取缓存的通知栏数据并显示
     * 
     * @param context
     * @return false当需要重新获取数据时
     */
    private boolean showCacheNotification(Context context) {
        AppConfig mConfig = AppConfig.getInistance(context);
        // The cache holds whatever refreshByLocation last saved. This returns true whenever an
        // object is stored, even if rendering it later fails inside showNotification.
        if (mConfig.getStoreObj("Notification", LocationMep.class) != null) {
            showNotification(context, mConfig.getStoreObj("Notification", LocationMep.class).getMepMap());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 显示通知栏
     * 
     * @param context
     * @param data
     */
    private void showNotification(Context context, Map<String, MepointValue> data) {
        Log.i("MyInfo", "调用了showNotification");
        if (ConfigHelper.isUsingNotificationWeather()) {
            Log.i("MyInfo", "NotificationWeatherReceiver：发起通知栏");
            try {
                // fromMap throws IllegalArgumentException when a required key is missing.
                // NumberFormatException from the AQI colour parse is a subclass of it, so both are
                // caught below and nothing is posted.
                Notification notification = createNotification(context, NotificationData.fromMap(data));
                // 全局id为4624
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.notify(NOTIFICATION_ID, notification);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the single weather notification that every show path posts under this ID.
        manager.cancel(NOTIFICATION_ID);
    }

    /**
     * 创建通知栏通知，需要一些数据信息
     * 
     * @param context
     * @param data
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private Notification createNotification(Context context, final NotificationData data) {
        // ******************************************通知栏布局的内容
        // 获得RemoteViews实例，通知栏布局类
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_weather_layout);

        // *********************文本内容
        // 地点
        remoteViews.setTextViewText(R.id.notifi_w_location, data.location);
        // 明天天气
        remoteViews.setTextViewText(R.id.notifi_w_tomorrow, data.future1DayMsg);
        // 下雨信息
        remoteViews.setTextViewText(R.id.notifi_w_next, data.future1HMsgIos);
        // 温度及天气
        remoteViews.setTextViewText(R.id.notifi_w_temp2, data.future1DayWeather);
        // 当前时间
        remoteViews.setTextViewText(R.id.notifi_w_weather2, data.curTime);

        // 空气质量2,10
        remoteViews.setTextViewText(R.id.notifi_w_state, data.curAqi);
        // 空气质量颜色
        if (data.curAqiColor != null && data.curAqiColor.contains(",")) {
            // The colour string must hold four integers in alpha, red, green, blue order: for
            // example "255,0,228,0" becomes Color.argb(255, 0, 228, 0), which is opaque green.
            String[] colors = data.curAqiColor.split(",");
            remoteViews.setInt(R.id.notifi_w_state, "setBackgroundColor", Color.argb(Integer.valueOf(colors[0]),
                    Integer.valueOf(colors[1]),
                    Integer.valueOf(colors[2]),
                    Integer.valueOf(colors[3])));
        }
        // 温度描述
        remoteViews.setTextViewText(R.id.notifi_w_tv, data.curWeatherChina);
        // 温度
        remoteViews.setTextViewText(R.id.notifi_w_temp, data.curTemperature);

        // 图标
        if (!TextUtils.isEmpty(data.curWeatherImg )) {
            // The listener writes into the same RemoteViews instance that is returned below, so
            // the downloaded bitmap only appears if the callback runs before the notification is
            // built.
            WidgetService.getWeatherImg(data.curWeatherImg , new WidgetService.WidgetServiceListenerImpl() {
                @Override
                public void onDownloadImg(Bitmap bitmap) {
                    super.onDownloadImg(bitmap);
                    remoteViews.setImageViewBitmap(R.id.notifi_w_img, bitmap);
                }
            }, 0);
        }

        if (!TextUtils.isEmpty(data.curWeatherImg)) {
            // The locally cached copy lives under the app root in "cn/", with "?t=" in the path
            // replaced by "t". This bitmap is set straight away, independent of the download
            // callback.
            String weatherImgTmp = data.curWeatherImg.replace("?t=", "t");
            Bitmap localImg = FileUtil.getBitmap(FileUtil.getAppRootPath() + "cn/" + weatherImgTmp);
            remoteViews.setImageViewBitmap(R.id.notifi_w_img, localImg);
        }

        // 在状态栏的通知点击时候，触发的事件,这里是跳转到哪个，activity中
        Intent contentIntent = new Intent(context, LoadingActivity.class);
        // MAIN plus LAUNCHER makes a tap open the app as the launcher would. FLAG_UPDATE_CURRENT
        // with request code 0 reuses a single PendingIntent for the whole layout.
        contentIntent.setAction("android.intent.action.MAIN");
        contentIntent.addCategory("android.intent.category.LAUNCHER");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.ll_notifi, pendingIntent);

        // 获取消息管理器
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 在 O 版本上，渠道是必须的；与首页的通知栏天气同一渠道
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later a notification must belong to a channel. The channel is created
            // on each build with the same ID the builder uses below; low importance keeps it
            // silent.
            mNotificationManager.createNotificationChannel(new NotificationChannel("channel_weather", "通知栏天气", NotificationManager.IMPORTANCE_LOW));
        }
        // The builder is given the channel ID on every SDK level; older versions simply ignore it.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "channel_weather");
        mBuilder.setContent(remoteViews);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setWhen(System.currentTimeMillis());
        Notification notification = mBuilder.build();

        return notification;
    }

    /**
     * 返回资源图片 依据图片名称
     * 
     * @param fileName 图片名称 加后缀
     * @param context
     * @return
     */
    private Bitmap getImageFromAssetsFile(String fileName, Context context) {
        Bitmap image = null;
        AssetManager am = context.getResources().getAssets();
        try {
            // Decodes an asset by file name. If the asset cannot be opened, the IOException is
            // logged and null is returned.
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return image;
    }

    /**
     * 设置通知栏显示定时刷新
     * 
     * @param context
     */
    private void startRefreshTask(Context context) {
        // The configured interval is in minutes and is converted to milliseconds: 30 minutes gives
        // 30 * 60 * 1000 = 1,800,000 ms. That value is used both as the first delay and as the
        // repeat period.
        int delayMinuteMs = ConfigHelper.getNotificationWeatherRefreshInterval() * 60 * 1000;
        // A zero or negative interval means no periodic refresh, so any alarm already scheduled is
        // removed instead.
        if (delayMinuteMs > 0) {
            startRefreshTask(context, delayMinuteMs, delayMinuteMs);
        } else {
            cancelRefreshTask(context);
        }
    }

    /**
     * 设置Alarm定时发送刷新广播
     * 
     * @param context
     * @param delayMs
     * @param checkRefreshValidMs
     */
    private void startRefreshTask(Context context, int delayMs, int checkRefreshValidMs) {
        Intent alarmIntent = new Intent(context, NotificationWeatherReceiver.class);
        alarmIntent.putExtra(KEY_NOTIFICATION_WEATHER_OPERATE, OPERATE_REFRESH);
        // Request code 0 and the same component give one shared PendingIntent, so a new schedule
        // replaces the previous alarm. RTC alarms fire by wall-clock time and do not wake a
        // sleeping device.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        // 动态获取AlarmManager的引用
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // 设置循环执行Alarm，第一个参数为AlarmManager工作类型，第二个为启动时间
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + delayMs, checkRefreshValidMs, sender);
    }

    /**
     * 结束通知栏显示定时刷新
     * 
     * @param context
     */
    private void cancelRefreshTask(Context context) {
        // The OPERATE_REFRESH extra is left out on purpose: PendingIntent matching ignores extras,
        // so this intent still finds the alarm set in startRefreshTask and cancels it.
        Intent alarmIntent = new Intent(context, NotificationWeatherReceiver.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        // 动态获取AlarmManager的引用
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }

    /**
     * 按定位请求通知栏天气：成功时缓存并显示；失败时显示缓存，没有缓存则显示提示
     * 
     * @param context
     * @param location
     */
    private void refreshByLocation(final Context context, Location location) {
        // Weather is requested for the given fix and reported through the listener; this method
        // returns before the result is known.
        WidgetService.getWidget4x2(context, location, new WidgetService.WidgetServiceListenerImpl() {
            @Override
            public void onSuccess(LocationMep locationMep) {
                // The result is saved before it is shown, so a later failure can fall back to this
                // copy through showCacheNotification.
                AppConfig.getInistance(context).saveStoreObj("Notification", locationMep);
                showNotification(context, locationMep.getMepMap());
            }

            @Override
            public void onFailure() {
                // Fallback order on failure: the cached result first, then a plain failure tip if
                // nothing is cached.
                if (!showCacheNotification(context)) {
                    showTipNotification(context, "获取天气信息失败");
                }
            }
        });
    }

    /**
     * Immutable set of strings bound to the notification layout. It is built either from a request
     * result by fromMap or directly for a tip message.
     */
    private static class NotificationData {
        /** 所在地 */
        public final String location;
        /** 未来一天的描述 */
        public final String future1DayMsg;
        /** 对未来一个小时的描述，ios版本显示 */
        public final String future1HMsgIos;
        /** 未来一天的简短描述 */
        public final String future1DayWeather;
        /** 当前时间 */
        public final String curTime;

        /** 当前空气质量的值 */
        public final String curAqi;
        /** 当前空气质量的颜色 */
        public final String curAqiColor;

        /** 当前天气的中文描述 */
        public final String curWeatherChina;
        /** 天气描述图片的路径 */
        public final String curWeatherImg;
        /** 当前气温 */
        public final String curTemperature;

        public NotificationData(String location, String future1DayMsg, String future1HMsgIos, String future1DayWeather, String curTime, String curAqi,
                String curAqiColor, String curWeatherChina, String curWeatherImg, String curTemperature) {
            this.location = location;
            this.future1DayMsg = future1DayMsg;
            this.future1HMsgIos = future1HMsgIos;
            this.future1DayWeather = future1DayWeather;
            this.curTime = curTime;
            this.curAqi = curAqi;
            this.curAqiColor = curAqiColor;
            this.curWeatherChina = curWeatherChina;
            this.curWeatherImg = curWeatherImg;
            this.curTemperature = curTemperature;
        }

        /**
         * 从请求的网络数据中获取通知栏数据
         * 
         * @param data
         * @return
         * @throws IllegalArgumentException 如果data数据内容不完整
         */
        @SuppressLint("SimpleDateFormat")
        public static NotificationData fromMap(final Map<String, MepointValue> data) throws IllegalArgumentException {

            // Required keys are LOCATION, FUTURE1D_MSG, FUTURE1H_MSG_IOS, FUTURE1D_WT,
            // CURRENT_AQI, CURRENT_AQI_COLOR and CURRENT_WT_IMG; any of them missing throws
            // IllegalArgumentException. A key that is present but holds a null value passes this
            // check.
            String location;
            MepointValue value = data
                    .get("LOCATION");
            if (value != null) {
                location = value.getValue();
            } else {
                throw new IllegalArgumentException("data中的LOCATION参数不完整");
            }

            // 明天天气
            value = data.get("FUTURE1D_MSG");
            if (value != null) {
            } else {
                throw new IllegalArgumentException("data中的FUTURE1D_MSG参数不完整");
            }

            String future1DayMsg = value.getValue();

            // 下雨信息
            value = data.get("FUTURE1H_MSG_IOS");
            if (value != null) {
            } else {
                throw new IllegalArgumentException("data中的FUTURE1H_MSG_IOS参数不完整");
            }
            String future1HMsgIos = value.getValue();

            // 温度及天气
            value = data.get("FUTURE1D_WT");
            if (value != null) {
            } else {
                throw new IllegalArgumentException("data中的FUTURE1D_WT参数不完整");
            }
            String future1DayWeather = value.getValue();

            // 当前时间
            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            // The displayed time comes from the device clock at parse time, not from the data, so
            // a cached result is shown with the current time.
            final String curTime = format.format(new Date());

            // 空气质量
            value = data.get("CURRENT_AQI");
            if (value != null) {
            } else {
                throw new IllegalArgumentException("data中的CURRENT_AQI参数不完整");
            }

            String curAqi = value.getValue();
            value = data.get("CURRENT_AQI_COLOR");
            String curAqiColor;
            if (value != null) {
                curAqiColor = value.getValue();
            } else {
                throw new IllegalArgumentException("data中的CURRENT_AQI_COLOR参数不完整");
            }

            // 温度描述
            String curWeatherChina = "";
            // CURRENT_WT_CN and CURRENT_TEMP are optional and fall back to an empty string.
            if (data.get("CURRENT_WT_CN") != null) {
                curWeatherChina = data.get("CURRENT_WT_CN").getValue();
            }

            // 温度
            String curTemperature = "";
            if (data.get("CURRENT_TEMP") != null) {
                // The temperature gets a Celsius suffix, so a value of "23" is shown as "23℃".
                curTemperature = data.get("CURRENT_TEMP").getValue() + "℃";
            }

            value = data.get("CURRENT_WT_IMG");
            // 图标
            String curWeatherImg;
            if (value != null) {
                curWeatherImg = value.getValue();
            } else {
                throw new IllegalArgumentException("data中的CURRENT_WT_IMG参数不完整");
            }

            // Argument order must match the constructor exactly; every parameter is a String, so a
            // swap would still compile but fill the wrong views.
            return new NotificationData(location, future1DayMsg, future1HMsgIos, future1DayWeather, curTime, curAqi, curAqiColor, curWeatherChina, curWeatherImg,
                    curTemperature);
        }
    }
}

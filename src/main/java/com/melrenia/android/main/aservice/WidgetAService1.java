/*
 * Keeps every widget of WidgetProvider1 showing location-based forecast text and images. onCreate,
 * and any start command that lands on a minute divisible by five or carries an "isRefresh" extra,
 * builds a fresh RemoteViews, shows a progress view and pushes it. It then requests data for the
 * stored "loc" location and again for a newly loaded one. WidgetService answers through one
 * listener: onSuccess fills text via showView, which requests up to four images that the
 * onDownloadImg callbacks set and push. All of these write into the shared rv and appWidgetIds
 * fields, so each callback updates whatever layout and id list are current when it fires.
 */
package com.melrenia.android.main.aservice;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.LoadingActivity;
import com.melrenia.android.main.activity.application.WidgetProvider1;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.domain.MepointValue;
import com.melrenia.android.main.receiver.ScreenReceiver;
import com.melrenia.android.main.service.WidgetService;

import java.util.Calendar;
import java.util.Map;

public class WidgetAService1 extends Service {
    /**
     * Created by onStartCommand when missing and replaced by refreshData. The callbacks below
     * always write into whichever instance is current when they fire.
     */
    RemoteViews rv = null;
    /**
     * Ids of all widgets bound to WidgetProvider1, re-read in onCreate and in each onStartCommand
     * so added or removed widgets are included; every push in this class goes to the whole list.
     */
    private int[] appWidgetIds = null;
    /**
     * The one listener handed to every WidgetService request, both the data fetch and the image
     * downloads, so its callbacks can come from several outstanding requests.
     */
    private WidgetService.WidgetServiceListener widgetServiceListener = new WidgetService.WidgetServiceListenerImpl() {

        @Override
        public void onSuccess(LocationMep locationMep) {
            // A null result or map skips the text update, but progress is still dismissed, leaving
            // whatever rv already holds.
            if (locationMep != null && locationMep.getMepMap() != null) {
                WidgetAService1.this.showView(locationMep.getMepMap(),
                        AppWidgetManager.getInstance(getApplicationContext()));
            }
            // Runs after showView, so this push also sends any text showView set before an
            // exception stopped it.
            dismissProgress();
        }

        @Override
        public void onFailure() {
            // A failed fetch ends the progress too, as in WidgetAService.
            dismissProgress();
        }

        @Override
        public void onDownloadImg(Bitmap bitmap) {
            // Each image callback sets one image view on the current rv and re-sends the whole rv,
            // so the text and click intents already in it go along.
            rv.setImageViewBitmap(R.id.weather_img, bitmap);
            AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetIds, rv);
        }

        @Override
        public void onDownloadImg1(Bitmap bitmap) {
            rv.setImageViewBitmap(R.id.img1, bitmap);
            AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetIds, rv);
        }

        @Override
        public void onDownloadImg2(Bitmap bitmap) {
            rv.setImageViewBitmap(R.id.img2, bitmap);
            AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetIds, rv);
        }

        @Override
        public void onDownloadImg3(Bitmap bitmap) {
            rv.setImageViewBitmap(R.id.img3, bitmap);
            AppWidgetManager.getInstance(getApplicationContext()).updateAppWidget(appWidgetIds, rv);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(this, WidgetProvider1.class);
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        Calendar calendar = Calendar.getInstance();
        // onCreate's refreshData has normally built rv already; this check only keeps the push
        // below from receiving null.
        if (rv == null) {
            rv = new RemoteViews(WidgetAService1.this.getPackageName(), R.layout.widget_layout1);
        }
        boolean isRefresh = false;
        // Only the presence of the extra matters: any non-null string, even "false", forces a
        // refresh.
        if (intent != null && intent.getStringExtra("isRefresh") != null) {
            isRefresh = true;
        }
        // refresh every five minutes, or when explicitly requested
        if (calendar.get(Calendar.MINUTE) % 5 == 0 || isRefresh) {
            // At 10:35 the minute 35 leaves remainder 0 and data reloads; at 10:37 remainder 2
            // skips the reload and only the existing rv is re-pushed.
            refreshData(WidgetAService1.this, appWidgetManager);
        }
        // Runs on every start command but registers one receiver once, which onDestroy
        // unregisters.
        initScreenReceiver();
        // When no refresh ran above, this rv is the last layout built, with its text, images and
        // click intents.
        appWidgetManager.updateAppWidget(appWidgetIds, rv);

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requests data twice: at once for the stored "loc" location, then again when
     * AsyncLocationLoader delivers one. onSuccess can therefore run twice, and the stored place's
     * data may show before the fresh place's.
     */
    private void initData(final Context context, final AppWidgetManager appWidgetManager) {
        // 异步加载
        Location location = AppConfig.getInistance(getApplicationContext()).getLocation("loc");
        // With no stored location nothing is requested here, and the progress view stays until a
        // loaded location brings a response.
        refreshByLocation(location, appWidgetManager);
        new AsyncLocationLoader().loadLocation(context.getApplicationContext(), new AsyncLocationLoader.LocationCallback() {

            @Override
            public void locationLoaded(Location location) {
                refreshByLocation(location, appWidgetManager);
            }
        });
    }

    private void refreshByLocation(Location location, AppWidgetManager appWidgetManager) {
        // Null locations are dropped without calling the listener, so neither onSuccess nor
        // onFailure runs to dismiss progress for them.
        if (location != null) {
            WidgetService.getWidget4x1(location, widgetServiceListener);
        }
    }

    /**
     * Keys other than CURRENT_WT_CN, CURRENT_TEMP and CURRENT_WT_IMG are read without null checks.
     * A missing one throws inside the try, which skips every later step, including the push and
     * the image requests.
     */
    private void showView(Map<String, MepointValue> weatherMap, AppWidgetManager appWidgetManager) {
        try {
            rv.setTextViewText(R.id.address_id, weatherMap.get("LOCATION").getValue());
            rv.setTextViewText(R.id.time1, weatherMap.get("FUTURE1H_DESC").getValue());
            rv.setTextViewText(R.id.time2, weatherMap.get("FUTURE2H_DESC").getValue());
            rv.setTextViewText(R.id.time3, weatherMap.get("FUTURE1D_DESC").getValue());
            // temp1 and temp2 get the ℃ sign appended, so a value "20" shows as "20℃"; temp3 is
            // shown as delivered.
            rv.setTextViewText(R.id.temp1, weatherMap.get("FUTURE1H_TEMP").getValue() + "℃");
            rv.setTextViewText(R.id.temp2, weatherMap.get("FUTURE2H_TEMP").getValue() + "℃");
            rv.setTextViewText(R.id.temp3, weatherMap.get("FUTURE1D_TEMP").getValue());

            // The current condition and temperature are optional: an absent key shows empty text
            // instead of throwing.
            rv.setTextViewText(R.id.weather_text, weatherMap.get("CURRENT_WT_CN") == null ? "" : weatherMap.get(
                    "CURRENT_WT_CN").getValue());
            rv.setTextViewText(R.id.weather_temp, weatherMap.get("CURRENT_TEMP") == null ? "" : weatherMap.get(
                    "CURRENT_TEMP").getValue());
            // Click intents are set again so this rv carries them however it was created.
            Intent intent = new Intent(this, LoadingActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            rv.setOnClickPendingIntent(R.id.icon_layout, pendingIntent);
            PendingIntent updateIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                    "com.appWidgetData.Renew1"), 0);
            rv.setOnClickPendingIntent(R.id.renew_bt, updateIntent);
            rv.setOnClickPendingIntent(R.id.widget_pro, updateIntent);
            // Text is pushed before any image is requested, so it appears without waiting for
            // downloads.
            appWidgetManager.updateAppWidget(appWidgetIds, rv);
            // The current image is requested only when its key exists; the three forecast images
            // are always requested.
            if (weatherMap.get("CURRENT_WT_IMG") != null) {
                WidgetService.getWeatherImg(weatherMap.get("CURRENT_WT_IMG").getValue(), widgetServiceListener, 0);
            }
            WidgetService.getWeatherImg(weatherMap.get("FUTURE1H_WT_IMG").getValue(), widgetServiceListener, 1);
            WidgetService.getWeatherImg(weatherMap.get("FUTURE2H_WT_IMG").getValue(), widgetServiceListener, 2);
            WidgetService.getWeatherImg(weatherMap.get("FUTURE1D_WT_IMG").getValue(), widgetServiceListener, 3);

        } catch (Exception e) {
            // Any exception, such as a missing required key, is only printed; rv keeps the values
            // set before it.
            e.printStackTrace();
        }
    }

    public WidgetAService1() {
        super();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.w("onCreate", "oncreate");
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        ComponentName thisWidget = new ComponentName(this, WidgetProvider1.class);
        appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
        refreshData(WidgetAService1.this, appWidgetManager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only if onStartCommand ran at least once, hence the check.
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    /**
     * Non-null means registered: initScreenReceiver uses it to register only once, and onDestroy
     * uses it to unregister.
     */
    private ScreenReceiver screenReceiver = null;

    private void initScreenReceiver() {
        if (screenReceiver != null) {
            return;
        }
        screenReceiver = new ScreenReceiver();
        IntentFilter screenFilter = new IntentFilter();
        // Screen off and on, user unlock and connectivity changes are all routed to
        // ScreenReceiver.
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screenFilter);
    }

    /**
     * Order matters: a new rv, then the progress view, then click intents and a push, then the
     * load. dismissProgress runs only from onSuccess and onFailure.
     */
    private void refreshData(Context context, final AppWidgetManager appWidgetManager) {
        // A fresh rv drops earlier text and images, so the push below shows the bare layout with
        // the progress view until data arrives.
        rv = new RemoteViews(WidgetAService1.this.getPackageName(), R.layout.widget_layout1);
        showProgress();
        Intent intent = new Intent(this, LoadingActivity.class);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previous activity PendingIntent for
        // this intent and issues a new one; the broadcast below, with flags 0, reuses a matching
        // existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        rv.setOnClickPendingIntent(R.id.icon_layout, pendingIntent);
        PendingIntent updateIntent = PendingIntent.getBroadcast(this, 0, new Intent(
                "com.appWidgetData.Renew1"), 0);
        rv.setOnClickPendingIntent(R.id.renew_bt, updateIntent);
        rv.setOnClickPendingIntent(R.id.widget_pro, updateIntent);
        appWidgetManager.updateAppWidget(appWidgetIds, rv);

        initData(context, appWidgetManager);

    }

    /**
     * Shows the progress view and makes the refresh button invisible while keeping its space, then
     * pushes rv.
     */
    private void showProgress() {
        rv.setViewVisibility(R.id.widget_pro, View.VISIBLE);
        rv.setViewVisibility(R.id.renew_bt, View.INVISIBLE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        appWidgetManager.updateAppWidget(appWidgetIds, rv);
    }

    private void dismissProgress() {
        // GONE removes the progress view from the layout, unlike the INVISIBLE used for the button
        // in showProgress.
        rv.setViewVisibility(R.id.widget_pro, View.GONE);
        rv.setViewVisibility(R.id.renew_bt, View.VISIBLE);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
        appWidgetManager.updateAppWidget(appWidgetIds, rv);
    }

}

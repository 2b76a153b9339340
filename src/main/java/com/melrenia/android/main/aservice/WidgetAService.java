/*
 * Drives the WidgetProvider2 home-screen widget from a service. Every start redraws the clock, and
 * a data refresh locates the device, fetches weather readings through WidgetService and writes
 * them into the shared RemoteViews. All methods edit the single rv field and push it to every
 * widget id with updateAppWidget, so each push carries whatever the layout holds at that moment.
 * onCreate does a first refresh; later starts refresh only on five-minute boundaries or when
 * asked. The screen receiver is registered once and removed in onDestroy.
 */
package com.melrenia.android.main.aservice;

import android.annotation.SuppressLint;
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
import com.melrenia.android.main.activity.application.WidgetProvider2;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.domain.MepointValue;
import com.melrenia.android.main.receiver.ScreenReceiver;
import com.melrenia.android.main.service.WidgetService;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

public class WidgetAService extends Service {
	 
	/**
	 * Shared RemoteViews that every update writes into. refreshData replaces it with a blank
	 * layout, so text and images from an earlier refresh are gone until new data arrives.
	 */
	RemoteViews rv=null;
	private int[] appWidgetIds = null;
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy/MM/dd E", Locale.getDefault()); 
	private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());	
	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {   
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		// Ids are read again on every start, so widgets added or removed since the last run are
		// included in the push.
		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,WidgetProvider2.class)); 
    	Calendar c = Calendar.getInstance();
		if (rv == null) {
			rv =new RemoteViews(getPackageName(),R.layout.widget_layout2);	
		}
		rv.setTextViewText(R.id.time_hh, timeFormat.format(c.getTime()));
		rv.setTextViewText(R.id.time_dd, dayFormat.format(c.getTime()));
		boolean b = false;
		if (intent!= null) {
			Log.i("refresh", b+"-"+flags+"--"+intent.getStringExtra("isRefresh"));
			if (intent.getStringExtra("isRefresh")!= null) {
				b = true;
			}
		}

		// A full refresh runs when the current minute is a multiple of five or the intent carries
		// any isRefresh extra. For example, at 10:35, 35 % 5 = 0 and data is reloaded, while at
		// 10:37 only the clock is redrawn.
		if (c.get(Calendar.MINUTE)%5 == 0||b) {
			refreshData(this,appWidgetManager);
		}	
		// Called on every start, but the null check inside means the receiver is registered only
		// once.
		initScreenReceiver();
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
        return super.onStartCommand(intent, flags, startId);
    } 
	
	
	
	 
	@SuppressLint("WrongConstant")
	private void refreshData(Context context,AppWidgetManager appWidgetManager){
    	Calendar c = Calendar.getInstance();
		// A new layout is built first, so the spinner and click targets are set on a clean view.
		rv =new RemoteViews(getPackageName(),R.layout.widget_layout2);		
		//显示更新进度条
		showProgress();
		rv.setTextViewText(R.id.time_hh, timeFormat.format(c.getTime()));
		rv.setTextViewText(R.id.time_dd, dayFormat.format(c.getTime()));
    	// Tapping the icon area opens LoadingActivity; the refresh button and the progress view
    	// both broadcast com.appWidgetData.Renew.
    	Intent intent = new Intent(this,LoadingActivity.class);
    	PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
    			Intent.FLAG_ACTIVITY_NEW_TASK);
    	rv.setOnClickPendingIntent(R.id.icon_layout, pi);	
    	
    	Intent clickIntent = new Intent("com.appWidgetData.Renew");
    	PendingIntent refreshIntent = PendingIntent.getBroadcast(this, 0,clickIntent , 0);
    	rv.setOnClickPendingIntent(R.id.renew_bt, refreshIntent);
    	rv.setOnClickPendingIntent(R.id.widget_pro, refreshIntent);
    	
		// Loading finishes asynchronously; the progress view stays up until a WidgetService
		// callback dismisses it.
		initData(this,appWidgetManager);
		
		
	}
	
	@Override
	public void onCreate() {		
		super.onCreate();
		Log.e("onCreate", "oncreate");
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,WidgetProvider2.class));		
		// The first refresh happens here, before onStartCommand runs for the same start.
		refreshData(this,appWidgetManager);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only unregistered if initScreenReceiver ran, since unregistering a receiver that was
		// never registered throws.
		if (screenReceiver != null) {
			unregisterReceiver(screenReceiver);
		}
		
	}
	
	/**屏幕监听*/
	private ScreenReceiver screenReceiver = null;
	/**
	 * 注册屏幕事件监听器
	 */
	private void initScreenReceiver() {
		if (screenReceiver != null) {
			return;
		}
		screenReceiver = new ScreenReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		// Besides screen on and off, the receiver also gets connectivity changes and user unlock.
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(Intent.ACTION_USER_PRESENT);
		registerReceiver(screenReceiver, filter);
	}
	
	/**
	 * 获得定位信息
	 */
	private void initData(final Context context,final AppWidgetManager appWidgetManager){
		AsyncLocationLoader loader = new AsyncLocationLoader();
 		loader.loadLocation(context.getApplicationContext(), new AsyncLocationLoader.LocationCallback() {
			
			@Override
			public void locationLoaded(Location location) {
 				// A fresh fix is used and saved under "loc". Without one, the last saved fix is
 				// used, and if none was saved, no request is made.
 				if(location !=null){
					refreshByLocation(location,appWidgetManager);
					AppConfig.getInistance(getApplicationContext()).saveLocation("loc", location);
				}else{
					Location loc = AppConfig.getInistance(getApplicationContext()).getLocation("loc");
					if (loc != null) {
						refreshByLocation(loc,appWidgetManager);
					}
				}
			}
		});
	}
	
	/**
	 * 刷新数据
	 * @param location
	 */
	private void refreshByLocation(Location location,AppWidgetManager appWidgetManager){
		if(location != null){
			WidgetService.getWidget4x2(getApplicationContext(), location, widgetServiceListener);
 		}
	}
	
	/**
	 * One callback object serves both the data request and the image download; both success paths
	 * dismiss the progress before drawing.
	 */
	private WidgetService.WidgetServiceListener widgetServiceListener = new WidgetService.WidgetServiceListener() {

 		@Override
		public void onSuccess(LocationMep locationMep) {
 			dismissProgress();
 			if(locationMep != null && locationMep.getMepMap() != null){
				showView(locationMep.getMepMap(),AppWidgetManager.getInstance(getApplicationContext()));
			} 
		}

		@Override
		public void onFailure() {
			dismissProgress();
		}

		@Override
		public void onDownloadImg(Bitmap bitmap) { 
			// Sets the weather icon on the current rv and pushes it at once, separately from
			// showView's own push.
			rv.setImageViewBitmap(R.id.weather_img, bitmap);
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
    		appWidgetManager.updateAppWidget(appWidgetIds, rv);			
		}

		// The other image callbacks do nothing for this widget.
		@Override
		public void onDownloadImg1(Bitmap bitmap) { 
		}

		@Override
		public void onDownloadImg2(Bitmap bitmap) { 
		}

		@Override
		public void onDownloadImg3(Bitmap bitmap) { 
		}

		@Override
		public void onCacheSuccess(LocationMep locationMep) {
 			dismissProgress();
 			if(locationMep != null && locationMep.getMepMap() != null){
				showView(locationMep.getMepMap(),AppWidgetManager.getInstance(getApplicationContext()));
			}
		}
	};
	
 
 
	private void showView(Map<String, MepointValue> map,AppWidgetManager appWidgetManager){
		try {
			// The readings are stored in the "temp" config under widgetData before any view is
			// set.
			AppConfig.getInistance(getApplicationContext(),"temp").saveStoreObj("widgetData", map); 
			MepointValue value = null;
			// Keys are read without null checks, so a missing reading throws. The catch then skips
			// the remaining fields and the icon request.
			value = map.get("LOCATION");  
			rv.setTextViewText(R.id.address_id,value.getValue() );
			value = map.get("FUTURE1H_MSG");
			rv.setTextViewText(R.id.weather_tip, value.getValue());
			value = map.get("FUTURE1D_MSG");
			String day_weater_str =value.getValue();
			value =  map.get("FUTURE1D_WT");
			day_weater_str = day_weater_str+"\n"+value.getValue();
			rv.setTextViewText(R.id.day_weather, day_weater_str);
			value = map.get("CURRENT_WT_CN");
			String current_weater_str = value.getValue();
			value = map.get("CURRENT_TEMP");
			// The condition and the temperature share one view on two lines, e.g. CURRENT_WT_CN
			// "Sunny" and CURRENT_TEMP "21" show as Sunny, then 21℃ below it.
			current_weater_str = current_weater_str+"\n"+value.getValue()+"℃";
			rv.setTextViewText(R.id.weather_temp, current_weater_str);
			Intent intent = new Intent(this,LoadingActivity.class);
	    	PendingIntent pi = PendingIntent.getActivity(this, 0, intent,
	    			Intent.FLAG_ACTIVITY_NEW_TASK);
	    	rv.setOnClickPendingIntent(R.id.icon_layout, pi);	
	    	
	    	Intent clickIntent = new Intent("com.appWidgetData.Renew");
	    	PendingIntent refreshIntent = PendingIntent.getBroadcast(this, 0,clickIntent , 0);
	    	rv.setOnClickPendingIntent(R.id.renew_bt, refreshIntent);
	    	rv.setOnClickPendingIntent(R.id.widget_pro, refreshIntent);
	    	// The icon is requested using the CURRENT_WT_IMG value, and the bitmap comes back
	    	// through widgetServiceListener.
	    	WidgetService.getWeatherImg(map.get("CURRENT_WT_IMG").getValue(), widgetServiceListener,0);
  		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after an exception, so the text set before the failure still reaches the
		// widget.
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
 
	//加载进度条
	private void showProgress() { 
		// INVISIBLE keeps the button's space while the spinner shows; dismissProgress uses GONE
		// for the spinner so it takes no space afterwards.
		rv.setViewVisibility(R.id.widget_pro, View.VISIBLE);
		rv.setViewVisibility(R.id.renew_bt, View.INVISIBLE);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
	
	private void dismissProgress() { 
		rv.setViewVisibility(R.id.widget_pro, View.GONE);
		rv.setViewVisibility(R.id.renew_bt, View.VISIBLE);
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
		appWidgetManager.updateAppWidget(appWidgetIds, rv);
	}
	
	
}

/*
 * Main screen activity. It hosts a drawer layout whose content is a paging view of per-city
 * fragments, and it animates a side menu as the drawer slides. On create it deletes old cache
 * files and builds the views. It then loads cached cities, checks the network and app updates,
 * sets up push, shows a first-run guide, and once a location arrives posts a weather notification
 * and starts warning broadcasts. An update goes from isUpdate to showUpdateDialog to downloadApk,
 * which reports progress through a notification builder kept in fields. onResume and onPause pair
 * the network receiver registration, and onDestroy unregisters the download and warning receivers.
 */
package com.melrenia.android.main.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.CommonCache;
import com.melrenia.android.core.common.Installation;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.webapi.BaseHttpAction;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.HomeFragmentPageAdapter;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.common.ConfigHelper;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.main.common.GIDownloadManager;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.LocationMep;
import com.melrenia.android.main.domain.MepointValue;
import com.melrenia.android.main.domain.UpdateApk;
import com.melrenia.android.main.push.PushHelper;
import com.melrenia.android.main.receiver.WarningRecevicer;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.service.SubmitService;
import com.melrenia.android.main.service.UserService;
import com.melrenia.android.main.service.UserStastisticsService;
import com.melrenia.android.main.service.WidgetService;
import com.melrenia.android.main.view.home.HomeBottomView;
import com.melrenia.android.main.view.home.HomePageItemFragment;
import com.melrenia.android.main.view.pdf.JazzyViewPager;
import com.lidroid.xutils.http.ResponseInfo;
import com.nineoldandroids.view.ViewHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomePageActivity extends FragmentActivity{
	private JazzyViewPager viewPager;
	private DrawerLayout drawerLayout;
	private View rightMenuView;
	private View contentView;
	int left = 0;
	/**
	 * Starts at 320 but is overwritten in onCreate with the screen width in pixels.
	 */
	int right = 320;
	private AppConfig appConfig;
	private HomeBottomView bottomView;
	/**
	 * Set by showUpdateDialog and read by onClickListener at click time, so the update button
	 * always downloads the URL of the dialog shown last.
	 */
	private String updateUrl;
	/**
	 * City list currently shown by the pager; replaced by refreshByCityList and restored from
	 * saved instance state as JSON.
	 */
	private List<City> cities;
	public static final String CONNECTIVITY_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * notification, notificationManager and builder are shared between initNotification and the
	 * download callbacks, so initNotification must run before any callback uses them.
	 */
	Notification notification;
	NotificationManager notificationManager;
	Context context;
	/**
	 * Time at the start of onCreate; onResume logs the time elapsed since then.
	 */
	long s1;
	long s2;
	NotificationCompat.Builder builder;
	/**
	 * Used for the weather notification; download progress uses id 101, so the two notifications
	 * do not replace each other.
	 */
	private static final int NOTIFICATION_ID = 4624;
	/** 网络状态改变广播接收器 */
	private NetChangeReceiver mNetReceiver;
	/**
	 * Page index applied by refreshByCityList; defaults to 0 and is changed only by
	 * onActivityResult.
	 */
	private int cityposition = 0;
	/**
	 * Message 0 refreshes the name label in the drawer menu; onDrawerSlide sends it on every slide
	 * step.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only what == 0 is handled; any other message goes straight to the superclass.
			if(msg.what == 0){
				// Child 1 of the drawer is the menu view; child 0 is the content view used in
				// initViewPager.
				TextView name = (TextView) drawerLayout.getChildAt(1).findViewById(R.id.main_menu_tv_name);
				AppConfig config = AppConfig.getInistance(HomePageActivity.this);
				String mobileNum = config.getStoreValue("mobileNum");
				// Only a stored value of exactly 11 characters is shown; null or any other length
				// shows the login prompt instead.
				if(mobileNum != null && mobileNum.length() == 11){
					name.setText(mobileNum);
				}else{
					name.setText("请登录");
				}
			}
				
			super.handleMessage(msg);
		}
	};
	/**
	 * Sets up the screen in a fixed order, because later steps read fields that earlier steps
	 * assign.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		s1 = System.currentTimeMillis();
		context = this;
		// When the system recreates the activity from saved state, it finishes, restarts itself
		// with the same intent without animation, and kills its own process instead of rebuilding
		// the old state.
		if (savedInstanceState != null ) {  
		    Intent intent = getIntent();  
		    overridePendingTransition(0, 0);  
		    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);  
		    finish();  
		    overridePendingTransition(0, 0);  
		    startActivity(intent);  
		    android.os.Process.killProcess(android.os.Process.myPid());
		}
		File dir = getCacheDir();
        // Passing the current time deletes every cache entry last modified before now,
        // recursively, though the cache directory itself is kept.
        clearCacheFolder(dir,System.currentTimeMillis());
		long startTime =  System.currentTimeMillis();
		// The window feature has to be requested before setContentView; the platform rejects the
		// request once content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_view_page_layout);
		// Must be assigned before initViewPager and initListener, which both read the drawer's
		// children.
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Screen width replaces the initial value of right.
		right = getResources().getDisplayMetrics().widthPixels;
		appConfig = AppConfig.getInistance(this);
		AppMothod.doSubmit(getApplicationContext(), 0);
		// initViewPager sets viewPager, rightMenuView and contentView, which the drawer listener
		// and refreshByCityList (through loadCities) both need.
		initViewPager();
		initListener();
		loadCities();
		initNetworkAndUpdate();
		initGIPush();
		showHelp();
		HomePageService.getAlarmBoundary(this);
		// The callback can arrive after onCreate has returned; the weather notification and the
		// warning receiver both wait for it.
		new AsyncLocationLoader().loadLocation(this, new AsyncLocationLoader.LocationCallback() {
			@Override
			public void locationLoaded(Location location) {
				// 通知栏天气
				showNoti(location, HomePageActivity.this);
				// 预警通知
				startWarning(location);
			}
		});
		// Logs how long the work after super.onCreate took.
		long endTime = System.currentTimeMillis();
		Log.e("首页oncreate时间", ""+(endTime -startTime));
	}
	
	/**
	 * The bottom view is looked up again on each resume and refreshed; a null result is skipped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		bottomView = HomeBottomView.getHomeBottomView(findViewById(R.id.bottom_id), this);
		if(bottomView != null)
			bottomView.refreshData();
		MobclickAgent.onResume(this);
		Log.e("Insatllation", Installation.id(this));
		//抽取发送用户统计信息
		initUserStastistics();
		//注册网络状态改变广播接收器
		registerNetChangedReceiver();
	  
		long endTime = System.currentTimeMillis();
		// Time elapsed since the start of onCreate, logged on every resume.
		Log.e("***", ""+(endTime - s1));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Uploads the location only when a mobile number is stored.
		upCurrentLocation();
        unregisterNetChangedReceiver();//网络状态改变广播接收器
		
	}
	
	private void initNetworkAndUpdate(){
		// Being offline only shows a toast; the update check below still runs.
		if (!DeviceStatusInfo.isNetworkConnected(this)) {
			Toast.makeText(this, "网络未连接", Toast.LENGTH_LONG).show();
		}
		
		String updateSetting = appConfig.getStoreValue("updateSetting");
		// 设置中心的自动检查更新：未设置或"1"时检查
		if (AppMothod.isEmpty(updateSetting) || "1".equals(updateSetting)) {
			// Asynchronous; a dialog appears only if the server reports a newer version.
			isUpdate();
		}
	}
	
	public void initViewPager(){
		viewPager = (JazzyViewPager) findViewById(R.id.jazzyViewPager1);
		viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);
		rightMenuView = findViewById(R.id.homepage_setting_ll);
		// The drawer listener moves, scales and rotates this view.
		contentView = drawerLayout.getChildAt(0);
	}

	private void initListener(){
		// Scrim colour 0 keeps the content from being dimmed; the slide animation alone shows the
		// drawer state.
		drawerLayout.setScrimColor(0);
		drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {

			@Override
			public void onDrawerStateChanged(int status) {
				Log.w("dd",""+status);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				// slideOffset runs from 0 (closed) to 1 (open). At 0.5, content scale is
				// 0.8+0.2*0.5=0.9, menu scale is 1-0.3*0.5=0.85, menu alpha is 0.6+0.4*0.5=0.8 and
				// rotation is 7.5 degrees. Fully open gives content scale 0.8, menu scale 1, alpha
				// 1 and rotation 15. Closed gives 1, 0.7, 0.6 and 0.
				float roTateSlideOffset = 1-slideOffset;
				float rightSlideOffset = -slideOffset;
				float contentScaleX = 0.8f+(0.2f)*roTateSlideOffset;
				float menuScale = 1- 0.3f * roTateSlideOffset;
				float menuAlpha = 0.6f + 0.4f * (1 - roTateSlideOffset);
				ViewHelper.setScaleX(rightMenuView, menuScale);
				ViewHelper.setScaleY(rightMenuView, menuScale);
				ViewHelper.setAlpha(rightMenuView, menuAlpha);
				// A negative offset shifts the content left by the open fraction of the menu's
				// measured width.
				ViewHelper.setTranslationX(contentView, rightSlideOffset * rightMenuView.getMeasuredWidth());
				// The pivot at the right edge and vertical centre makes the rotation and scaling
				// hinge there.
				ViewHelper.setPivotX(contentView, contentView.getMeasuredWidth());
				ViewHelper.setPivotY(contentView, contentView.getMeasuredHeight() / 2);
				ViewHelper.setRotationY(contentView, 15f * slideOffset);
				// A new message goes out on every slide callback, so the name label is read from
				// storage many times during one drag.
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				contentView.invalidate();
				ViewHelper.setScaleX(contentView, contentScaleX);
				ViewHelper.setScaleY(contentView,contentScaleX);
			}
			@Override
			public void onDrawerOpened(View arg0) {
			}
			@Override
			public void onDrawerClosed(View arg0) {
			}

		});
	}
	/**
	 * The city position is read for any request code, defaulting to 0, before the pager is
	 * rebuilt.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//读取当前的城市position
		cityposition = data.getIntExtra("cityPosition", 0);
		// For request 256 the pager is rebuilt from the list cached under "cities", which also
		// applies cityposition as the selected page.
		if(requestCode == 256){
			List<City> cities2 = (List<City>) CommonCache.get("cities");
			if(cities2 != null)
			refreshByCityList(cities2);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	public void isUpdate() {
		// The listener runs once the server answers; isUpdate(apk) decides whether the dialog is
		// shown.
		HomePageService.requestUpdate(new HomePageService.SelectUpdateApkListener() {
			public void onUpdate(UpdateApk apk) {
				if (isUpdate(apk)) {
					showUpdateDialog(apk);
				}
			}
		});
	}
	
	/**
	 * 判断是否需要更新
	 * @param apk
	 * @return
	 */
	public boolean isUpdate(UpdateApk apk) {
		// Returns true only when the server version contains a dot and AppMothod.isNewerVersion
		// reports it newer than the installed versionName. A null apk, a null version or a version
		// without a dot gives false.
		try {
			if (apk == null || apk.getVersion() == null) {
				return false;
			}
			// 返回的版本格式为a.b,包含"."
			if (apk.getVersion().contains(".")) {
				String server_version_string = apk.getVersion();
				if (AppMothod.isEmpty(server_version_string)) {
					return false;
				}
				PackageInfo pi = getPackageManager().getPackageInfo(this.getPackageName(), 0);
				String versionName = pi.versionName;
				
				// 比较版本号
				return AppMothod.isNewerVersion(server_version_string, versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	private long exitTime = 0;
	/**
	 * Double-press to exit: the first back press at time t shows a toast and sets exitTime to t.
	 * Another press before t+2000 ms finishes the activity and exits the process. A press after
	 * that shows the toast again. Because exitTime starts at 0, the first press always shows the
	 * toast.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){ 	//判断是否是（返回键）
			if((System.currentTimeMillis() - exitTime) > 2000){
				Toast.makeText(HomePageActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show(); 
				exitTime = System.currentTimeMillis();
			}
			else{
				this.finish();
				System.exit(0);
			}
			// The back key is consumed in both branches, so the default back handling never runs.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public void showUpdateDialog(UpdateApk apk) {
		if (HomePageActivity.this != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(HomePageActivity.this);
			builder.setTitle("更新");
			StringBuffer sb = new StringBuffer();
			// The message shows the server version and its description.
			sb.append("智慧气象(").append(apk.getVersion()).append(")");
			sb.append( "\n更新说明.\n").append(apk.getDes());
			builder.setMessage(sb.toString());
			// Saved in a field because the shared onClickListener has no access to apk.
			updateUrl = apk.getApkUrl();
			builder.setPositiveButton("更新", onClickListener);
			// For a forced update (flag 1) the dialog cannot be cancelled and has no cancel
			// button, so only the update button closes it.
			if(apk.getIsForceUpdate() == 1){
				builder.setCancelable(false);
			}else{
				builder.setNegativeButton("取消", null);
			}
			builder.create();
			builder.show();	
		}
	}
	
	/**
	 * Shared click listener; it reads updateUrl when clicked, not when the dialog is built.
	 */
	private DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			downloadApk(updateUrl);
		}
	};
	
	public void downloadApk(String url){
		// Must come first: the callbacks below use the builder and notificationManager fields it
		// assigns.
		initNotification();
		GIDownloadManager downloadManager = new GIDownloadManager(this);
		
		downloadManager.down(url, new GIDownloadManager.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(File file) {
				String path = file.getAbsolutePath();
	            builder.setContentTitle("下载完成")  
                .setContentText("点击安装") 
                .setAutoCancel(true);  
	            notification = builder.build();
	            // Completion reuses id 101, so it replaces the progress notification instead of
	            // adding another one.
	            notificationManager.notify(101, notification); 
				// Only a path containing ".apk" is handed to the installer.
				if(path.contains(".apk")){
					FileUtil.installApk(path, HomePageActivity.this, HomePageActivity.this);
				}
			}
			
			@Override
			public void onDownloadFailed(Exception e) {
			}

			@Override
			public void onDownloading(int progress) {
				// Progress is out of 100; for example 42 sets the bar to 42 and the text to
				// "下载进度:42%".
				builder.setProgress(100, progress, false);
				builder.setContentText("下载进度:"+progress+"%");
				notification = builder.build();
				notificationManager.notify(101, notification); 
			}
		});
		
		// Any earlier completion receiver is unregistered first, so repeated downloads keep a
		// single one registered.
		if(onCompleteReceiver != null)
		unregisterReceiver(onCompleteReceiver);
		onCompleteReceiver = new DownloadCompleteReceiver();
		// Listens for the system download manager's completion broadcast; that receiver installs
		// from the stored "downloadUrl" value, not from the file this download returns.
		registerReceiver(onCompleteReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}
	
	private void initNotification(){
		//创建通知栏管理工具  
		 notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);  
        // 通过Builder创建通知栏实例  
		 builder = new NotificationCompat.Builder(this ,"channel_zhqx");  
        //判断 SDk 版本是否为 O
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "channel_zhqx";
            String name = "智慧气象";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            createNotificationChannel(id, name, importance);
        }
        builder.setContentTitle("正在更新...")// 设置通知栏标题
            .setSmallIcon (R.drawable.ic_launcher)  
            .setChannelId("channel_zhqx")
            .setLargeIcon(BitmapFactory.decodeResource(getResources(),R.drawable.ic_launcher)) 
            .setDefaults(Notification.DEFAULT_LIGHTS)// 设置通知提醒方式为闪灯
            .setPriority(Notification.PRIORITY_MAX) //设置优先级  
            .setAutoCancel(true) // 用户点击通知后自动消失 
            .setContentText("下载进度:0%") 
            .setProgress(100, 0, false);  
		// Only builds the starting notification; nothing is posted until the first progress
		// callback.
		notification = builder.build();
	}

    /**
     * 在 O 版本上，渠道是必须的。
     * @param id
     * @param name
     * @param importance
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance){
        // The platform treats creating an existing channel id as an update, so repeated calls keep
        // one channel per id.
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }



    /**
     * Handles the completion broadcast by installing from the path stored under "downloadUrl", but
     * only when it contains ".apk".
     */
    class DownloadCompleteReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {
        	
    	 	Log.e("intent", intent.getAction());
    		if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
    			String downloadUrl = appConfig.getStoreValue("downloadUrl");
    			if(downloadUrl.contains(".apk")){
    				FileUtil.installApk(downloadUrl, HomePageActivity.this, context);
    			}
    		}
           
        }  
    }
    
    /**
     * 加载引导页窗口
     */
    private void showHelp(){
    	// Runs 100 ms later on the main thread. The guide and the launcher shortcut appear only
    	// while "isFirstRead" is unset, and the flag is saved before the guide starts, so later
    	// launches skip both.
    	new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				String isRead = appConfig.getStoreValue("isFirstRead");
				if(isRead == null){
					appConfig.saveStr("isFirstRead", "1");
					startActivity(new Intent(HomePageActivity.this,HelpActivity.class));
					//将该应用的某个activity设置有桌面快捷方式的activity
			        ComponentName comp=new ComponentName(getPackageName(),"com.melrenia.android.main.activity.LoadingActivity");
			        createShortcut(R.string.app_name, R.drawable.ic_launcher, new Intent(Intent.ACTION_MAIN).setComponent(comp));
				}
			}
		}, 100);
    }
    
	/**
	 * <br>功能简述:更新视图数据
	 * <br>功能详细描述:将获取的城市列表更新到视图中
	 * @param cityList
	 */
	public void refreshByCityList(List<City> cityList) {
		// A null or empty list is ignored and the pager keeps its current pages.
		if(cityList != null && cityList.size() > 0){
			this.cities = cityList;
			int position = 0;
			int selectedPosition = 0;
			// selectedPosition ends as the index of the last city named "当前", or 0 if there is
			// none; for example [A, 当前, B] gives 1.
			for (City city : cities) {
				if("当前".equals(city.getAreaName())){
					selectedPosition = position;
				}
				position++;
			}
			HomeFragmentPageAdapter adapter = 
					new HomeFragmentPageAdapter(drawerLayout,getSupportFragmentManager(), cities);
			// Copied into a final local so the listener can jump back to the current-location page
			// when a fragment asks.
			final int currentPosition = selectedPosition;
			adapter.setHomePageItemFragmentListener(new HomePageItemFragment.HomePageItemFragmentListener() {
				@Override
				public void onSelectHomeCurrent() {
					viewPager.setCurrentItem(currentPosition);
				}
			});
			// Each refresh installs a new adapter, replacing every page.
			viewPager.setAdapter(adapter);
			findViewById(R.id.bottom_id).setVisibility(View.VISIBLE);
			
			// Keeps up to 5 pages on each side of the current one alive.
			viewPager.setOffscreenPageLimit(5);
			viewPager.setCurrentItem(cityposition);
		}
	}
	private void loadCities() {
	    // Reads the cache key "citys"; when nothing is cached the pager is left unset, and the
	    // bottom bar is made visible only by refreshByCityList.
	    List<City> cachedCities = (List<City>) CommonCache.get("citys");
	    if(cachedCities != null && cachedCities.size() > 0)
	        refreshByCityList(cachedCities);
	}
	
	
	@Override
	protected void onDestroy() {
		// Each receiver is unregistered only if it was created; both stay null until first use.
		if(onCompleteReceiver != null)
		unregisterReceiver(onCompleteReceiver);
		if(warningRecevicer != null)
		unregisterReceiver(warningRecevicer);
		// Starts SubmitService as the activity is destroyed.
		startService(new Intent(this, SubmitService.class));
		System.out.println("MainActivity.onDestroy()");
		super.onDestroy();
	}
	
	private DownloadCompleteReceiver onCompleteReceiver;	
	private WarningRecevicer warningRecevicer;

	/**
	 * 预警通知：一个接收器收开启（带位置）、亮屏与熄屏广播，亮屏时重新加载，熄屏时清除已发的通知
	 */
	private void startWarning(Location location) {
		// Registered once per activity instance; later calls only send another start broadcast.
		if (warningRecevicer == null) {
			warningRecevicer = new WarningRecevicer();
			IntentFilter filter = new IntentFilter(WarningRecevicer.WARNING_START);
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			// From API 33 the receiver is registered as not exported, so only this app can deliver
			// to it.
			if (Build.VERSION.SDK_INT >= 33) {
				registerReceiver(warningRecevicer, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				registerReceiver(warningRecevicer, filter);
			}
		}
		// setPackage keeps the broadcast inside this app; the location travels as a Parcelable
		// extra.
		sendBroadcast(new Intent(WarningRecevicer.WARNING_START).setPackage(getPackageName())
				.putExtra(WarningRecevicer.WARNING_LOCATION, location));
	}
	/********************************
	 * <br>功能简述:初始化个推
	 */
	private void initGIPush(){
		Log.i("MyInfo", "调用了个推初始化");
		PushHelper.init();
		List<String> tags = new ArrayList<String>();
		tags.add(Installation.id(getApplicationContext()));
		// When no mobile number is stored, the "adr" extra of the launch intent is saved as
		// "pushAdr".
		if(AppMothod.isEmpty(appConfig.getStoreValue("mobileNum"))){
			tags.add(getIntent().getStringExtra("adr"));
			appConfig.saveStr("pushAdr", getIntent().getStringExtra("adr"));
		}
	}

	private void initUserStastistics() {
		// 先尝试登录的用户
		AppConfig config = new AppConfig(this);
		final String mobile = config.getStoreValue("mobileNum");
		// A logged-in user whose registered statistics are unsent takes the first branch.
		// Otherwise, including a logged-in user whose registered statistics are already sent,
		// anonymous statistics go out if they have not been sent yet.
		if (!TextUtils.isEmpty(mobile) && !ConfigHelper.hasSendRegistedUserStastistics()) {
			final TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			// Falls back to the installation id when the telephony device id is null.
			String imei = mTm.getDeviceId();
			String deviceId = Installation.id(this);
			imei = imei == null ? deviceId : imei;
			UserStastisticsService.sendRegistedUserStastistics(
					imei,
					deviceId,
					mobile,
					new AppConfig(this).getLocation("loc"),
					new BaseHttpAction.OnHttpActionListenerImpl<Integer>() {
						// The sent flag is set only on success, so a failed send is retried on the
						// next resume.
						@Override
						public void onSuccess(ResponseInfo<String> responseInfo,
								Integer t) {
							// 发送成功后，回调到此函数
							// 设置成已经发送过了
							ConfigHelper.setHasSendRegistedUserStastistics(true);
						}
					});

			return;
		} else {
			if (!ConfigHelper.hasSendAnonymousUserStastistics()) {
				// 后尝试匿名用户
				final TelephonyManager mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
				String imei = mTm.getDeviceId();
				String deviceId = Installation.id(this);
				imei = imei == null ? deviceId : imei;
				UserStastisticsService.sendAnonymousUserStastistics(imei,
						deviceId, new AppConfig(this).getLocation("loc"),
						new BaseHttpAction.OnHttpActionListenerImpl<Integer>() {
							@Override
							public void onSuccess(
									ResponseInfo<String> responseInfo, Integer t) {
								// 发送成功后，回调到此函数
								// 设置成已经发送过了
								ConfigHelper
										.setHasSendAnonymousUserStastistics(true);
							}
						});

				return;
			}
		}

	}
	
	/******************************************
	 * <br>功能简述:创建桌面快捷方式
	 * @param nameRes
	 * @param iconRes
	 * @param intent
	 */
	private void createShortcut(int nameRes, int iconRes, Intent intent){
        // Asks the launcher through the legacy install-shortcut broadcast; "duplicate" false asks
        // it not to add a second copy.
        Intent shortcutintent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        //是否允许重复创建
        shortcutintent.putExtra("duplicate", false);
        //获得快捷方式的名字
        String title = getResources().getString(nameRes);
        //设置名字
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        //设置图标
        Parcelable icon = Intent.ShortcutIconResource.fromContext(this, iconRes);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE , icon);
        //设置意图，包括点击快捷方式时，打开的应用程序的意图
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        shortcutintent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        //发送广播
        sendBroadcast(shortcutintent);
	}

  @Override
  protected void onSaveInstanceState(Bundle outState) {
	  super.onSaveInstanceState(outState);
	  // Stored as a JSON string and read back with getString in onRestoreInstanceState.
	  outState.putSerializable("citys", JSON.toJSONString(cities));
  }
  
  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState) {
	super.onRestoreInstanceState(savedInstanceState);
	// Only the cities field is restored; the pager is not rebuilt here.
	String citysS = savedInstanceState.getString("citys");
	if(citysS != null)
		cities = JSON.parseArray(citysS, City.class);
  }
  
  private void copySo(){
	  String ssptah = FileUtil.getAppRootPath()+"libruntimecore_java.so";
	  
  }
  /*******************************
	 * <br>功能简述:获取本地GPS位置,并发送
	 */
	private void upCurrentLocation() {
		
		
		final AppConfig appConfig = AppConfig.getInistance(this);
		final String mobileNum = appConfig.getStoreValue("mobileNum");
		// The client id is captured before the asynchronous location load starts.
		final String clientId = PushHelper.getClientId();
		if( AppMothod.isEmpty(mobileNum)){//如果当前没有登陆则不上传位置
			return;
		}
		
		new AsyncLocationLoader().loadLocation(this, new AsyncLocationLoader.LocationCallback() {
			
			@Override
			public void locationLoaded(Location location) {
				// A failed location lookup uploads nothing.
				if (location == null) {
					return;
				}
					// Longitude is passed before latitude.
					UserService.upCurrentLocation(mobileNum,clientId,location.getLongitude(),location.getLatitude());
			}
		});
	}
	
	/**
	 * 注册网络状态广播接收器
	 */
    protected void registerNetChangedReceiver() {
        // Creates a new receiver on each call; the field keeps it so onPause can unregister it.
        mNetReceiver = new NetChangeReceiver();//实例化一个接收器对象
        registerReceiver(mNetReceiver, new IntentFilter(CONNECTIVITY_CHANGE_ACTION));//注册该事件
    }
    
    /**
     * 注销网络状态广播接收器
     */
    protected void unregisterNetChangedReceiver() {
        // Relies on onResume having registered it; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(mNetReceiver);//注销该事件
        mNetReceiver = null;//清空资源
    }
    
    /**
     * 获取当前网络状态信息
     * @param context
     * @return
     */
    private NetworkInfo getActiveNetwork(Context context) {
        // A null context or a missing connectivity service returns null, which the receiver treats
        // as no connection.
        if (context == null) {
            return null;
        }
        ConnectivityManager mConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnMgr == null) {
            return null;
        }
        return mConnMgr.getActiveNetworkInfo();
    }
    
    /**
     * Receiver for connectivity broadcasts; each broadcast with no connected network opens another
     * settings dialog.
     */
    protected class NetChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        	//如果网络类型变化
            if (intent.getAction().equals(CONNECTIVITY_CHANGE_ACTION)) {
                NetworkInfo mNetworkInfo = getActiveNetwork(context);
                if (mNetworkInfo == null || !mNetworkInfo.isConnected()) {
                	setNetworkMethod();//显示网络配置对话框
                }
            }
        }
    }
    
    /*****************************
	 * <br>功能简述:设置网络
	 */
    private void setNetworkMethod(){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle("网络设置提示")   
    			  .setMessage("网络连接不可用,是否进行设置?")   
    			  .setPositiveButton("设置", new DialogInterface.OnClickListener() {//设置按钮，用来监听单击设置的事件
    					   @Override   
    					   public void onClick(DialogInterface dialog, int which) {   
    					    // 跳转到设置界面   
    						 Intent intent = null;   
    						 // Above API 10 the general settings screen opens; older versions open
    						 // the wireless settings component directly.
    						 if(Build.VERSION.SDK_INT > 10 ){   
    						     intent = new Intent(Settings.ACTION_SETTINGS); 
    						 }   
    						 else {   
    						     intent = new Intent();   
    						     ComponentName component = new ComponentName("com.android.settings","com.android.settings.WirelessSettings");   
    						     intent.setComponent(component);   
    						     intent.setAction("android.intent.action.VIEW");   
    						 }   
    					  HomePageActivity.this.startActivity(intent); 
    					  }   
    		  })
    		  .setNegativeButton("取消", new DialogInterface.OnClickListener() {   
    					   @Override   
    					   public void onClick(DialogInterface dialog, int which) {
    					   dialog.dismiss() ; 
    					   }
    		   }).show();
    }
    
    
	/**
	 * 清理缓存
	 * @param dir
	 * @param curTime
	 * @return
	 */
	private int clearCacheFolder(File dir, long curTime) {          
	    int deletedFiles = 0;          
	    // Recurses into subdirectories before testing the entry itself, so a directory can only be
	    // deleted once emptied, since File.delete fails on a non-empty directory. Example:
	    // cache/a/x.tmp and cache/b.tmp, all older than curTime, count x.tmp, a and b.tmp,
	    // returning 3.
	    if (dir!= null && dir.isDirectory()) {             
	        try { 
	        	File[] children = dir.listFiles();
	            for (File child:children) {
	            	if(child.isDirectory())
	                deletedFiles += clearCacheFolder(child, curTime); 
	            	if (child.lastModified() < curTime) {                     
	                    if (child.delete()) {                         
	                        deletedFiles++;                     
	                    }                 
	            		}
	            }       
	        } catch (Exception e) {          
	        	e.printStackTrace();         
	        }     
	    }          
	    return deletedFiles; 
	}    
	
	private void showNoti(Location loc,final Context context){
		// Fetches widget data for the location; a non-null map is saved under "Notification" and
		// then posted. A failure does nothing beyond the superclass handler.
		WidgetService.getWidget4x2(this,loc,new WidgetService.WidgetServiceListenerImpl(){
			@Override
		public void onSuccess(LocationMep data) {
				
				super.onSuccess(data);
				Log.i("MyInfo", "获取到数据 = "+data);
				if (data != null&&data.getMepMap()!=null){
					//更新视图
					Map<String, MepointValue> mepMap = data.getMepMap();
					AppConfig.getInistance(context).saveStoreObj("Notification", data);
					showNotification(context,mepMap);
				}
			}
		
			@Override
			public void onFailure() {
				super.onFailure();
			}
		});
	}
	
	 /**
     * 显示通知栏
     * @param context
     */
	private void showNotification(Context context,Map<String, MepointValue> data)
    {
		Log.i("MyInfo", "调用了showNotification");
	   // Only when the notification-weather setting is on. A missing required key makes fromMap
	   // throw IllegalArgumentException, and a malformed colour number throws
	   // NumberFormatException, a subclass of it. Both land in the catch, so no notification is
	   // posted.
	   if (ConfigHelper.isUsingNotificationWeather())
       {
           try
           {
        	   Log.i("MyInfo", "NotificationWeatherReceiver：发起通知栏");
               NotificationData notifData = NotificationData.fromMap(data);
               Notification notification = createNotification(context, notifData);
               NotificationManager notificationManager = (NotificationManager)
                       context.getSystemService(Context.NOTIFICATION_SERVICE);
               // A fixed id means each call replaces the previous weather notification.
               notificationManager.notify(NOTIFICATION_ID, notification);
           }
           catch (IllegalArgumentException e)
           {
               e.printStackTrace();
           }
       }
	}

    private Notification createNotification(Context context, NotificationData notificationData)
    {
    	final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.notification_weather_layout);
        remoteViews.setTextViewText(R.id.notifi_w_location, notificationData.location);
        remoteViews.setTextViewText(R.id.notifi_w_tomorrow, notificationData.future1DayMsg);
        remoteViews.setTextViewText(R.id.notifi_w_next, notificationData.future1HMsgIos);
        remoteViews.setTextViewText(R.id.notifi_w_temp2, notificationData.future1DayWeather);
       
        remoteViews.setTextViewText(R.id.notifi_w_weather2, notificationData.curTime);
        remoteViews.setTextViewText(R.id.notifi_w_state, notificationData.curAqi);
        remoteViews.setTextViewText(R.id.notifi_w_tv, notificationData.curWeatherChina);
        remoteViews.setTextViewText(R.id.notifi_w_temp, notificationData.curTemperature);
        //设置污染级别的背景颜色
        if(!(notificationData.curAqiColor == null || !notificationData.curAqiColor.contains(","))){

        	String[] split = notificationData.curAqiColor.split(",");
        	int argb = Color.argb(Integer.valueOf(split[0]), Integer.valueOf(split[1]), Integer.valueOf(split[2]), Integer.valueOf(split[3]));
        	remoteViews.setInt(R.id.notifi_w_state, "setBackgroundColor",argb);
        	
        }
        if(!TextUtils.isEmpty(notificationData.curWeatherImg)){
        	// The callback sets the image on the same RemoteViews object whenever the download
        	// finishes.
        	WidgetService.getWeatherImg(notificationData.curWeatherImg, new WidgetService.WidgetServiceListenerImpl() {
    			
    			@Override
    			public void onDownloadImg(Bitmap bitmap) {
    				super.onDownloadImg(bitmap);
    				remoteViews.setImageViewBitmap(R.id.notifi_w_img, bitmap);
    			}
    		}, 0);
        }
     //获取路径
		if(!TextUtils.isEmpty(notificationData.curWeatherImg)){
			// Looks for a cached copy under the app root plus "cn/", with "?t=" turned into "t";
			// for example "img/a.png?t=5" becomes "img/a.pngt5".
			String replace = notificationData.curWeatherImg.replace("?t=", "t");
			Bitmap bitmap = FileUtil.getBitmap(FileUtil.getAppRootPath()+"cn/"+replace);
			remoteViews.setImageViewBitmap(R.id.notifi_w_img, bitmap);
		}
        
        // Tapping the notification opens LoadingActivity as a launcher entry; request code 0 with
        // FLAG_UPDATE_CURRENT reuses and updates the same pending intent.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        remoteViews.setOnClickPendingIntent(R.id.ll_notifi,
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        //在 O 版本上，渠道是必须的
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The weather channel uses low importance, unlike the high-importance download
            // channel.
            createNotificationChannel("channel_weather", "通知栏天气", NotificationManager.IMPORTANCE_LOW);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_weather");
        builder.setContent(remoteViews);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setWhen(System.currentTimeMillis());
        return builder.build();
    }
	 /**
     * 通知栏显示的数据
     */
    private static class NotificationData
    {
        /**
         * 城市
         */
        public final String location;

        /**
         * Filled from the value under "FUTURE1D_MSG"; the next fields hold "FUTURE1H_MSG_IOS" and
         * "FUTURE1D_WT".
         */
        public final String future1DayMsg;

        public final String future1HMsgIos;

        public final String future1DayWeather;

        /**
         * 时间
         */
        public final String curTime;

        /**
         * 污染级别
         */
        public final String curAqi;

        /**
         * 污染级别颜色
         */
        public final String curAqiColor;

        /**
         * 当前天气描述（中文）
         */
        public final String curWeatherChina;

        /**
         * 当前天气图标地址
         */
        public final String curWeatherImg;

        /**
         * 温度值
         */
        public final String curTemperature;

        /**
         * Assigns every field as given; no field is checked.
         */
        public NotificationData(String location, String future1DayMsg, String future1HMsgIos,
                                String future1DayWeather, String curTime, String curAqi,
                                String curAqiColor, String curWeatherChina, String curWeatherImg,
                                String curTemperature)
        {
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

        @SuppressLint("SimpleDateFormat")
		public static NotificationData fromMap(Map<String, MepointValue> data)
                throws IllegalArgumentException
        {
            // Keys LOCATION, FUTURE1D_MSG, FUTURE1H_MSG_IOS, FUTURE1D_WT, CURRENT_AQI,
            // CURRENT_AQI_COLOR and CURRENT_WT_IMG are required and throw when absent.
            // CURRENT_WT_CN and CURRENT_TEMP are optional and default to "". Only the presence of
            // each entry is checked, not its value.
            MepointValue locationMep = data.get("LOCATION");
            if (locationMep == null)
            {
                throw new IllegalArgumentException("data中的LOCATION参数不完整");
            }
            String location = locationMep.getValue();

            MepointValue future1DayMsgMep = data.get("FUTURE1D_MSG");
            if (future1DayMsgMep == null)
            {
                throw new IllegalArgumentException("data中的FUTURE1D_MSG参数不完整");
            }
            String future1DayMsg = future1DayMsgMep.getValue();

            MepointValue future1HMsgIOSMep = data.get("FUTURE1H_MSG_IOS");
            if (future1HMsgIOSMep == null)
            {
                throw new IllegalArgumentException("data中的FUTURE1H_MSG_IOS参数不完整");
            }
            String future1HMsgIos = future1HMsgIOSMep.getValue();

            MepointValue future1DayWeatherMep = data.get("FUTURE1D_WT");
            if (future1DayWeatherMep == null)
            {
                throw new IllegalArgumentException("data中的FUTURE1D_WT参数不完整");
            }
            String future1DayWeather = future1DayWeatherMep.getValue();

            // The displayed time is the moment of the call formatted as HH:mm, for example 14:05,
            // not a time taken from the data.
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
            String currentTime = sdf2.format(new Date());

            MepointValue currentAqiMep = data.get("CURRENT_AQI");
            if (currentAqiMep == null)
            {
                throw new IllegalArgumentException("data中的CURRENT_AQI参数不完整");
            }
            String curAqi = currentAqiMep.getValue();

            MepointValue currentAqiColorMep = data.get("CURRENT_AQI_COLOR");
            if (currentAqiColorMep == null)
            {
                throw new IllegalArgumentException("data中的CURRENT_AQI_COLOR参数不完整");
            }
            String curAqiColor = currentAqiColorMep.getValue();

            String curWeatherChina = "";
            if (data.get("CURRENT_WT_CN") != null)
            {
                curWeatherChina = data.get("CURRENT_WT_CN").getValue();
            }

            String curTemperature = "";
            if (data.get("CURRENT_TEMP") != null)
            {
                // A unit is appended, so a value of "23" becomes "23℃".
                curTemperature = data.get("CURRENT_TEMP").getValue() + "℃";
            }

            MepointValue currentWeatherImgMep = data.get("CURRENT_WT_IMG");
            if (currentWeatherImgMep == null)
            {
                throw new IllegalArgumentException("data中的CURRENT_WT_IMG参数不完整");
            }

            String curWeatherImg = currentWeatherImgMep.getValue();

            NotificationData instance = new NotificationData(location, future1DayMsg, future1HMsgIos,
                    future1DayWeather, currentTime, curAqi, curAqiColor, curWeatherChina, curWeatherImg,
                    curTemperature);

            return instance;
        }
    }
    /**
     * Every resource lookup resets the configuration to defaults, such as font scale 1, so the
     * system font size setting does not change this screen's text; this runs on every call,
     * including string and bitmap lookups.
     */
    @Override
    public Resources getResources() {
	    Resources resources = super.getResources();
	    Configuration configuration = new Configuration();
	    configuration.setToDefaults();
	    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	    return resources;
	}
}

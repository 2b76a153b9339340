/*
 * Shows one city's weather home page inside a pager. It builds a root layout holding a first
 * screen, a one-hour rain strip and a second forecast screen, then fills them from HomePageService
 * results that arrive through homePageServiceListener. A refresh, triggered by pull-down, by
 * becoming visible or by first creation at index 0, either locates the device for the city named
 * "当前" or reuses the stored location, then resolves an address before requesting data. Scrolling
 * drives a blurred background overlay and a swipe-up hint, and several reminder messages rotate on
 * a main-thread handler every 10 seconds. setInstance must run before onCreateView, which reads
 * city and index.
 */
package com.melrenia.android.main.view.home;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.LruCache;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.esri.core.map.Graphic;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.Blur;
import com.melrenia.android.core.common.VioClickListener;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.CityListActivity;
import com.melrenia.android.main.activity.CommonWebViewActivity;
import com.melrenia.android.main.activity.application.WeatherApplication;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.common.DatabaseHelper;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.main.common.GIDownloadManager;
import com.melrenia.android.main.common.LunarCalendar;
import com.melrenia.android.main.common.StartSystemAppUtil;
import com.melrenia.android.main.domain.AlarmInfo;
import com.melrenia.android.main.domain.AqiItem;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.main.domain.City;
import com.melrenia.android.main.domain.CurrentWeatherInfo;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.HomeAlarm;
import com.melrenia.android.main.domain.HomeMsg;
import com.melrenia.android.main.domain.Reminders;
import com.melrenia.android.main.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.main.domain.forecast15Info;
import com.melrenia.android.main.plugin.PluginManager;
import com.melrenia.android.main.push.PushHelper;
import com.melrenia.android.main.service.HomePageService;
import com.melrenia.android.main.service.LocationService;
import com.melrenia.android.main.service.TyphoonService;
import com.melrenia.android.main.service.UserService;
import com.melrenia.android.main.util.TTSController;
import com.melrenia.android.main.util.TimeUtil;
import com.melrenia.android.main.view.DialogUtil;
import com.melrenia.android.main.view.ScrollViewX;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.typhoon.activity.PhotoViewPagerActivity;
import com.melrenia.android.main.domain.ImgBean;
import com.melrenia.android.typhoon.domain.TyphoonFileItem;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *Title：HomePageItemFragment.java
 *Description：首页界面碎片 
 */
@SuppressLint("SimpleDateFormat")
public class HomePageItemFragment extends Fragment implements
		com.melrenia.android.main.view.home.HomeFirstPageView.ShowPageListener,
		View.OnClickListener, HomePageSettingView.HomePageSettingListener,
		SwipeRefreshLayout.OnRefreshListener,
		HomeFirstPageView.OnSnowListener {
	/**
	 * Cached in onCreateView and set to null in onDetach; asynchronous callbacks test it for null
	 * to drop results that arrive after the fragment has left its activity.
	 */
	private Activity activity;
	private TextView addressTv, cityAddressTv, fbTv;
	private DrawerLayout drawerLayout;
	private ImageView bgImageView;
	/**
	 * Key-value store used here for the saved address, the refresh times, the alert voice switch
	 * and the download path.
	 */
	private AppConfig appConfig;
	/**
	 * Supplied by setInstance; an area name of "当前" marks the located-device page, which makes
	 * refreshes go through GPS.
	 */
	private City city;
	private HomePageSettingView homePageSettingView;
	private LinearLayout toptitle;
	/** 地址 */
	private String address;
	/** 根布局 */
	private View view = null;
	/** 是否需要定位 */
	private boolean needLocate = false;
	/** 是否有预警提示过了 */
	private boolean hasTipAlerm = false;
	/** 当前index */
	private int index = 0;
	/** 是否在语音中 */
	private boolean isSpeak = false;
	private HomePageItemFragmentListener homePageItemFragmentListener;
	private LinearLayout contentLayout;
	/**
	 * Holds the first screen at position 0 and the second screen at position 1; built by initView
	 * and read by bindView and getFirstViewHeight.
	 */
	private List<View> viewList;
	private HomeFirstPageView homeFirstPageView;
	private HomeSecondPageView homeSecondPageView;
	private ScrollViewX scrollView;
	private ImageButton speakTv;
	private ImageView blurImageView;
	public TextView swiperefreshhint;
	private ImageView tipImg;
	/**
	 * Supplied by the host and keyed by image request URL, holding blurred copies; when null, no
	 * blurred overlay is produced at all.
	 */
	private LruCache<String, Bitmap> bitmapCache;
	private AlphaAnimation animation;
	private TTSController ttsController;
	private SwipeRefreshLayout swipeLayout;
	/**
	 * Taken from the city in setInstance and replaced on each refreshByLocation call; the rain
	 * strip, alerts and the web page all use it.
	 */
	private Location location;
	/** 防止重复设置刷新提示 */
	private boolean isCompare = true;
	private Future1HourRainView future1HourRainView;//1小时降雨view
	/**
	 * Set true only at the end of onCreateView, so setUserVisibleHint cannot start a refresh
	 * before the widgets exist.
	 */
	private boolean isInstanceView = false;// 视图是否已实例化
	/**
	 * When null, the background and reminder pictures are simply not loaded.
	 */
	private ImageLoader imgLoad;
	/**
	 * Built lazily on the first typhoon report request and reused after that.
	 */
	private Dialog proDialog = null;

	public void setImageloader(ImageLoader imgLoad) {
		this.imgLoad = imgLoad;
	}

	public void setBitmapCache(LruCache<String, Bitmap> bitmapCache) {
		this.bitmapCache = bitmapCache;
	}

	public void setHomePageItemFragmentListener(
			HomePageItemFragmentListener homePageItemFragmentListener) {
		this.homePageItemFragmentListener = homePageItemFragmentListener;
	}

	/**
	 * city must be non-null here because its location is read at once; call this before the
	 * fragment creates its view.
	 */
	public void setInstance(City city, DrawerLayout drawerLayout, int index) {
		this.drawerLayout = drawerLayout;
		this.city = city;
		this.index = index;
		this.location = city.getLocation();
	}

	/**
	 * Passed to every HomePageService request; each callback fills one part of the page, and
	 * several dereference views created in initView.
	 */
	private HomePageService.HomePageServiceListener homePageServiceListener = new HomePageService.HomePageServiceListener() {

		@Override
		public void onLocationAddress(String address) {
			// A "#" separates a city part from an area part, e.g. "杭州市#西湖区" shows each half in its
			// own label. "杭州市#" splits into a single element, so nothing is shown.
			if (address.contains("#")) {
				String[] adds = address.split("#");
				if (adds.length > 1) {
					showAddress(adds[0], adds[1]);
				}
			} else {
				showAddress(address);
			}
		}

		@Override
		public void onAddress(BaiduAddress baiduAddress) {
			if (baiduAddress != null && baiduAddress.getAddressComponent() != null) {
				// City, district and street are joined with no separator, and the result then goes
				// through the same "#" handling as onLocationAddress.
				StringBuffer buffer = new StringBuffer();
				BaiduAddress.AddressComponent component = baiduAddress.getAddressComponent();
				String address = buffer.append(component.getCity())
						.append(component.getDistrict()).append(component.getStreet())
						.toString();
				if (address.contains("#")) {
					String[] adds = address.split("#");
					if (adds.length > 1) {
						showAddress(adds[0], adds[1]);
					}
				} else {
					showAddress(address);
				}

				// Only the located-device page persists the resolved address object.
				if (needLocate) {
					appConfig.saveStoreObj("current_address", baiduAddress);
				}
			}
		}

		@Override
		public void onForcastHours(FutureNHourTableData futureNHourTableData) {
			// 加载第二个页面逐小时预报
			homeSecondPageView.showFocastWeather(futureNHourTableData, location);
		}

		@Override
		public void onForcastDay(List<forecast15Info> weatherInfos) {
			// 加载第二个页面逐日预报
			homeSecondPageView.showForcastDayWeatherInfo(weatherInfos);
			// Returns the page to its top once the daily forecast has been laid out.
			scrollView.scrollTo(0, 0);
		}

		@SuppressLint("NewApi")
		@Override
		public void onCurrentInfo(List<CurrentWeatherInfo> weatherInfos) {
			// 加载首页上边的第一屏数据
			homeFirstPageView.showClassInfoView(weatherInfos);
			// Arrival of current conditions ends the pull-to-refresh spinner and clears the
			// "updating" hint set in refreshByLocation.
			swipeLayout.setRefreshing(false);
			swiperefreshhint.setText("");
			if (index == 0 && weatherInfos != null) {
				weatherInfos.size();
			}
		}

		@Override
		public void onShowAlert(HomeAlarm alarms) {
			if (homeFirstPageView == null) {
				return;
			}

			if (alarms != null) {
				homeFirstPageView.showAlertInfo(alarms.getCurrentLocation());
				homeFirstPageView.showStyj(alarms.getProvince());
			}

		}

		@Override
		public void onShowAlarmInfos(List<AlarmInfo> alarmInfos) {
			if (alarmInfos == null || alarmInfos.size() == 0) {
				return;
			}
			// Alerts are spoken only on the located page. Any unfinished speech is stopped first
			// so the two do not overlap, and the text is played only when the stored switch exists
			// and is not "1", so a missing switch stays silent.
			if (needLocate) {
				if (!hasTipAlerm) {
					if (!ttsController.isfinish) {
						ttsController.stopSpeaking();
					}
					String voice = appConfig
							.getStoreValue("alerm_voice_tip_switch");
					if (voice != null && !voice.equals("1")) {
						ttsController.playText(view, "当前有预警");
					}
				}

			}
			homeFirstPageView.showAlertInfo(alarmInfos);
		}

		@Override
		public void onGetForecastTitle(List<String> title) {
			// Exactly two titles are required, and they are passed to showForecastTitle in reverse
			// order, second entry first.
			if (title != null && title.size() == 2) {
				homeSecondPageView.showForecastTitle(title.get(1),
						title.get(0));
			}
		}

		@Override
		public void onAqiSuccess(AqiItem aqi) {

		}

		@Override
		public void onRemind(Reminders reminders) {
			// 页面已离开（onDetach 后）时到达的结果不再显示，也不再开始轮播
			if (reminders != null && homeFirstPageView != null && activity != null) {
				// Stored in the field so the rotation runnable reads the latest list.
				homeMsgs = reminders.getHomeMsgs();

				if (homeMsgs != null && homeMsgs.size() > 0) {
					// A single message is shown at once and stops any running rotation. With two
					// or more messages, the rotation changes the shown message only after its
					// first 10-second delay.
					if (homeMsgs.size() <= 1) {
						stopRefreshReminderTask();
						// 只有一条数据的时候
						HomeMsg homeMsg = homeMsgs.get(0);
						homeFirstPageView.getRemindersData(homeMsg);
					} else {
						startRefreshReminderTask();
					}
					// The picture path is appended to a fixed static base, and weather_icon serves
					// both as the placeholder and as the error image.
					String url = "http://www.weather-portal.example/smart-app/static/"
							+ reminders.getPicPath();

					if (imgLoad != null) {
						ImageLoader.ImageListener listener = ImageLoader.getImageListener(
								homeFirstPageView.myWeather,
								R.drawable.weather_icon, R.drawable.weather_icon);
						imgLoad.get(url, listener);
					}

				} else {
					// A missing or empty message list clears the reminder area by passing null.
					homeFirstPageView.getRemindersData(null);
				}
			}
		}

		@Override
		public void onDownloadSuccess(Bitmap bitmap) {

		}

		@Override
		public void onShow(boolean isShow) {
			Log.e("onshow", isShow + "");
			if (isShow) {
				// The service decides whether the one-hour rain strip is shown at all.
				future1HourRainView.getView().setVisibility(View.VISIBLE);
			} else {
				future1HourRainView.getView().setVisibility(View.GONE);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reset so that a visibility change during re-creation waits until onCreateView has
		// finished.
		isInstanceView = false;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		long st = System.currentTimeMillis();
		activity = getActivity();
		appConfig = AppConfig.getInistance(activity);
		View view = inflater.inflate(R.layout.home_page_new_layout, container,
				false);
		// Calls the overloaded onCreate(View), which wires up the widgets, not the lifecycle
		// method.
		onCreate(view);
		if (city != null && "当前".equals(city.getAreaName())) {
			needLocate = true;
		} else {
			needLocate = false;
		}
		// Runs after a short delay so the title bar has been measured before the first screen is
		// sized.
		getFirstViewHeight();
		AppMothod.LogTime("initHomePage", st);
		// Initialises text-to-speech only once per fragment, because the controller is reused
		// across view re-creations.
		initTTscontroller();
		isInstanceView = true;
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Only the first page loads on creation; other pages load when setUserVisibleHint reports
		// them visible.
		if (index == 0) {
			onRefresh();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isInstanceView && isVisibleToUser) {
			onRefresh();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the reminder rotation and unregisters any pending download receiver so neither
		// outlives the fragment.
		stopRefreshReminderTask();
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		activity = null;
	}

	/**
	 * Order matters: initView builds viewList and finds the widgets that bindView and showDateTime
	 * use, and this.view must be set before initListener looks up buttons through it.
	 */
	protected void onCreate(View view) {

		initView(view);
		this.view = view;
		bindView();
		showDateTime();
		initListener();
		showTip();
	}

	/**
	 * 数据绑定
	 */
	private void bindView() {
		initFirstView(viewList.get(0));
		initSecondView(viewList.get(1));
	}

	/**
	 * 显示提示向上滑动
	 */
	private void showTip() {
		tipImg.setVisibility(View.VISIBLE);
		if (animation == null) {
			animation = new AlphaAnimation(1.0f, 0.0f);
		}
		// The hint fades from opaque to clear over 2 seconds and repeats 2000 times, so it blinks
		// almost indefinitely until hideTip clears it.
		animation.setDuration(2 * 1000);
		animation.setRepeatCount(2 * 1000);
		tipImg.setAnimation(animation);

	}

	/**
	 * 隐藏提示
	 */
	private void hideTip() {
		if (animation != null) {
			tipImg.clearAnimation();
		}
		tipImg.setVisibility(View.GONE);
	}

	@SuppressLint({ "InflateParams", "ResourceAsColor" })
	private void initView(View view) {
		tipImg = (ImageView) view.findViewById(R.id.tip);
		contentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
		// Clears earlier children so re-creating the view does not stack duplicate screens.
		contentLayout.removeAllViews();
		viewList = new ArrayList<View>();

		viewList.add(LayoutInflater.from(activity).inflate(
				R.layout.home_page_first_item_layout, null));

		addressTv = (TextView) view.findViewById(R.id.address_t);
		cityAddressTv = (TextView) view.findViewById(R.id.address_city);
		toptitle = (LinearLayout) view.findViewById(R.id.center_id);
		fbTv = (TextView) view.findViewById(R.id.fb_t);
		swiperefreshhint = (TextView) view.findViewById(R.id.swiperefresh_hint);
		speakTv = (ImageButton) view.findViewById(R.id.vedio_id);
		bgImageView = (ImageView) view.findViewById(R.id.img_bg);
		blurImageView = (ImageView) view.findViewById(R.id.blur_img_bg);
		scrollView = (ScrollViewX) view.findViewById(R.id.scrollView1);
		// The first screen starts at the full display size; getFirstViewHeight later reduces its
		// height to make room for the title bar.
		DisplayMetrics displayMetrics = this.activity.getResources()
				.getDisplayMetrics();
		int height = displayMetrics.heightPixels;
		int width = displayMetrics.widthPixels;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
				height);
		scrollView.scrollTo(0, 0);
		contentLayout.addView(viewList.get(0), params);
		swipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipe_container);
		// 监听事件
		swipeLayout.setOnRefreshListener(this);
		// 设置刷新动画颜色
		swipeLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.white);

		// The rain strip's hide callback is forwarded to the second screen's removeFirst3H with
		// the same flag.
		future1HourRainView = new Future1HourRainView(activity);
		future1HourRainView
				.setListener(new Future1HourRainView.hideFirst3Listener() {

					@Override
					public void hide(boolean isHide) {
						if (homeSecondPageView != null) {
							homeSecondPageView.removeFirst3H(isHide);
						}
					}
				});
		future1HourRainView.getView().setVisibility(View.VISIBLE);
		contentLayout.addView(future1HourRainView.getView());
		View secondView = LayoutInflater.from(activity).inflate(
				R.layout.home_page_second_item_layout, null);
		contentLayout.addView(secondView);
		viewList.add(secondView);

		// Created lazily and only when a drawer was supplied; onClickMenu repeats this check for
		// pages built before setDrawerLayout was called.
		if (homePageSettingView == null && drawerLayout != null) {
			homePageSettingView = new HomePageSettingView(this.activity,
					drawerLayout);
			homePageSettingView.setHomePageSettingListener(this);
		}
	}

	private void initFirstView(View view) {
		// Page helpers survive view re-creation, and setView rebinds them to the newly inflated
		// layouts.
		if (homeFirstPageView == null) {
			homeFirstPageView = new HomeFirstPageView(view, activity);
		}
		homeFirstPageView.setView(view);
		homeFirstPageView.ShowPageListener(this);
		homeFirstPageView.setSnowListener(this);
	}

	private void initSecondView(View view) {

		if (homeSecondPageView == null) {
			homeSecondPageView = new HomeSecondPageView(view);
		}
		homeSecondPageView.setView(view);
	}

	private void initTTscontroller() {
		if (ttsController == null) {
			// stopSpeaking right after init ensures no speech left over from another page keeps
			// playing.
			ttsController = TTSController.getInstance(activity);
			ttsController.init();
			ttsController.stopSpeaking();
		}
	}

	private void initListener() {
		// Every clickable header element routes through VioClickListener wrapping this fragment's
		// onClick.
		toptitle.setOnClickListener(new VioClickListener(this));
		view.findViewById(R.id.loc_bt).setOnClickListener(
				new VioClickListener(this));
		cityAddressTv.setOnClickListener(new VioClickListener(this));
		speakTv.setOnClickListener(new VioClickListener(this));
		view.findViewById(R.id.menu_id).setOnClickListener(
				new VioClickListener(this));

		view.findViewById(R.id.english_home_tv).setOnClickListener(
				new VioClickListener(this));

		scrollView
				.setOnScrollListener(new com.melrenia.android.main.view.ScrollViewX.OnScrollListener() {

					@Override
					public void onScrollStopped() {
						// When scrolling stops at the top, the blur is hidden; the swipe-up hint
						// is shown only within 20 pixels of the top.
						if (scrollView.isAtTop()) {
							blurImageView.setAlpha(0f);
						}
						if (scrollView.getScrollY() < 20) {
							showTip();
						} else {
							hideTip();
						}
					}

					@Override
					public void onScrollChanged(int left, int top, int oldLeft,
							int oldTop) {
						// Blur opacity follows scroll depth as a fraction of the screen height,
						// capped at 1; e.g. 960 px scrolled on a 1920 px screen gives 0.5, and
						// anything past one full screen is fully blurred.
						int height = getResources().getDisplayMetrics().heightPixels;
						float blurAlpha = (float) top / (float) height;
						if (blurAlpha > 1f) {
							blurAlpha = 1f;
						}
						if (blurImageView != null
								&& blurImageView.getDrawable() != null) {
							blurImageView.setAlpha(blurAlpha);
						}
					}

					@Override
					public void onScrolling() {
					}
				});
		// Shows how long ago data was refreshed once per touch gesture; isCompare stops every move
		// event from rewriting the text, and ACTION_UP clears it and re-arms it. Returning false
		// leaves the swipe handling itself untouched.
		swipeLayout.setOnTouchListener(new View.OnTouchListener() {

			@Override
			@SuppressLint("ClickableViewAccessibility")
			public boolean onTouch(View v, MotionEvent event) {
				long lastRefreshTime = appConfig.getLong("LastRefreshTime");
				long sinceRefresh = System.currentTimeMillis() - lastRefreshTime;
				// Needs a positive stored time and a positive elapsed time, so a missing value (0)
				// or a clock set backwards shows nothing.
				if (isCompare && lastRefreshTime > 0 && sinceRefresh > 0) {
					swiperefreshhint.setText("数据更新于" + TimeUtil.getDiffTime(sinceRefresh)
							+ "前");
					isCompare = false;
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					swiperefreshhint.setText("");
					isCompare = true;
				}
				return false;
			}
		});
	}

	@SuppressLint("SimpleDateFormat")
	private void showDateTime() {
		Calendar myCalendar = Calendar.getInstance();
		// Builds month/day plus the localised weekday name, then the lunar month from
		// lunarToday[1] and the lunar day from lunarToday[2].
		SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd E");
		StringBuffer buffer = new StringBuffer();
		buffer.append(dateFormat.format(myCalendar.getTime())).append("  农历");
		long[] lunarToday = LunarCalendar.today();
		buffer.append(LunarCalendar.getChineseMonth(lunarToday[1]))
				.append("月")
				.append(LunarCalendar.getChinaDate((int) lunarToday[2]));
		fbTv.setText(buffer.toString());
	}

	/**
	 * Empty values leave the corresponding label unchanged rather than blanking it.
	 */
	public void showAddress(String city, String area) {
		if (!AppMothod.isEmpty(city)) {
			cityAddressTv.setText(city);
		}
		if (!AppMothod.isEmpty(area)) {
			addressTv.setText(area);
		}

	}

	/**
	 * Fixed cities take their labels from the stored "region/place" city name, while the located
	 * page parses the raw address string.
	 */
	private void showAddress(String address) {
		this.address = address;
		if (!needLocate) {
			if (city != null) {
				// The region part is cut before 市, 区 or 省, with later checks overriding earlier
				// ones, so 省 wins; e.g. "浙江省/杭州市" shows "浙江 · " and "杭州市". Names without "/" leave
				// the labels as they are.
				String[] cityArrs = city.getCityName().split("/");
				if (cityArrs != null && cityArrs.length > 1) {
					String localtionStr = cityArrs[0];
					int index = localtionStr.length();
					if (localtionStr.contains("市")) {
						index = localtionStr.indexOf("市");
					}
					if (localtionStr.contains("区")) {
						index = localtionStr.indexOf("区");
					}
					if (localtionStr.contains("省")) {
						index = localtionStr.indexOf("省");
					}
					localtionStr = localtionStr.substring(0, index);
					cityAddressTv.setText(localtionStr
							+ " · ");

					String pName = cityArrs[1];
					// These replacements show renamed districts under their current names in the
					// displayed text only.
					if (pName.contains("富阳市")) {
						pName = pName.replace("富阳市", "富阳区");
					}
					if (pName.contains("临安市")) {
						pName = pName.replace("临安市", "临安区");
					}
					if (pName.contains("玉环县")) {
						pName = pName.replace("玉环县", "玉环市");
					}
					if (pName.contains("洞头县"))
						pName = pName.replace("洞头县", "洞头区");
					if (pName.contains("奉化市"))
						pName = pName.replace("奉化市", "奉化区");
					addressTv.setText(pName);

				}
			}
		} else {
			if (address != null) {
				// The address is split at its first 市; e.g. "杭州市西湖区" shows "杭州 · " and "西湖区", with
				// "市辖区" removed. Without 市 it is split just after the first 区, which stays in the
				// city label. With neither character, nothing changes.
				if (address.contains("市")) {
					int index = address.indexOf("市");
					cityAddressTv.setText(address.substring(0, index)
							+ " · ");
					String pName = address.substring(index + 1).replace("市辖区",
							"");
					if (pName.contains("富阳市")) {
						pName = pName.replace("富阳市", "富阳区");
					}
					if (pName.contains("临安市")) {
						pName = pName.replace("临安市", "临安区");
					}
					if (pName.contains("玉环县")) {
						pName = pName.replace("玉环县", "玉环市");
					}
					if (pName.contains("洞头县")) 
						pName = pName.replace("洞头县", "洞头区");
					if (pName.contains("奉化市"))
						pName = pName.replace("奉化市", "奉化区");

					addressTv.setText(pName);
					cityAddressTv.getPaint().setFakeBoldText(true);
				} else if (address.contains("区")) {
					int index = address.indexOf("区");
					cityAddressTv.setText(address.substring(0, index + 1)
							+ " · ");
					addressTv.setText(address.substring(index + 1));
					cityAddressTv.getPaint().setFakeBoldText(true);
				}
			}

		}
		// The first page stores both labels exactly as displayed, including the " · " separator,
		// unless the address is empty.
		if (index == 0) {
			if (!AppMothod.isEmpty(address)) {
				appConfig.saveStr("province", cityAddressTv
						.getText().toString());
				appConfig.saveStr("city", addressTv.getText()
						.toString());
			}
		}
	}

	private void getFirstViewHeight() {
		if (contentLayout != null) {
			// After 100 ms the first screen's height becomes screen height minus status bar, title
			// bar and 45 dp; e.g. 1920 − 60 − 150 − 135 (45 dp at 3x density) = 1575 px.
			contentLayout.postDelayed(new Runnable() {

				@Override
				public void run() {
					long st = System.currentTimeMillis();
					int barHeight = getBarHeight();
					int top = view.findViewById(R.id.top_layout).getHeight();
					int firstPageHeight = getActivity().getResources()
							.getDisplayMetrics().heightPixels
							- barHeight
							- top
							- UnitChange.dipToPx(45, activity);
					ViewGroup.LayoutParams params = viewList.get(0)
							.getLayoutParams();
					params.height = firstPageHeight;
					AppMothod.LogTime("loadView", st);
				}
			}, 100);
		}

	}

	/**
	 * Reads the platform's internal status_bar_height dimension by reflection; any failure, such
	 * as the class or field being absent, falls back to a fixed 38 pixels.
	 */
	public int getBarHeight() {
		Class<?> dimenClass = null;
		Object dimens = null;
		Field field = null;
		int resourceId = 0, statusBarHeight = 0;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimens = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");
			resourceId = Integer.parseInt(field.get(dimens).toString());
			statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);

		} catch (Exception e) {
			e.printStackTrace();
			statusBarHeight = 38;
		}
		return statusBarHeight;
	}

	/**
	 * 上传用户最新位置
	 * 
	 * @param location
	 */
	private void submitLocation(final Location location) {
		// Returns without any request unless a location, a stored mobile number and a stored
		// password all exist; commas in the resolved address are sent as underscores.
		final String pwd = appConfig.getStoreValue("password");
		final String num = appConfig.getStoreValue("mobileNum");
		if (location == null || TextUtils.isEmpty(num)
				|| TextUtils.isEmpty(pwd))
			return;
		LocationService.requestLocationAddress(location,
				new LocationService.AddressListener() {
					@Override
					public void onSuccess(String address) {

						if (activity == null || address == null)
							return;
						String registerId = PushHelper.getClientId();
						UserService.loginService(num, pwd, registerId,
								location.getLongitude(), location.getLatitude(),
								address.replace(",", "_"), null);
					}
				});
	}

	/**
	 * 按经纬度刷新天气
	 * 
	 * @param location
	 */
	public void refreshByLocation(final Location location) {
		// Turns on the spinner and "updating" hint first. When offline, it shows cached default
		// data and stops, so no address or weather request is made.
		this.location = location;
		swipeLayout.setRefreshing(true);
		swiperefreshhint.setText("正在更新数据...");
		if (AppCache.isOffLine()) {
			Toast.makeText(activity, "网络未连接，请检查网络设置...",
					Toast.LENGTH_LONG).show();
			showDefaultData();
			return;
		}
		if (city != null) {
			final String stationIdString = city.getStationId();
			String cityname = city.getCityName();
			// A stored "region/place" name is shown at once, before the asynchronous address
			// lookup finishes.
			if (cityname != null && cityname.contains("/")) {
				showAddress(city.getCityName());
			}
			if (location != null) {
				LocationService.requestLocationAddress(location,
						new LocationService.BaiduAddressListener() {
							@Override
							public void onSuccess(BaiduAddress baiduAddress) {
								// Addresses containing "浙江" pass the characters at positions 3–5
								// and 6–8 of the full address, which must therefore be at least 9
								// characters long; other addresses pass the province and city
								// components instead.
								if (baiduAddress.getAddressComponent() != null) {
									if (baiduAddress.getFullAddress().contains(
											"浙江")
											&& baiduAddress != null) {// 浙江省内按完整地址截取
										HomePageService.requestData(
												location,
												needLocate ? "1" : "0",
												stationIdString,
												city.getCityId(),
												true,
												baiduAddress.getFullAddress()
														.substring(3, 6),
												baiduAddress.getFullAddress()
														.substring(6, 9),
												homePageServiceListener);
									} else {// 浙江以外调用
										HomePageService.requestData(
												location,
												needLocate ? "1" : "0",
												stationIdString,
												city.getCityId(),
												false,
												baiduAddress
														.getAddressComponent()
														.getProvince(),
												baiduAddress
														.getAddressComponent()
														.getCity(),
												homePageServiceListener);
									}
								}
								// Records the HH:mm of this refresh after the address lookup
								// answers, whether or not a weather request was made.
								String lastTime = new SimpleDateFormat("HH:mm")
										.format(new Date());
								AppConfig.getInistance(
										WeatherApplication.getInstance())
										.saveStr("RefreshTime",
												lastTime);
							}
						});
			}
		}
	}

	/**
	 * With neither GPS nor assisted GPS enabled, only a toast is shown and no refresh happens. A
	 * fix updates the saved location and the city row, uploads it, then refreshes the weather and
	 * the rain strip.
	 */
	private void initGps(final City city) {
		if (!DeviceStatusInfo.isAGPSEnable(activity)
				&& !DeviceStatusInfo.isGPSEnable(activity)) {
			Toast.makeText(activity, "请开启GPS，确保正常使用", Toast.LENGTH_LONG)
					.show();
		} else {
			AsyncLocationLoader loader = new AsyncLocationLoader();
			loader.loadLocation(activity, new AsyncLocationLoader.LocationCallback() {

				@Override
				public void locationLoaded(Location location) {
					if (location != null) {
						appConfig.saveLocation("loc", location);
						if (city != null) {
							city.setLatitude(location.getLatitude());
							city.setLongitude(location.getLongitude());
							submitLocation(location);
							try {
								OpenHelperManager.getHelper(
										HomePageItemFragment.this.activity,
										DatabaseHelper.class).getCityDao()
										.update(city);
							} catch (SQLException e) {
								e.printStackTrace();
							} finally {
								// Releases the database helper in finally so every getHelper is
								// balanced even when the update fails.
								OpenHelperManager.releaseHelper();
							}

						}
						refreshByLocation(location);
						future1HourRainView.initData(location);
						upCurrentLocation();

					}
				}
			});
		}
	}

	// 上报当前位置
	private void upCurrentLocation() {
		// Runs its own location fetch and does nothing unless a mobile number is stored.
		final AppConfig appConfig = AppConfig
				.getInistance(getActivity());
		final String num = appConfig.getStoreValue("mobileNum");
		final String registerId = PushHelper.getClientId();
		if (AppMothod.isEmpty(num)) {
			return;
		}
		AsyncLocationLoader loader = new AsyncLocationLoader();
		loader.loadLocation(getActivity(), new AsyncLocationLoader.LocationCallback() {
			@Override
			public void locationLoaded(Location location) {
				if (location == null) {
					return;
				}
				UserService.upCurrentLocation(num, registerId,
						location.getLongitude(), location.getLatitude());
			}
		});
	}

	public void showDefaultData() {
		HomePageService.showDefaultData(activity, homePageServiceListener);
	}

	/**
	 * 下载背景图片
	 */
	@Override
	public void startDownloadBackgroundImg(String imgName) {
		if (imgLoad == null) {
			return;
		}
		try {
			imgLoad.get("http://www.weather-portal.example/smart-app/static/" + imgName,
					new ImageLoader.ImageListener() {

						@Override
						public void onResponse(ImageLoader.ImageContainer response,
								boolean isImmediate) {
							if (response == null || response.getBitmap() == null)
								return;
							bgImageView.setImageBitmap(response.getBitmap());
							initBlurBitmap(response.getBitmap(),
									response.getRequestUrl());
						}

						@Override
						public void onErrorResponse(VolleyError error) {
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.center_id:
			// The city list is started through the activity with request code 256, so its result
			// goes to the activity, not to this fragment.
			Intent intent = new Intent(activity, CityListActivity.class);
			activity.startActivityForResult(intent, 256);
			break;
		case R.id.loc_bt:// 我的位置
			if (homePageItemFragmentListener != null) {
				homePageItemFragmentListener.onSelectHomeCurrent();
			}
			break;
		case R.id.menu_id:// 打开菜单
			onClickMenu();
			break;
		case R.id.vedio_id:
			initTTscontroller();
			// Pauses only while speaking with text still unfinished; otherwise it resumes an
			// unfinished reading or starts a new one through speak.
			if (isSpeak && !ttsController.isfinish) {
				speakTv.setImageResource(R.drawable.vedio_bt);
				ttsController.pauseSpeaking();
				isSpeak = false;
			} else {
				speakTv.setImageResource(R.drawable.vedio_bt_play);
				if (!ttsController.isfinish) {// 播报未结束，继续播报
					ttsController.resumeSpeaking();
				} else {
					speak();
				}
				isSpeak = true;
			}
			break;

		case R.id.english_home_tv:
			Intent webIntent = new Intent(this.getActivity(),
					CommonWebViewActivity.class);
			webIntent.putExtra("Location", location);
			startActivity(webIntent);
			break;
		}
	}

	/**
	 * 打开或关闭侧边菜单
	 */

	public void onClickMenu() {
		if (homePageSettingView == null && drawerLayout != null) {
			homePageSettingView = new HomePageSettingView(this.activity,
					drawerLayout);
			homePageSettingView.setHomePageSettingListener(this);
		}
		refreshPlugin();
		// Opens the end-side drawer when it is closed, and closes all drawers otherwise.
		if (drawerLayout != null && !drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.openDrawer(Gravity.END);
		} else {
			drawerLayout.closeDrawers();
		}
	}

	/**
	 * 刷新
	 */
	@Override
	public void onRefresh() {
		// Alerts are requested first from the current location. The located page then goes through
		// GPS, while fixed cities reuse their stored location.
		if (location != null) {// 有位置时先刷新预警
			HomePageService.getAlarm(location, homePageServiceListener);
		}
		if (city != null && "当前".equals(city.getAreaName())) {
			needLocate = true;
			initGps(city);
		} else {
			needLocate = false;
			if (location != null) {
				refreshByLocation(location);
				future1HourRainView.initData(location);
				upCurrentLocation();
			}
		}

	}

	@Override
	public void onTyphoonAlert(String info, String typhonType) {
		// The plugin type only constructs a PluginManager; the report type fetches typhoon reports
		// behind a progress dialog.
		if (typhonType.equals(HomeFirstPageView.TyphoonKkip.plugin.toString())) {
			@SuppressWarnings("unused")
			PluginManager manager = new PluginManager(getActivity());
		} else if (typhonType.endsWith(HomeFirstPageView.TyphoonKkip.report.toString())) {
			if (proDialog == null) {
				proDialog = DialogUtil.progressDialog(activity,
						"正在加载...");
			}
			proDialog.show();
			TyphoonService.getTyphoonResports(info,
					new TyphoonService.TyphoonServiceListener() {

						@Override
						public void onTyphoonResport(
								TyphoonResport typhoonResports) {

							if (proDialog != null) {
								proDialog.dismiss();
							}
							if (typhoonResports != null
									&& typhoonResports.getReports() != null
									&& typhoonResports.getReports().size() != 0) {
								// Each report becomes an ImgBean of title and file name, handed to
								// the photo viewer through AppCache under "imgs".
								List<ImgBean> imgBeans = new ArrayList<ImgBean>();
								for (TyphoonFileItem item : typhoonResports
										.getReports()) {
									imgBeans.add(new ImgBean(item.getTitle(),
											item.getFileName()));
								}
								AppCache.put("imgs", imgBeans);
								Intent intent = new Intent(
										getActivity(),
										PhotoViewPagerActivity.class);
								startActivity(intent);
							} else {
								Toast.makeText(getActivity(),
										"暂无台风报告单",
										Toast.LENGTH_LONG).show();
							}

						}

						@Override
						public void onTyphoonMsgInfoSuccess(TyphoonMsgInfo info) {
						}

						@Override
						public void onTyphoonLineSuccess(
								List<TyphoonLineItem> typhoonLineItems) {

						}

						@Override
						public void onSalliteCloudSuccess(List<FileItem> items) {

						}

						@Override
						public void onShowGridLine(Graphic[] grid) {
						}
					});

		}
	}

	@Override
	public void showPublishData(String info) {

	}

	/**
	 * One-shot receiver: it unregisters itself on the first broadcast and clears the field if it
	 * is still current, then installs the stored download path if it names an .apk.
	 */
	class DownloadCompleteReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.e("intent", intent.getAction());
			context.unregisterReceiver(this);
			if (downloadReceiver == this) {
				downloadReceiver = null;
			}
			if (intent.getAction().equals(
					DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
				String downloadPath = appConfig
						.getStoreValue("downloadUrl");
				if (downloadPath.contains(".apk")) {
					FileUtil.installApk(downloadPath, activity, context);
				}
			}
		}
	}

	@Override
	public void downloadApk(String apkPath) {
		// The notification must be built before downloading starts, because the progress and
		// success callbacks update the same builder and notifyId.
		initNotification();
		GIDownloadManager downloadManager = new GIDownloadManager(activity);

		IntentFilter filter = new IntentFilter(
				DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		downloadManager.down(apkPath, new GIDownloadManager.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(File file) {
				String downloadPath = file.getAbsolutePath();
				builder.setContentTitle("下载完成").setContentText("点击安装")
						.setAutoCancel(true);// 点击后通知自动消失
				notification = builder.build();
				notificationManager.notify(notifyId, notification);
				if (downloadPath.contains(".apk")) {
					FileUtil.installApk(downloadPath, activity, activity);
				}
			}

			@Override
			public void onDownloadFailed(Exception e) {
			}

			@Override
			public void onDownloading(int progress) {
				// 更新通知进度
				builder.setProgress(100, progress, false);
				builder.setContentText("下载进度:" + progress + "%");
				notification = builder.build();
				notificationManager.notify(notifyId, notification);
			}
		});
		// Replaces any earlier receiver so that only one is registered at a time.
		if (downloadReceiver != null) {
			activity.unregisterReceiver(downloadReceiver);
		}
		downloadReceiver = new DownloadCompleteReceiver();
		activity.registerReceiver(downloadReceiver, filter);
	}

	private DownloadCompleteReceiver downloadReceiver;

	/**
	 * A fixed id makes every progress update replace the same notification instead of adding new
	 * ones.
	 */
	protected static final int notifyId = 101;
	NotificationManager notificationManager;
	NotificationCompat.Builder builder;
	int temp;
	Notification notification;

	private void initNotification() {
		notificationManager = (NotificationManager) activity
				.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(activity, "channel_zhqx");
		// From Android O on, the channel must exist before a notification posted on it can appear;
		// the builder uses the same channel id.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			String id = "channel_zhqx";
			String name = "智慧气象";
			createNotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
		}
		/* 设置通知内容 */
		builder.setContentTitle("正在更新...") // 设置下拉列表里的标题
				.setSmallIcon(R.drawable.ic_launcher) // 设置状态栏内的小图标
				.setChannelId("channel_zhqx")
				.setLargeIcon(
						BitmapFactory.decodeResource(getResources(),
								R.drawable.ic_launcher))// 设置大图标
				.setDefaults(Notification.DEFAULT_LIGHTS)
				.setPriority(Notification.PRIORITY_MAX).setAutoCancel(true);// 设置通知被点击一次是自动消失
		builder.setContentText("下载进度:0%").setProgress(100, 0, false);
		/* 构建通知对象 */
		notification = builder.build();
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void createNotificationChannel(String channelId, String channelName, int importance) {
		NotificationChannel channel = new NotificationChannel(channelId,
				channelName, importance);
		NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
	}

	public void setDrawerLayout(DrawerLayout drawerLayout) {
		this.drawerLayout = drawerLayout;
	}

	public void refreshPlugin() {
		if (homePageSettingView != null) {
			homePageSettingView.initPlugin();
		}
	}

	/**
	 * Blurs on a background thread with radius 18, reusing a cached blur for the same URL, then
	 * sets the result on the UI thread at opacity 0 so scrolling reveals it. An OutOfMemoryError
	 * only skips the blur.
	 */
	private void initBlurBitmap(final Bitmap bitmap, final String requestString) {
		if (requestString == null) {
			return;
		}
		new Thread() {

			@Override
			public void run() {
				try {
					if (bitmap != null && !bitmap.isRecycled()) {
						Bitmap blurBitmap = null;
						if (bitmapCache != null) {
							blurBitmap = bitmapCache.get(requestString);
							if (blurBitmap == null) {
								blurBitmap = Blur.fastblur(activity, bitmap,
										18);
								bitmapCache.put(requestString, blurBitmap);
							}
						}
						// The fragment may have detached while blurring, so there is no activity
						// to post the result to.
						if (activity == null) {
							return;
						}

						final Bitmap resultBitmap = blurBitmap;
						activity.runOnUiThread(new Runnable() {

							@Override
							public void run() {
								if (resultBitmap != null
										&& !resultBitmap.isRecycled()) {
									blurImageView.setImageBitmap(resultBitmap);
									blurImageView.setAlpha(0f);
								}
							}
						});
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Index of the reminder currently shown; it is not reset when a new message list arrives.
	 */
	private int num = 0;// 提醒消息轮播序号
	private Handler handler_main = new Handler();
	private List<HomeMsg> homeMsgs;
	Runnable refreshReminderRunnable = null;

	private void startRefreshReminderTask() {
		if (refreshReminderRunnable == null) {
			refreshReminderRunnable = new Runnable() {

				// Reposts itself every 10 seconds, then advances and wraps the index; e.g. with 3
				// messages the shown indexes run 1, 2, 0, 1, and so on.
				@Override
				public void run() {
					handler_main.postDelayed(this, 10000);
					num++;
					if (homeMsgs != null && homeMsgs.size() > 1) {
						if (num >= homeMsgs.size()) {
							num = 0;
						}
						homeFirstPageView.getRemindersData(homeMsgs
								.get(num));
					}
				}
			};
		}
		// Removing before posting keeps repeated starts from running two rotations at once.
		handler_main.removeCallbacks(refreshReminderRunnable);
		handler_main.postDelayed(refreshReminderRunnable, 10000);
	}

	private void stopRefreshReminderTask() {
		if (refreshReminderRunnable != null) {
			handler_main.removeCallbacks(refreshReminderRunnable);
		}
	}

	/**
	 * 未安装文字转化引擎，提示下载安装
	 */
	public void showSpeekDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
		dialog.setTitle("未安装文字转化引擎，是否下载安装？");
		dialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						StartSystemAppUtil
								.openSite(
										activity,
										"http://open.voicecloud.cn/index.php/default/speechservice");
					}
				});
		dialog.setNegativeButton("取消", null);
		dialog.show();
	}

	/**
	 * 语音播报天气
	 */
	@SuppressLint("SimpleDateFormat")
	public void speak() {
		// The spoken text is the date, the lunar date with 廿 spelled as 二十 for pronunciation, both
		// address labels and the first screen's weather summary.
		ttsController.progressBar.show();
		SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy年MM月dd日 E");
		String date = myFmt2.format(new Date());

		StringBuffer buffer = new StringBuffer();
		buffer.append("智慧气象为您播报：今天是");
		buffer.append(date);
		buffer.append(",");
		buffer.append("农历");
		long[] lunarToday = LunarCalendar.today();
		buffer.append(LunarCalendar.getChineseMonth(lunarToday[1]))
				.append("月")
				.append(LunarCalendar.getChinaDate((int) lunarToday[2]).replace(
						"廿", "二十"));
		buffer.append(",");
		buffer.append(cityAddressTv.getText().toString());
		buffer.append(addressTv.getText().toString());
		if (homeFirstPageView != null) {
			buffer.append(homeFirstPageView.getSpeakContent());
		}

		ttsController.playText(view, buffer.toString());
	}

	public void stopSpeak() {
		if (ttsController != null) {
			ttsController.stopSpeaking();
		}
	}

	@Override
	public void onSnow(String title) {
		refreshFuture1HourRain();
	}

	private void refreshFuture1HourRain() {
		future1HourRainView.initData(location);
	}

	/**
	 * Implemented by the host to switch to the located-device page when the location button is
	 * tapped.
	 */
	public interface HomePageItemFragmentListener {
		public void onSelectHomeCurrent();
	}

}

/*
 * Shows a map of expressway weather grades for the province, a list of road sections in poor
 * condition, planned driving routes with the weather along them, and a spoken weather update that
 * repeats. onCreate builds the map and views and starts TrafficService and TrafficMapController
 * requests. Their listener fields fill the shared lists data, roadList and cList and drive the
 * two-page pager. When a destination is picked, calculateDriveRoute leads to
 * onCalculateRouteSuccess. That draws the route, fills in the trip figures and asks
 * TrafficService.getNevigation for weather along the route. The reply adds the second pager page
 * and the city strip. A five-minute handler loop then fetches future road info and speaks it
 * through TTSController while isNav is 1. The search fragment and list clicks draw the chosen
 * sections as polylines coloured by level and kept in polylines; the service radio and the traffic
 * toggle remove or hide them.
 */
package com.melrenia.android.trafficweather;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviStaticInfo;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageContainer;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.melrenia.android.core.images.RequestManager;
import com.autonavi.tbt.NaviStaticInfo;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.core.common.BCConvert;
import com.melrenia.android.core.common.BaseAppMothod;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.R;
import com.melrenia.android.main.adapter.GIPagerAdapter;
import com.melrenia.android.trafficweather.adapter.LineInfoAadapter;
import com.melrenia.android.trafficweather.commnon.AppMethod;
import com.melrenia.android.myweatherplugin.common.DiskBitmapCache;
import com.melrenia.android.myweatherplugin.view.GIViewPager;
import com.melrenia.android.trafficweather.commnon.MyScrollView;
import com.melrenia.android.trafficweather.commnon.MyScrollView.OnScrollStopListner;
import com.melrenia.android.trafficweather.domain.FutureRoadInfo;
import com.melrenia.android.trafficweather.domain.NavigationInfo;
import com.melrenia.android.trafficweather.domain.RoadInfo;
import com.melrenia.android.trafficweather.domain.RoadPoint;
import com.melrenia.android.trafficweather.fragment.DestinationFragment;
import com.melrenia.android.trafficweather.fragment.DestinationFragment.DestinationFragmentListener;
import com.melrenia.android.trafficweather.fragment.SearchFragment;
import com.melrenia.android.trafficweather.fragment.SearchFragment.SearchFragmentListener;
import com.melrenia.android.trafficweather.map.TrafficMapController;
import com.melrenia.android.trafficweather.map.TrafficMapController.RoadInfoListener;
import com.melrenia.android.trafficweather.service.TrafficService;
import com.melrenia.android.trafficweather.service.TrafficService.ColorBatchListener;
import com.melrenia.android.trafficweather.service.TrafficService.FutureRoadLineListener;
import com.melrenia.android.trafficweather.service.TrafficService.NevigationInfoListener;
import com.melrenia.android.trafficweather.service.TrafficService.RoadInfoLineListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Click handling serves every view registered in initView and initViewPager. As LocationSource,
 * the map calls activate and deactivate to start and stop location. AMapLocationListener delivers
 * the fixes, and OnItemClickListener serves the road list.
 */
public class MainActivity extends FragmentActivity implements
		OnClickListener, LocationSource, AMapLocationListener, OnItemClickListener {
	private MapView mapView;
	private AMap aMap;
	private OnLocationChangedListener mListener;
	private AMapLocationClient mlocationClient;
	private AMapLocationClientOption mLocationOption;
	private ImageButton locationBt, moreBt;
	private ImageView trifficBt;
	private RelativeLayout trafficRelativeLayout;
	private RadioGroup selectRadioGroup;
	private RadioButton searchRadio, destinationRadio, serviceRadio,
			voiceRadio;
	private DestinationFragment destinationFragment;
	private SearchFragment searchFragment;
	/**
	 * Polylines drawn by showSelectRoad for the selected sections. The field stays null until the
	 * first selection. Restoring the province view removes each line from the map and empties the
	 * list.
	 */
	private List<Polyline> polylines;
	private TextView trafficTitle, listTitle, naviTime;
	// 高速路况的图例
	private LinearLayout colorLayout;
	private LinearLayout framgentlayout;
	private ListView listView;
	private View viewRoadView, viewNaView;
	private List<View> viewList;
	/**
	 * Road sections whose level is above 2, rebuilt on each live road result. LineInfoAadapter
	 * displays this list, so positions in onItemClick index into it, not into roadList.
	 */
	private List<RoadInfo> data = new ArrayList<RoadInfo>();
	private LineInfoAadapter adapter;
	private GIPagerAdapter pagerAdapter;
	private ProgressDialog progDialog = null;// 进度条
	/**
	 * Holds at most one point, the latest fix. A destination choice that leaves out its start or
	 * end list falls back to it.
	 */
	private List<NaviLatLng> mLocationPoints = new ArrayList<NaviLatLng>();
	/**
	 * Copies of the last start and end lists. The two route-option radios use them to recompute
	 * the same trip with another strategy.
	 */
	private List<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	private AMapNavi mAmapNavi;
	private RouteOverLay mRouteOverLay;
	private TrafficMapController trafficMapController;
	/**
	 * One object updated in place by every location fix; mLocationPoints holds this same
	 * reference. The location button and the service radio centre the camera on it.
	 */
	private NaviLatLng mStartPoint = new NaviLatLng();
	/**
	 * The full, unfiltered list from showRoadInfo. onItemClick searches it for every section that
	 * matches the clicked entry.
	 */
	private List<RoadInfo> roadList = new ArrayList<RoadInfo>();
	private AsyncImageLoader asyncImageLoader;
	private GIViewPager vPager;
	private ImageButton backBt;
	private TextView titleText;
	private RadioButton airportRadio;
	private RadioButton lineR1, lineR2;
	private TextView lineDistance;
	private TextView lineMoney;
	private TextView lineTime;
	private TextView naviWeather, naviDestination;
	private ImageView naviWeatherImg;
	private ImageButton downUpBt;
	private MyScrollView navScrollView;
	private LinearLayout layoutGroup;
	private Button naviBt;
	private Calendar calendar;
	private AMapNaviPath naviPath;
	// 异步MAker
	private MarkerOptions icon;
	private Marker marker;
	private AMapNaviListener mAmapNaviListener;
	/**
	 * Holds the latest scheduled weather runnable, so that a newly calculated route can cancel the
	 * pending one before it schedules its own.
	 */
	private Runnable runnable;
	/**
	 * Legend colour levels, stored in reverse of the order the server sent. The list adapter
	 * shares this list.
	 */
	private List<ColorBatch> cList = new ArrayList<ColorBatch>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		mapView = (MapView) findViewById(R.id.map);
		// mapView.onCreate must receive the saved state before init() calls getMap. The map
		// lifecycle is then forwarded from each activity callback below.
		mapView.onCreate(savedInstanceState);
		if (asyncImageLoader == null) {
			asyncImageLoader = new AsyncImageLoader();
		}
		// init runs first because setUpMap and the later listeners use aMap. initViewPager builds
		// the list adapter over data and cList, which the listeners started in initData fill.
		init();
		initView();
		initData();
		initMapAndNavi();
		initViewPager();
	}

	/**
	 * Created once by initTTS. It is registered as a navigation listener, and the weather loop
	 * uses it to speak text.
	 */
	TTSController ttsManager = null;

	private void initTTS() {
		if (ttsManager == null) {
			ttsManager = TTSController.getInstance(this);
			ttsManager.init();
		}
	}

	/**
	 * 声音与地图联动
	 */
	private void initMapAndNavi() {
		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initTTS();
		// TTS管理器
		mAmapNavi = AMapNavi.getInstance(this.getApplicationContext());
		// Registers the speech controller with the shared AMapNavi instance. initTTS must run
		// first, or ttsManager would still be null here.
		mAmapNavi.addAMapNaviListener(ttsManager);
	}

	/**
	 * 初始化viewpager
	 * */
	private void initViewPager() {
		// The pager starts with only the road-list page. The route page viewNaView is inflated
		// here, but it is added to viewList only when the first route weather result arrives.
		vPager = (GIViewPager) findViewById(R.id.vPager);
		viewList = new ArrayList<View>();
		LayoutInflater inflater = LayoutInflater.from(this);
		viewRoadView = inflater.inflate(R.layout.road_item, null);
		viewNaView = inflater.inflate(R.layout.navi_item, null);
		listView = (ListView) viewRoadView.findViewById(R.id.list_view);
		adapter = new LineInfoAadapter(this, data, cList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		lineR1 = (RadioButton) viewNaView.findViewById(R.id.radio_line1);
		lineR2 = (RadioButton) viewNaView.findViewById(R.id.radio_line2);
		lineR1.setOnClickListener(this);
		lineR2.setOnClickListener(this);
		lineDistance = (TextView) viewNaView
				.findViewById(R.id.line_distance);
		lineMoney = (TextView) viewNaView.findViewById(R.id.line_money);
		lineTime = (TextView) viewNaView.findViewById(R.id.line_time);
		naviBt = (Button) viewNaView.findViewById(R.id.naviBt);
		naviBt.setOnClickListener(this);
		navScrollView = (MyScrollView) viewNaView.findViewById(R.id.horizon_list);
		// This scroll view holds the city strip on the route page. When scrolling stops or reaches
		// the left edge, focus and touch interception go back to the pager, so a swipe can change
		// pages again.
		navScrollView.setOnScrollStopListner(new OnScrollStopListner() {

			@Override
			public void onScrollToRightEdge() {

			}

			@Override
			public void onScrollToMiddle() {

			}

			@Override
			public void onScrollToLeftEdge() {
				navScrollView.clearFocus();
				vPager.requestFocus();
				vPager.requestDisallowInterceptTouchEvent(false);
			}

			@Override
			public void onScrollStoped() {
				navScrollView.clearFocus();
				vPager.requestFocus();
				vPager.requestDisallowInterceptTouchEvent(false);
			}
		});
		// While the strip sits at its left edge (scrollX below 1), a touch hands control back to
		// the pager. Returning false still lets the scroll view handle the event itself.
		navScrollView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (navScrollView.getScrollX()< 1) {
					navScrollView.clearFocus();
					vPager.requestFocus();
					vPager.requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
		});
		
		layoutGroup = (LinearLayout) viewNaView.findViewById(R.id.layout_group);

		viewList.add(viewRoadView);
		pagerAdapter = new GIPagerAdapter(viewList);
		vPager.setAdapter(pagerAdapter);
		// Keeps the radio group, the two header texts and touch interception in step with the page
		// being shown.
		vPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The radio child index equals the page index: child 0 for the road list, child 1
				// for the route page.
				if (selectRadioGroup != null) {
					RadioButton rb = ((RadioButton) selectRadioGroup
							.getChildAt(position));
					rb.setChecked(true);
				}
				if (position == 0) {
					naviTime.setVisibility(View.GONE);
					listTitle.setVisibility(View.VISIBLE);
				} else {
					naviTime.setVisibility(View.VISIBLE);
					listTitle.setVisibility(View.GONE);
					// On the route page the pager stops intercepting touches so the horizontal
					// city strip can scroll. The scroll listeners above turn interception back on.
					vPager.requestDisallowInterceptTouchEvent(true);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void initView() {
		calendar = Calendar.getInstance();
		selectRadioGroup = (RadioGroup) findViewById(R.id.index_selector);
		locationBt = (ImageButton) findViewById(R.id.location_bt);
		trifficBt = (ImageView) findViewById(R.id.triffic_bt);
		trafficRelativeLayout = (RelativeLayout) findViewById(R.id.traffic_relative);
		trafficRelativeLayout.setOnClickListener(this);
		locationBt.setOnClickListener(this);
		trafficTitle = (TextView) findViewById(R.id.traffic_title);
		// Built from the calendar captured just above, which later titles reuse. For example, day
		// 5 at 14:07 gives "5日14时7分…"; the numbers are plain ints, so the minutes have no leading
		// zero.
		trafficTitle.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日"
				+ calendar.get(Calendar.HOUR_OF_DAY) + "时"
				+ calendar.get(Calendar.MINUTE) + "分交通气象等级分布图");
		framgentlayout = (LinearLayout) findViewById(R.id.framgent_layout);
		colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
		backBt = (ImageButton) findViewById(R.id.back_id);
		backBt.setOnClickListener(this);
		moreBt = (ImageButton) findViewById(R.id.more_id);
		titleText = (TextView) findViewById(R.id.txt_title);
		searchRadio = (RadioButton) findViewById(R.id.search_radio);
		destinationRadio = (RadioButton) findViewById(R.id.destination_radio);
		serviceRadio = (RadioButton) findViewById(R.id.service_radio);
		// Starts with the service radio checked, matching the province weather-grade view shown at
		// launch.
		serviceRadio.setChecked(true);
		voiceRadio = (RadioButton) findViewById(R.id.voice_radio);
		airportRadio = (RadioButton) findViewById(R.id.airport_radio);
		searchRadio.setOnClickListener(this);
		destinationRadio.setOnClickListener(this);
		serviceRadio.setOnClickListener(this);
		voiceRadio.setOnClickListener(this);
		airportRadio.setOnClickListener(this);

		// A transparent button drawable hides the radio circle on four of the tab radios;
		// airportRadio keeps its default.
		searchRadio.setButtonDrawable(this.getResources().getDrawable(
				R.color.transparent));
		destinationRadio.setButtonDrawable(this.getResources().getDrawable(
				R.color.transparent));
		serviceRadio.setButtonDrawable(this.getResources().getDrawable(
				R.color.transparent));
		voiceRadio.setButtonDrawable(this.getResources().getDrawable(
				R.color.transparent));
		naviTime = (TextView) findViewById(R.id.time);
		listTitle = (TextView) findViewById(R.id.list_title);
		naviWeather = (TextView) findViewById(R.id.weather);
		naviWeatherImg = (ImageView) findViewById(R.id.weather_img);
		naviDestination = (TextView) findViewById(R.id.destination);
		downUpBt = (ImageButton) findViewById(R.id.down_up);
		downUpBt.setOnClickListener(this);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		// Hands the shared AMapNavi instance this activity's cached listener, so route results
		// reach onCalculateRouteSuccess and onCalculateRouteFailure.
		AMapNavi.getInstance(this).setAMapNaviListener(getAMapNaviListener());
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		AMapNavi.getInstance(this).setAMapNaviListener(getAMapNaviListener());
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}
	
	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		//取消自动播报天气
		isNav = 0;
		deactivate();
		// isNav is cleared first so the weather loop stops rescheduling itself.
		// removeCallbacksAndMessages(null) then drops both the pending runnable and any queued
		// loop message.
		weathHandler.removeCallbacksAndMessages(null);
		// Navigation and speech are shut down only after the handler queue has been cleared.
		AMapNavi.getInstance(this).destroy();
		TTSController.getInstance(this).stopSpeaking();
		TTSController.getInstance(this).destroy();
	}

	@Override
	public void onClick(View v) {
		// A transaction is begun on every click, but only the two fragment cases commit it.
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transact = fragmentManager.beginTransaction();
		switch (v.getId()) {

		// Collapses the pager first. The first tap creates and shows the search fragment. Later
		// taps re-attach it, call resumView and toggle the fragment area, showing the title again
		// when the area is hidden.
		case R.id.search_radio:
			trafficTitle.setVisibility(View.INVISIBLE);
			if (vPager.getVisibility() == View.VISIBLE) {
				selectRadioGroup.setVisibility(View.GONE);
				downUpBt.setImageResource(R.drawable.open);
				vPager.setVisibility(View.GONE);
			}
			if (searchFragment == null) {
				searchFragment = new SearchFragment(MainActivity.this,
						searchFragmentListener);
				transact.replace(R.id.framgent_layout, searchFragment);
				transact.commit();
				framgentlayout.setVisibility(View.VISIBLE);
			} else {
				transact.replace(R.id.framgent_layout, searchFragment);
				transact.commit();
				searchFragment.resumView();
				if (framgentlayout.getVisibility() == View.VISIBLE) {
					framgentlayout.setVisibility(View.GONE);
					trafficTitle.setVisibility(View.VISIBLE);
				} else {
					framgentlayout.setVisibility(View.VISIBLE);
					trafficTitle.setVisibility(View.INVISIBLE);
				}
			}
			break;
		// Follows the same create-then-toggle pattern as search. When the area closes, the pager
		// returns only if downUpBt is visible, and the page radios only once the route page
		// exists.
		case R.id.destination_radio:
			trafficTitle.setVisibility(View.INVISIBLE);
			if (vPager.getVisibility() == View.VISIBLE) {
				selectRadioGroup.setVisibility(View.GONE);
				downUpBt.setImageResource(R.drawable.open);
				vPager.setVisibility(View.GONE);
			}
			if (destinationFragment == null) {
				destinationFragment = new DestinationFragment(
						MainActivity.this,destinationFragmentListener);
				transact.replace(R.id.framgent_layout, destinationFragment);
				transact.commit();
				framgentlayout.setVisibility(View.VISIBLE);
			} else {
				transact.replace(R.id.framgent_layout, destinationFragment);
				transact.commit();
				if (framgentlayout.getVisibility() == View.GONE) {
					framgentlayout.setVisibility(View.VISIBLE);
				} else {
					framgentlayout.setVisibility(View.GONE);
					trafficTitle.setVisibility(View.VISIBLE);
					if (downUpBt.getVisibility() == View.VISIBLE) {
						vPager.setVisibility(View.VISIBLE);
					}
					if (viewList.size() > 1) {
						selectRadioGroup.setVisibility(View.VISIBLE);
					}
					downUpBt.setImageResource(R.drawable.close);
					
				}
			}
			// Puts the route overlay back on the map, because the service radio removes it.
			if (mRouteOverLay != null) {
				mRouteOverLay.addToMap();
			}
			break;
		// Restores the province view: hides the fragment, removes the route overlay and clears the
		// selected polylines. If any polylines list exists, it also redraws the province map and
		// recentres at zoom 7.6, the level setUpMap starts with. It then returns the pager to the
		// road list.
		case R.id.service_radio:
			framgentlayout.setVisibility(View.GONE);
			trafficTitle.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.VISIBLE);
			if (mRouteOverLay != null) {
				mRouteOverLay.removeFromMap();
			}
			if (polylines != null) {
				for (Polyline p : polylines) {
					p.remove();
				}
				polylines.clear();
				trafficMapController.showZjTraffic();
				if (mStartPoint != null) {
					CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
							mStartPoint.getLatitude(), mStartPoint.getLongitude()), (float) 7.6);
					aMap.moveCamera(cu);
				}
			}
			if (vPager != null) {
				vPager.setCurrentItem(0);
			}
			break;
		case R.id.airport_radio:
			showAirportStation();
			break;
		case R.id.location_bt:
			if (mStartPoint == null) {
				return;
			}
			// Zooms to exactly the 9.9 cap on the latest fix. The limiter tests zoom > 9.9, so
			// this level leaves zoom gestures on.
			CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
					mStartPoint.getLatitude(), mStartPoint.getLongitude()), (float) 9.90);
			aMap.moveCamera(cu);
			break;
		case R.id.traffic_relative:
			// The visibility of colorLayout works as the mode flag: visible means weather-grade
			// mode. This branch switches to live traffic. It removes the grade overlay and hides
			// the selected polylines, keeping them so they can be shown again. It also turns on
			// the map traffic layer, re-adds any calculated route and reapplies the location
			// style.
			if (colorLayout.getVisibility() == View.VISIBLE) {
				trafficMapController.removeTraffic();
				if (polylines != null && polylines.size() > 0) {
					for (Polyline p : polylines) {
						p.setVisible(false);
					}
				}
				aMap.setTrafficEnabled(true);
				colorLayout.setVisibility(View.GONE);
				trifficBt.setImageResource(R.drawable.traffic2);
				trafficTitle
						.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日"
								+ calendar.get(Calendar.HOUR_OF_DAY) + "时"
								+ calendar.get(Calendar.MINUTE) + "分实时路况图");
				Toast.makeText(getApplicationContext(), "开启实时路况",
						Toast.LENGTH_LONG).show();
				if (mRouteOverLay != null && naviPath != null) {
					mRouteOverLay.setRouteInfo(naviPath);
					mRouteOverLay.addToMap();
					trifficBt.setImageResource(R.drawable.traffic2);
					Toast.makeText(getApplicationContext(), "开启实时路况",
							Toast.LENGTH_LONG).show();
				}
				MyLocationStyle myLocationStyle = new MyLocationStyle();
				myLocationStyle.myLocationIcon(BitmapDescriptorFactory
						.fromResource(R.drawable.location_marker));
				myLocationStyle.strokeColor(Color.BLACK);
				myLocationStyle
						.radiusFillColor(Color.argb(100, 0, 0, 180));
				myLocationStyle.strokeWidth(1.0f);
				aMap.setMyLocationStyle(myLocationStyle);
			} else {
				//关闭交通流量图
				aMap.setTrafficEnabled(false);
				if(polylines != null && polylines.size() > 0){
					for (Polyline p : polylines) {
						p.setVisible(true);
					}
				} else {
					trafficMapController.showZjTraffic();
				}
				trifficBt.setImageResource(R.drawable.traffic1);
				trafficTitle
						.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日"
								+ calendar.get(Calendar.HOUR_OF_DAY) + "时"
								+ calendar.get(Calendar.MINUTE) + "分交通气象等级分布图");
				Toast.makeText(getApplicationContext(), "关闭实时路况",
						Toast.LENGTH_LONG).show();
				colorLayout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.radio_line1:
			// Recomputes the stored trip with the default strategy. onCalculateRouteSuccess then
			// refreshes the distance, time and toll; white text marks the chosen option.
			showProgressDialog();
			mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null,
					AMapNavi.DrivingDefault);
			lineR1.setTextColor(getResources().getColor(R.color.white));
			lineR2.setTextColor(getResources().getColor(R.color.gray));
			break;
		case R.id.radio_line2:
			// Same trip as the first option, but calculated with the DrivingSaveMoney strategy.
			showProgressDialog();
			lineR1.setTextColor(getResources().getColor(R.color.gray));
			lineR2.setTextColor(getResources().getColor(R.color.white));
			mAmapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null,
					AMapNavi.DrivingSaveMoney);
			break;
		case R.id.naviBt:
			// Opens the turn-by-turn screen; the intent carries no route data.
			Intent intent = new Intent(this, NaviCustomActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			break;
		case R.id.down_up:
			// Collapses or expands the pager. On expand, the page radios come back only if
			// naviTime has text, which the route weather result sets.
			if (vPager.getVisibility() == View.VISIBLE) {
				vPager.setVisibility(View.GONE);
				selectRadioGroup.setVisibility(View.GONE);
				downUpBt.setImageResource(R.drawable.open);
			}else {
				if (!AppMethod.isEmpty(naviTime.getText().toString().trim())) {
					selectRadioGroup.setVisibility(View.VISIBLE);
				}
				vPager.setVisibility(View.VISIBLE);
				downUpBt.setImageResource(R.drawable.close);
			}
			break;
		case R.id.back_id:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 打开网页页面
	 */
	private void showAirportStation() {
		startActivity(new Intent(this, CommonWebViewActivity.class));
	}

	/**
	 * 初始化AMap对象
	 */
	private void init() {
		// getMap is called only once; setUpMap then configures the map.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
	}

	
	/**
	 * 设置一些amap的属性
	 */
	private void setUpMap() {
		 MyLocationStyle myLocationStyle = new MyLocationStyle();
		 myLocationStyle.myLocationIcon(BitmapDescriptorFactory
		 .fromResource(R.drawable.location_marker));
		 myLocationStyle.strokeColor(Color.BLACK);
		 myLocationStyle.radiusFillColor(Color.argb(100,
		 0, 0, 180));
		 myLocationStyle.strokeWidth(1.0f);
		 aMap.setMyLocationStyle(myLocationStyle);
		// Making this activity the location source means the map calls activate, which starts the
		// location client, once the location layer is enabled below.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
		aMap.getUiSettings().setZoomControlsEnabled(false);// 设置地图默认的缩放按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		// Initial zoom of 7.6, the same level the service radio and each live road result return
		// to.
		aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 7.6));
		aMap.getUiSettings().setScaleControlsEnabled(true);
		aMap.getUiSettings().setCompassEnabled(false);
		aMap.setOnCameraChangeListener(new OnCameraChangeListener() {
			
			@Override
			public void onCameraChangeFinish(CameraPosition position) {
				// 限制最大缩放级别
				if (position.zoom > 9.9){
					 aMap.getUiSettings().setZoomGesturesEnabled(false);
					 aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 9.9));
				} else {
					aMap.getUiSettings().setZoomGesturesEnabled(true);
				}
			}
			
			@Override
			public void onCameraChange(CameraPosition arg0) {
				
			}
		});
	}

	/**
	 * 初始化定位
	 */
	private void initLocation() {
		// Built only once per activation; deactivate sets the client to null so the next activate
		// builds a fresh one. In high-accuracy mode it reports a fix every 2000 ms.
		if (mlocationClient == null) {
			mlocationClient = new AMapLocationClient(this);
			mLocationOption = new AMapLocationClientOption();
			// 设置定位监听
			mlocationClient.setLocationListener(this);
			// 设置为高精度定位模式
			mLocationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
			mLocationOption.setInterval(2000);
			mlocationClient.setLocationOption(mLocationOption);
			mlocationClient.startLocation();// 启动定位
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		// A fix is used only while the map has activated this source and the SDK reports error
		// code 0; any other fix is dropped silently. The location and city are saved through
		// AppConfig, and the fix is passed to the map to draw the blue dot.
		if (mListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
			mStartPoint.setLatitude(amapLocation.getLatitude());
			mStartPoint.setLongitude(amapLocation.getLongitude());
			AppConfig.getInistance(getApplicationContext()).saveLocation("startLocation", new Location(amapLocation));
			// Resets mLocationPoints to the single current point.
			mLocationPoints.clear();
			mLocationPoints.add(mStartPoint);
			AppConfig.getInistance(getApplicationContext()).saveStr("cityname", amapLocation.getCity());
			mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
		}
	}

	
	/**
	 * 方法必须重写
	 */
	@Override
	public void activate(OnLocationChangedListener listener) {//方法必须重写
		// The listener is stored before initLocation so the first fix has somewhere to go.
		mListener = listener;
		initLocation();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void deactivate() {//方法必须重写
		// Once the listener is cleared, onLocationChanged ignores late fixes. The client is
		// stopped, destroyed and set to null so initLocation can build it again.
		mListener = null;
		if (mlocationClient != null) {
			mlocationClient.stopLocation();
			mlocationClient.onDestroy();
		}
		mlocationClient = null;
	}

	private void initData() {
		if (trafficMapController == null) {
			// The controller is created once over mapView. The progress dialog shown next is
			// dismissed by either road listener.
			trafficMapController = new TrafficMapController(this.mapView);
		}
		showProgressDialog();
		//获取高速等级色带
		TrafficService.getColorBatch(colorBatchListener);
		//获取当前路况信息
		trafficMapController.getCurrentTrafficInfo(roadInfoListener, roadInfoLineListener);
		//显示全省的交通气象状况图
		trafficMapController.showZjTraffic();
	}

	/****************************** 路况相关的监听 *********************************/

	/**
	 * 路况数据监听
	 */
	private RoadInfoListener roadInfoListener = new RoadInfoListener() {
		/**
		 * 适宜度交通状况查询结果回调
		 */
		@Override
		public void showRoadInfo(List<RoadInfo> list) {
			// The dialog is dismissed even when the result is null. A null or empty list leaves
			// roadList unchanged; a non-empty one replaces it.
			dissmissProgressDialog();
			if (list == null) {
				return;
			}

			if (list != null && list.size() > 0) {
				roadList.clear();
				roadList.addAll(list);
			}
		}

		@Override
		public void showAlarmImg(List<RoadInfo> list) {
			if (list == null || list.size() < 1) {
				return;
			}
			// 使用应用唯一的Volley请求队列
			RequestQueue mRequestQueue = RequestManager.getRequestQueue();
			ImageLoader mImageLoader;
			// 创建图片缓存：DiskBtimapCache extend implements ImageCache
			mImageLoader = new ImageLoader(mRequestQueue, new DiskBitmapCache());
			for (int i = 0; i < list.size(); i++) {
				RoadInfo info = list.get(i);
				Location loc = new Location("");
				loc.setLatitude(info.getLatitude());
				loc.setLongitude(info.getLongitude());
				loc = BaseAppMothod.mercatroToLocation(loc);
				// Each iteration has its own final options object, so every callback adds the
				// marker for its own section. A marker is added only after its image loads; a
				// failed load adds no marker.
				final MarkerOptions icon = new MarkerOptions();
				icon.position(new LatLng(loc.getLatitude(), loc.getLongitude()));
				icon.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.tran));
				mImageLoader.get("http://www.weather-images.example/smart-app/static/"
						+ info.getImgUrl(), new ImageListener() {
					@Override
					public void onResponse(ImageContainer response,
							boolean isImmediate) {
						// Volley's ImageLoader can call onResponse first with no bitmap while the
						// request is still running. The null check waits for the loaded image.
						if (response.getBitmap() == null) {
							return;
						}
						float size =getResources().getDimension(R.dimen.iconSize);
						// The image is scaled to a square whose side is the iconSize dimension.
						icon.icon(BitmapDescriptorFactory.fromBitmap(AppMethod.getBitmapBySize(response.getBitmap(), size, size)));
						aMap.addMarker(icon);
					}

					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				});
			}
		}
	};

	
	/**
	 * 实时路况数据监听
	 */
	private RoadInfoLineListener roadInfoLineListener = new RoadInfoLineListener() {

		/**
		 * 交通状况查询结果回调
		 */
		@Override
		public void onSuccess(List<RoadInfo> list) {
			dissmissProgressDialog();
			// Each result zooms back to 7.6. A null list, an empty list, or a list with no entry
			// above level 2 all show the "good conditions" title with the pager hidden.
			aMap.moveCamera(CameraUpdateFactory.zoomTo((float) 7.6));
			if (list == null) {
				vPager.setVisibility(View.GONE);
				listTitle.setVisibility(View.VISIBLE);
				naviTime.setVisibility(View.GONE);
				listTitle.setText("全省高速公路交通气象条件良好");
				return;
			}
			if (list != null && list.size() > 0) {
				data.clear();
				for (int i = 0; i < list.size(); i++) {
					RoadInfo info = list.get(i);
					// Keeps only entries above level 2. For example, levels 1, 3 and 4 keep two
					// entries.
					if (info.getiLevel() > 2) {
						data.add(info);
					}
				}
				if (data.size() > 0) {
					listTitle.setText(calendar.get(Calendar.DAY_OF_MONTH)
							+ "日" + calendar.get(Calendar.HOUR_OF_DAY) + "时"
							+ calendar.get(Calendar.MINUTE) + "分省内高速公路行车适宜度");
					// The adapter is notified because data was changed in place. The pager then
					// opens on the road list page.
					adapter.notifyDataSetChanged();
					vPager.setVisibility(View.VISIBLE);
					downUpBt.setVisibility(View.VISIBLE);
					downUpBt.setImageResource(R.drawable.close);
					vPager.setCurrentItem(0);
					listTitle.setVisibility(View.VISIBLE);
					naviTime.setVisibility(View.GONE);
				} else {
					vPager.setVisibility(View.GONE);
					listTitle.setVisibility(View.VISIBLE);
					naviTime.setVisibility(View.GONE);
					listTitle.setText("全省高速公路交通气象条件良好");
				}
				
			} else {
				vPager.setVisibility(View.GONE);
				listTitle.setVisibility(View.VISIBLE);
				naviTime.setVisibility(View.GONE);
				listTitle.setText("全省高速公路交通气象条件良好");
			}
		}
	};

	/**
	 * 获取地图Navi监听
	 * */
	private AMapNaviListener getAMapNaviListener() {
		// Created once and cached, so onResume and onPause pass the same instance to AMapNavi.
		// Only the route-calculation callbacks have bodies.
		if (mAmapNaviListener == null) {
			mAmapNaviListener = new AMapNaviListener() {

				@Override
				public void onTrafficStatusUpdate() {
				}

				@Override
				public void onStartNavi(int arg0) {
				}

				@Override
				public void onReCalculateRouteForYaw() {
				}

				@Override
				public void onReCalculateRouteForTrafficJam() {
				}

				@Override
				public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {
				}

				@Override
				public void onNaviInfoUpdate(NaviInfo naviinfo) {
				}

				@Override
				public void onLocationChange(AMapNaviLocation location) {
				}

				@Override
				public void onInitNaviSuccess() {
				}

				@Override
				public void onInitNaviFailure() {
				}

				@Override
				public void onGpsOpenStatus(boolean enabled) {
				}

				@Override
				public void onGetNavigationText(int arg0, String arg1) {
				}

				@Override
				public void onEndEmulatorNavi() {
				}

				@Override
				public void onCalculateRouteSuccess() {
					// The overlay is created on the first success and reused after that. The
					// previous route is removed before the new path is drawn.
					if (mRouteOverLay == null) {
						mRouteOverLay = new RouteOverLay(aMap, null,
								MainActivity.this);
					}
					mRouteOverLay.removeFromMap();
					naviPath = mAmapNavi.getNaviPath();
					// With no path, the method returns with the old route cleared and the trip
					// fields unchanged.
					if (naviPath == null) {
						return;
					}
					naviPath.getCoordList();
					mRouteOverLay.setRouteInfo(naviPath);// 设置导航路径规划信息
					mRouteOverLay.addToMap();
					// 缩放地图到合适视角
					mRouteOverLay.zoomToSpan();
					// 路线规划成功，开始自动播报天气
					isNav = 1;
					// Metres become kilometres, truncated to one decimal: 123456 m gives 123.456,
					// then 1234, then 123.4.
					double allLenth = naviPath.getAllLength() / (double) 1000;
					allLenth = ((int) (allLenth * 10)) / (double) 10;
					int allTime = naviPath.getAllTime();
					// Seconds are rounded up to whole minutes: 3601 s gives (3601+59)/60 = 61.
					allTime = (allTime + 59) / 60;
					// Sends the route coordinates and trip minutes. naNevigationInfoListener
					// receives the weather along the route and shows the route page.
					TrafficService
							.getNevigation(
									mAmapNavi.getNaviPath().getCoordList(),
									allTime, naNevigationInfoListener);
					if (weathHandler != null) {
						weathHandler.removeCallbacks(new Runnable() {
							
							@Override
							public void run() {
							}
						});
					}
					// Cancels the previous route's pending broadcast runnable and stops any
					// current speech before the new five-minute cycle starts.
					if (weathHandler != null && runnable != null) {
						weathHandler.removeCallbacks(runnable);
						ttsManager.stopSpeaking();
					}
					autoPlayWeatherMsg();
					// The toll cost is shown next to the rounded distance and minutes.
					int tollCost =  naviPath.getTollCost();
					lineDistance.setText(String.valueOf(allLenth));
					lineTime.setText(String.valueOf(allTime));
					lineMoney.setText(String.valueOf(tollCost));
				}

				@Override
				public void onCalculateRouteFailure(int arg0) {
					// Dismisses the dialog and shows a toast; the trip fields keep the previous
					// route's values.
					dissmissProgressDialog();
					Toast.makeText(getApplicationContext(), "路径规划出错",
							Toast.LENGTH_LONG).show();
				}

				@Override
				public void notifyParallelRoad(int arg0) {

				}

				@Override
				public void onArriveDestination() {

				}

				@Override
				public void OnUpdateTrafficFacility(
						AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
				}

				@Override
				public void OnUpdateTrafficFacility(
						AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfo) {

				}

				@Override
				public void OnUpdateTrafficFacility(
						TrafficFacilityInfo trafficFacilityInfo) {
				}

				@Override
				public void showCross(AMapNaviCross aMapNaviCross) {
				}

				@Override
				public void hideCross() {
				}

				@Override
				public void showLaneInfo(AMapLaneInfo[] laneInfos,
						byte[] laneBackgroundInfo, byte[] laneRecommendedInfo) {

				}

				@Override
				public void hideLaneInfo() {
				}

				@Override
				public void onCalculateMultipleRoutesSuccess(int[] paths) {

				}

				@Override
				public void onArrivedWayPoint(int index) {
				}

				@Override
				public void updateAimlessModeCongestionInfo(
						AimLessModeCongestionInfo arg0) {

				}

				@Override
				public void updateAimlessModeStatistics(AimLessModeStat arg0) {

				}

				@Override
				public void onArriveDestination(AMapNaviStaticInfo info) {

				}

				@Override
				public void onArriveDestination(NaviStaticInfo info) {

				}


				/**
				 * 获取当前路段名称
				 * */
				private String getRoadName(String oname) {
					return BCConvert.qj2bj(oname).replaceAll("[一-龥]", "");
				}
			};
		}
		return mAmapNaviListener;
	}

	/**
	 * 显示进度条
	 */
	private void showProgressDialog() {
		// One dialog is reused. Its settings are reapplied on each show, and the back key can
		// cancel it.
		if (progDialog == null) {
			progDialog = new ProgressDialog(this);
		}
		progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER); // 设置进度条的形式
		progDialog.setIndeterminate(false); // 设置ProgressDialog 的进度条是否不明确
		progDialog.setCancelable(true); // 设置ProgressDialog 是否可以按退回按键取消
		progDialog.setMessage("正在获取数据");
		progDialog.show();
	}

	/**
	 * 隐藏进度条
	 */
	private void dissmissProgressDialog() {
		// Any exception thrown by dismiss is printed and ignored.
		try {
			if (progDialog != null) {
				progDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	private SearchFragmentListener searchFragmentListener = new SearchFragmentListener() {
		@Override
		public void selectExpressway(List<RoadInfo> list, int level) {
			framgentlayout.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			// Level 0 restores the province view, but only if selected polylines were drawn. Any
			// other level clears the province overlay and draws the given sections.
			if(level == 0){
				if (polylines != null && polylines.size() > 0) {
					for (Polyline p : polylines) {
						p.remove();
					}
					polylines.clear();
					trafficMapController.showZjTraffic();
				}
			}else {
				trafficMapController.removeTraffic();
				showSelectRoad(list);
			}
			trafficTitle.setVisibility(View.VISIBLE);
		}
	};
	private DestinationFragmentListener destinationFragmentListener = new DestinationFragmentListener() {
		@Override
		public void selectDestination(List<NaviLatLng> slist,
				List<NaviLatLng> elist) {
			framgentlayout.setVisibility(View.GONE);
			showProgressDialog();
			mapView.setVisibility(View.VISIBLE);
			// A null start or end list falls back to the current-location list. The copies kept
			// below let the option radios recompute the same trip.
			if(slist == null){
				slist = mLocationPoints;
			}
			if (elist == null) {
				elist = mLocationPoints;
			}
			mStartPoints.clear();
			mEndPoints.clear();
			mStartPoints.addAll(slist);
			mEndPoints.addAll(elist);
			boolean flag = mAmapNavi.calculateDriveRoute(slist, elist, null,
					AMapNavi.DrivingDefault);
			// A false return only shows a toast; success or failure otherwise arrives through the
			// navigation listener.
			if (!flag) {
				Toast.makeText(getApplicationContext(), "路线计算失败,检查参数情况",
						Toast.LENGTH_LONG).show();
			}
		}
	};

	// /////////////////////////自动播报天气
	private TrafficService.NevigationInfoListener naNevigationInfoListener = new NevigationInfoListener() {
		@Override
		public void onSuccess(List<NavigationInfo> list) {
			//获取沿路的城市天气状况
			List<NaviLatLng> listMapInfos = mAmapNavi.getNaviPath().getCoordList();
			// Requests future road info at once, so the first spoken update comes without waiting.
			// autoPlayWeatherMsg repeats it every five minutes.
			TrafficService.getFutrueRoadInfo(listMapInfos, futureRoadLineListener);
			dissmissProgressDialog();
			// Stamps the route page with the shared calendar time. Its text is also what lets
			// down_up bring the page radios back.
			naviTime.setText(calendar.get(Calendar.DAY_OF_MONTH) + "日"+ calendar.get(Calendar.HOUR_OF_DAY) + "时"
							+ calendar.get(Calendar.MINUTE) + "分");
			// The route page is appended only the first time; later routes reuse it.
			if (vPager.getChildCount() < 2 && viewList.size() < 2) {
				viewList.add(viewNaView);
				pagerAdapter.notifyDataSetChanged();
			}
			vPager.setVisibility(View.VISIBLE);
			downUpBt.setVisibility(View.VISIBLE);
			downUpBt.setImageResource(R.drawable.close);
			// Switches to the route page and checks radio child 1 to match it.
			vPager.setCurrentItem(1);
			selectRadioGroup.setVisibility(View.VISIBLE);
			selectRadioGroup.check(1);
			listTitle.setVisibility(View.GONE);
			naviTime.setVisibility(View.VISIBLE);
			if (selectRadioGroup != null) {
				RadioButton rb = ((RadioButton) selectRadioGroup.getChildAt(1));
				rb.setChecked(true);
			}
			// A null list leaves the previous city strip in place.
			if (list != null) {
				addNaviLayoutGroup(list);
			}
		}
	};

	private TrafficService.FutureRoadLineListener futureRoadLineListener = new FutureRoadLineListener() {
		@Override
		public void onFutureRoadLineSuccess(List<FutureRoadInfo> list) {
			// An empty result returns without speaking.
			if (list == null || list.isEmpty()) {
				return;
			}
			// Each description is followed by "，": for example, "A" and "B" give "A，B，".
			StringBuffer text = new StringBuffer();
			Iterator<FutureRoadInfo> it = list.iterator();
			while(it.hasNext()){
				FutureRoadInfo f = it.next();
				text.append(f.getDescription());
				text.append("，");
			}
			// The text is queued with playText before startSpeaking is called.
			ttsManager.playText(text.toString());
			// 开始播报
			ttsManager.startSpeaking();
		}
	};
	/**
	 * Each message schedules the next broadcast, which closes the loop with the runnable in
	 * autoPlayWeatherMsg.
	 */
	private Handler weathHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			autoPlayWeatherMsg();
		}

	};
	/**
	 * 是否导航中的标识
	 */
	private int isNav = 0;

	
	/**
	 * 每隔一段时间播放天气状况
	 */
	private void autoPlayWeatherMsg() {
		// The runnable fires after 1000*60*5 = 300000 ms. It fetches future road info for the
		// current path and, while isNav is 1, sends a message whose handler calls this method
		// again. The broadcast therefore repeats every five minutes until isNav is 0 or the
		// callbacks are removed.
		runnable = new Runnable() {
			@Override
			public void run(){
				try {
					//获取沿路的城市天气状况
					List<NaviLatLng> listMapInfos = mAmapNavi.getNaviPath().getCoordList();
					TrafficService.getFutrueRoadInfo(listMapInfos, futureRoadLineListener);
					if(isNav == 1){
						weathHandler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					// If an exception is thrown, for example when there is no current path, it is
					// printed and no message is sent, so the loop ends.
					e.printStackTrace();
				}
			}
		};
		// 五分钟后再发送请求
		weathHandler.postDelayed(runnable, 1000 * 60 * 5);
	}

	/***
	 * 添加导航线路城市详情
	 * @param infoList
	 */
	public void addNaviLayoutGroup(List<NavigationInfo> infoList) {
		// Each city cell is a third of the display width, so 1080 px gives 360 px cells; three
		// cities fit, and the strip scrolls for the rest.
		int width = getWindowManager().getDefaultDisplay().getWidth();
		// The strip is rebuilt from scratch on every result.
		layoutGroup.removeAllViews();
		for (int i = 0; i < infoList.size(); i++) {
			NavigationInfo info = infoList.get(i);
			View view = LayoutInflater.from(this).inflate(
					R.layout.navi_city_item, null);
			TextView timeTxt = (TextView) view.findViewById(R.id.time);
			TextView cityTxt = (TextView) view.findViewById(R.id.city_name);
			TextView visTxt = (TextView) view.findViewById(R.id.vis_text);
			TextView tempTxt = (TextView) view.findViewById(R.id.temp);
			// The first entry with no area or no temperature adds one blank cell and ends the
			// loop, so no later entries are shown.
			if (AppMethod.isEmpty(info.getArea())
					|| AppMethod.isEmpty(info.getTemp())) {
				timeTxt.setText("");
				cityTxt.setText("");
				visTxt.setVisibility(View.GONE);
				tempTxt.setText("");
				((TextView) view.findViewById(R.id.weather_des)).setText("");
				layoutGroup.addView(view);
				break;
			}
			TextView weatherDesTxt = (TextView) view
					.findViewById(R.id.weather_des);
			// The first cell hides view_line2 and view_dash2, and the last hides view_line1,
			// view_dash1 and the visibility text. A one-entry list gets the start style because i
			// == 0 is checked first.
			if (i == 0) {
				view.findViewById(R.id.view_line2).setVisibility(View.GONE);
				view.findViewById(R.id.view_dash2).setVisibility(View.GONE);
				cityTxt.setBackgroundResource(R.drawable.start_shape_fillet);
			} else if ((i == infoList.size() - 1)) {
				view.findViewById(R.id.view_line1).setVisibility(View.GONE);
				view.findViewById(R.id.view_dash1).setVisibility(View.GONE);
				cityTxt.setBackgroundResource(R.drawable.end_shape_fillet);
				visTxt = (TextView) view.findViewById(R.id.vis_text);
				visTxt.setVisibility(View.GONE);
			} else {
				cityTxt.setBackgroundResource(R.drawable.middle_shape_fillet);
			}
			if (info != null) {
				timeTxt.setText(info.getTime() + "");
				cityTxt.setText(info.getArea() + "");
				// A null visibility hides the visibility text instead of showing an empty label.
				if (info.getVis() == null) {
					visTxt.setVisibility(View.GONE);
				} else {
					visTxt.setText("能见度" + info.getVis());
				}
				// Any ℃ is removed and then exactly one is added back: "12℃" becomes "12℃℃", then
				// "12", then "12℃"; "12" becomes "12℃".
				tempTxt.setText((info.getTemp() + "℃").replace("℃", "") + "℃");
				weatherDesTxt.setText(info.getWeatherType());
			}
			RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.center_layout);
			view.setLayoutParams(new LinearLayout.LayoutParams(
					(width / 3), LinearLayout.LayoutParams.WRAP_CONTENT));
			layoutGroup.addView(view);
		}
	}

	
	/**
	 * 交通流量图例的监听
	 */
	private ColorBatchListener colorBatchListener = new ColorBatchListener() {
		@Override
		public void onSuccess(List<ColorBatch> list) {
			// A null or empty result is ignored, and the current legend stays.
			if (list == null || list.size() <= 0) {
				return;
			}
			// The legend is built before the reverse, because Collections.reverse changes this
			// same list. cList receives the reversed order for the adapter.
			showColorBatchMore(colorLayout, list);
			cList.clear();
			Collections.reverse(list);
			cList.addAll(list);
		}
	};
	
	
	/**
	 * Builds two vertical columns, one of colour swatches and one of names. Each item is inserted
	 * at index 0, so the last colour in colorList appears at the top. removeAllViews lets repeated
	 * calls replace the old legend.
	 */
	public void showColorBatchMore(LinearLayout linearLayout, List<ColorBatch> colorList) {
		Context context = linearLayout.getContext();
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout ll1 = new LinearLayout(linearLayout.getContext());
		LinearLayout ll2 = new LinearLayout(context);
		LinearLayout.LayoutParams layParams;
		ll1.setOrientation(LinearLayout.VERTICAL);
		ll2.setOrientation(LinearLayout.VERTICAL);
		// 14dp 转换成px
		int width = UnitChange.dipToPx(14, mapView.getContext());
		int height = width / 1;
		layParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layParams.bottomMargin = 0;
		layParams.topMargin = 0;
		linearLayout.removeAllViews();// 清空所有子项，重新填充
		layParams.gravity = Gravity.BOTTOM;
		linearLayout.setPadding(5, 14, 5, 14);
		linearLayout.setBackgroundColor(Color.argb(51, 0, 166, 243));
		ll2.setLayoutParams(layParams);
		ll1.setLayoutParams(layParams);
		LinearLayout.LayoutParams param11 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, height);
		LinearLayout.LayoutParams param21 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, width);
		param11.gravity = Gravity.BOTTOM;
		param21.gravity = Gravity.BOTTOM;
		int i = 0;
		for (ColorBatch colorBatch : colorList) {
			TextView v1 = new TextView(this);
			int color = Color.argb(colorBatch.getAlpha(),
					colorBatch.getRed(), colorBatch.getGreen(),
					colorBatch.getBlue());
			ColorDrawable d = new ColorDrawable(color);
			// Each swatch is 10 dp wide and as tall as the 14 dp row height computed above.
			d.setBounds(0, 0, UnitChange.dipToPx(10, this), height);		
			v1.setCompoundDrawables(d, null, null, null);
			v1.setPadding(1, 9, 1, 9);
			v1.setLayoutParams(param11);
			ll1.addView(v1, 0);
			if(i % 1 == 0){
				TextView v2 = new TextView(this);
				v2.setTextColor(Color.WHITE);
				v2.setLayoutParams(param21);
				v2.setText(colorBatch.getName());
				v2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
				v2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
				ll2.addView(v2, 0);
			}
			i++;
		}
		linearLayout.addView(ll1);
		linearLayout.addView(ll2);
	}

	
	/**
	 * 获取所有的路况路段，方便后面取得点显示地图导航路线
	 * */
	public List<RoadInfo> getAllRoadList() {
		// Returns a new list holding the same RoadInfo objects, so callers cannot change roadList
		// itself.
		List<RoadInfo> nList = new ArrayList<RoadInfo>();
		nList.clear();
		nList.addAll(roadList);
		return nList;
	}

	/**
	 * 点击路况路段，地图显示信息
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Does nothing until roadList has data. position indexes the filtered data list.
		if (roadList == null || roadList.size() < 1) {
			return;
		}
		RoadInfo info = data.get(position);
		List<RoadInfo> lishInfos = new ArrayList<RoadInfo>();
		for(int i=0;i<roadList.size();i++){
			RoadInfo infos = roadList.get(i);
			//筛选出相同的路段
			if(info.getiLevel() != infos.getiLevel()){
				continue;
			}
			try{
				if(!info.getCode().equals(infos.getCode()) ||
						!info.getCityName().equals(infos.getCityName()) || 
						!info.getCountyName().equals(infos.getCountyName())){
						continue;
				}
			}catch(Exception e){
				continue;
			}
			lishInfos.add(infos);
		}
		// The province overlay is cleared before the matching sections are drawn.
		trafficMapController.removeTraffic();
		showSelectRoad(lishInfos);
	}

	
	/**
	 * 在地图上显示选中的路段，按等级分段着色
	 */
	public void showSelectRoad(List<RoadInfo> roadList) {
		// Collapses the pager and fragment area so the drawn sections are visible.
		downUpBt.setImageResource(R.drawable.open);
		vPager.setVisibility(View.GONE);
		framgentlayout.setVisibility(View.GONE);
		List<LatLng> pointList;
		PolylineOptions lineOption;
		Location loc = new Location("");
		RoadPoint centerPoint = null;
		// The polylines list is created the first time. Otherwise the earlier lines are removed
		// from the map before new ones are drawn.
		if (polylines == null || polylines.isEmpty()) {
			polylines = new ArrayList<Polyline>();
			polylines.clear();
		} else {
			for (Polyline p : polylines) {
				p.remove();
			}
		}
		for (int i = 0 ;i< roadList.size() ;i++){
			RoadInfo info = roadList.get(i);
			// Each RoadPoint array becomes one or more polylines, split wherever the level
			// changes. The point where the level changes ends one piece and starts the next,
			// leaving no gap: levels 1,1,2,2 give p0 to p2 and p2 to p3.
			for (int j = 0; j < info.getList().size(); j++) {
				RoadPoint[] roadPoints = info.getList().get(j);
				pointList = new ArrayList<LatLng>();
				lineOption = new PolylineOptions();
				int iLevel = 0;
				for (int k = 0; k < roadPoints.length; k++) {
					if (k == 0) {
						iLevel = roadPoints[k].getiLevel();
					}
					loc.setLatitude(roadPoints[k].getLatitude());
					loc.setLongitude(roadPoints[k].getLongitude());
					loc = BaseAppMothod.mercatroToLocation(loc);
					pointList.add(new LatLng(loc.getLatitude(), loc
							.getLongitude()));
					if (iLevel != roadPoints[k].getiLevel()) {
						lineOption.addAll(pointList);
						polylines.add(aMap.addPolyline(lineOption));
						lineOption = new PolylineOptions();
						pointList = new ArrayList<LatLng>();
						pointList.add(new LatLng(loc.getLatitude(), loc
								.getLongitude()));
						iLevel = roadPoints[k].getiLevel();
					}
					// Each point overwrites the colour, so a finished piece takes the colour of
					// the last point before the split (p1 in the example). The new piece's colour
					// comes from the point where the level changed.
					lineOption.color(roadPoints[k].getColor());
					// The centre is the middle point of the first array reached, for example index
					// 2 of 5 points; later arrays do not move it.
					if (k == roadPoints.length / 2 && centerPoint == null) {
						centerPoint = new RoadPoint();
						centerPoint.setLatitude(loc.getLatitude());
						centerPoint.setLongitude(loc.getLongitude());
					}
					// The last point flushes the remaining points, so an array of one point still
					// yields a one-point line.
					if (k == roadPoints.length - 1) {
						lineOption.addAll(pointList);
						polylines.add(aMap.addPolyline(lineOption));
					}
				}
			}
		}
		// The camera centres at zoom 8.90 only if some point was drawn; an empty list leaves the
		// camera where it is.
		if (centerPoint != null) {
			CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(
					centerPoint.getLatitude(), centerPoint.getLongitude()),
					(float) 8.90);
			aMap.moveCamera(cu);
		}
	}
}

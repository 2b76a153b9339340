/*
 * Runs a weather map screen: an ArcGIS map view holds a base layer and three graphics layers
 * (forecast shapes at 60% opacity, location markers, grid points). A boundary layer is added
 * later, and radar or cloud tile layers are inserted at index 1 when needed. onCreate builds the
 * views, the map and its listeners, then shows an intro dialog after 200 ms and asks
 * MyWeatherService for the menu. The first top-tab click starts location and loads the boundary
 * graphics once; each tab swaps a fragment into the message area and fills the second menu from
 * groups, which arrive through serviceListener. Picking a sub-menu either drives RadarView (codes
 * "Radar" or "tianqi") or calls loadData, whose results come back through serviceListener to
 * update graphics, the color bar, the title and grid points. Most callbacks share
 * currentMenuGroup, selectFileItem, micaps4/fdMicaps4, currentLocation/selectLocation and the two
 * marker ids, so the order of calls decides what is drawn.
 */
package com.melrenia.android.i_forecast.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocationClient;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.i_forecast.common.AppMothod;
import com.melrenia.android.main.common.DeviceStatusInfo;
import com.melrenia.android.i_forecast.common.ScreenShot;
import com.melrenia.android.i_forecast.domain.AreaName;
import com.melrenia.android.i_forecast.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.i_forecast.fragment.AutomaticStationFragment;
import com.melrenia.android.i_forecast.fragment.I_RadarFragment;
import com.melrenia.android.i_forecast.fragment.I_ShareInfoFragment;
import com.melrenia.android.i_forecast.fragment.I_ShareInfoFragment2;
import com.melrenia.android.i_forecast.fragment.RadarFragment;
import com.melrenia.android.i_forecast.layer.CustomRadarMapLayer;
import com.melrenia.android.i_forecast.layer.SalliteCloudLayer;
import com.melrenia.android.i_forecast.service.I_RankingRainService;
import com.melrenia.android.i_forecast.service.MyWeatherService;
import com.melrenia.android.i_forecast.service.SelectCityService;
import com.melrenia.android.i_forecast.view.DialogUtil;
import com.melrenia.android.i_forecast.view.I_ForecastDialogView;
import com.melrenia.android.i_forecast.view.iforcast.IForcastSearchLocationAutomaticView;
import com.melrenia.android.i_forecast.view.map.I_TopMenuView;
import com.melrenia.android.i_forecast.view.map.MapTitleView;
import com.melrenia.android.i_forecast.view.map.RadarView;
import com.melrenia.android.i_forecast.view.map.SecondMenuView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.myweatherplugin.common.LocationUtil;
import com.melrenia.android.myweatherplugin.domain.FileItem;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

/**
 * The activity implements these listener interfaces itself, so view clicks, map long presses,
 * dialog address callbacks, title play controls, second-menu picks and fragment callbacks all
 * return to methods of this class.
 */
public class I_ForecastActivity extends FragmentActivity implements
		View.OnClickListener, OnLongPressListener,
		I_ForecastDialogView.GetAddressListener,
		MapTitleView.MapTitleViewListener, SecondMenuView.SelectSubMenuGroupListener,
		AutomaticStationFragment.AutomaticStationFragmentListener, RadarFragment.RadarFragmentListener {

	/**
	 * 定义上下文
	 */
	private Context context;

	/**
	 * 定义地图服务类
	 */
	private MyWeatherService weatherService = null;

	/**
	 * 定义地图对象
	 */
	private GIMapView mMapView;

	/**
	 * 定义地图控制
	 */
	private GIMapViewController mapViewController;

	/**
	 * 自定义底图
	 */
	private CustomMapLayer customMapLayer;

	/**
	 * Radar tile layer placed at index 1, above the base layer and below graphicsLayer.
	 * refreshCustomLayer creates it when null, removerCustomRadarLayer removes and nulls it, and
	 * saveScreenshot takes it off the map for the shot.
	 */
	private CustomRadarMapLayer customRadarMapLayer;

	/**
	 * 主菜单
	 */
	private List<MenuGroup> groups;

	/**
	 * 标题
	 */
	private MapTitleView mapTitleView;

	// 颜色标尺
	private LinearLayout courBatchLayout;

	/**
	 * 当前风力D数据
	 */
	private Micaps4 fdMicaps4 = null;
	/**
	 * Root view inflated in onCreate. secondMenuView is built on it, and goneFragmentView slides
	 * it out and hides it.
	 */
	private RelativeLayout relativeLayout;

	/**
	 * Animated together with stickIv by startAnim.
	 */
	private ImageView startIv;

	private ImageView stickIv;

	/**
	 * Hint text. startAnim hides it, then shows it with an animation 1.5 s later. stopAnim
	 * animates it out and hides it after 1 s, and tapping it calls stopAnim.
	 */
	private TextView msgIv;

	/**
	 * 当前选中菜单
	 */
	private MenuGroup currentMenuGroup;
	// 进度窗口
	private Dialog progressDialog;

	/**
	 * Created once and reused across tab clicks and long presses. Each time it is refreshed
	 * through showMsgInfo with the current selected location.
	 */
	private AutomaticStationFragment automaticStationFragment;
	/**
	 * A new instance is built on every share tab click.
	 */
	private I_ShareInfoFragment i_ShareInfoFragment;

	/**
	 * Container for RadarFragment. Its on-screen rectangle sets the map area requested for radar
	 * images in showRadarFragment.
	 */
	private LinearLayout fragmentContentLayout;

	/**
	 * Shown as a dialog fragment under the tag "dialog", which getIShareInfoFragment2 uses to find
	 * and remove the previous one.
	 */
	private I_ShareInfoFragment2 i_ShareInfoFragment2;

	/**
	 * Receives the reverse-geocoded address through handler.
	 */
	private EditText addressEditText;// 搜索地址栏

	/**
	 * Created on the first run of showIMsg and reused afterwards.
	 */
	private I_ForecastDialogView i_ForecastDialogView;

	/**
	 * The two layouts are toggled against each other: onStartView shows the search bar, while tab
	 * clicks and location picks hide it and show the icon row.
	 */
	private RelativeLayout rl_searchLayout, relativeLayout_icon;// 搜索定位

	/**
	 * Rebuilt on every onStartView call.
	 */
	private IForcastSearchLocationAutomaticView iForcastSearchLocationAutomaticView;

	private SecondMenuView secondMenuView;
	// 图形layer
	private GraphicsLayer graphicsLayer;

	/**
	 * Holds at most one current-location marker (markerId) and one selected-place marker
	 * (selectId).
	 */
	private GraphicsLayer markerLayer;

	/**
	 * Created on first use in loadSeaArea. It is added after the other layers, so it draws above
	 * them.
	 */
	private GraphicsLayer boundLayer;

	/**
	 * Shared by onGridpoint, which clears the whole layer, and showWindGridPoint, which removes
	 * only the ids kept in windIds.
	 */
	private GraphicsLayer gridpointLayer;

	/**
	 * Replaced by a new instance on each radar tab click.
	 */
	private I_RadarFragment i_RadarFragment;

	/**
	 * Created once in showRadarFragment and reused.
	 */
	private RadarFragment radarFragment;

	/**
	 * Dismissed and set to null whenever loadData starts a new request.
	 */
	private PopupWindow popupWindow;

	/**
	 * Device position. It is set by the location client callback, by showCurrentLocation, and 5 s
	 * after locationService from the stored "loc" value.
	 */
	private Location currentLocation;

	/**
	 * Grid data for the current file. refreshGridPoint draws nothing while it is null, and it is
	 * reset on every new load or file change.
	 */
	private Micaps4 micaps4;

	/**
	 * Top tab group. Its background image is swapped per tab, and the intro dialog is shown
	 * against it.
	 */
	private RadioGroup ll_title;

	/**
	 * 选中的位置
	 */
	private Location selectLocation;

	/**
	 * Only 0 or 1; the location button flips it between zooming to the device and zooming out.
	 */
	private int selectLoc = 0;
	/**
	 * 定位点位id
	 */
	private int markerId = -1;
	/**
	 * 选中位置id
	 */
	private int selectId = -1;

	/**
	 * Created on the first call to getRadarView and kept. selectFileitem uses its existence to
	 * decide whether radar tiles are redrawn.
	 */
	private RadarView radarView;

	private I_TopMenuView topMenuView;

	/**
	 * Time title bar. Only the radar tab makes it visible; the other tabs hide it.
	 */
	private LinearLayout ll_radarLayout;

	/**
	 * Host for the tab fragments; tabs without a fragment hide it.
	 */
	private LinearLayout ll_msgLayout;

	/**
	 * 当前显示文件
	 */
	private FileItem selectFileItem;

	/**
	 * Replaced on every locationService call after destroying the previous one.
	 */
	private AMapLocationClient locationClient;

	/**
	 * Stays true after the first location fix, so later fixes update currentLocation without
	 * redrawing the marker from this callback.
	 */
	private boolean isShowLocation = false;

	/**
	 * Makes initIForecast run only on the first top-menu click.
	 */
	private boolean isLoad = false;

	/**
	 * Overwritten in loadData from the stored "select_binary" value before the group's subtype is
	 * set.
	 */
	private MenuGroup.DataType dataType = MenuGroup.DataType.binary1;

	/**
	 * Written on the geocoding thread and read on the UI thread by handler, which only happens
	 * after message 0 is sent.
	 */
	private String result = null;

	/**
	 * Built while the activity is constructed on the main thread, so handleMessage runs there and
	 * may touch views. Message 0 copies result into the address field.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				addressEditText.setText(result);
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Cloud tile layer created by refreshCustomLayer when the type is "weather". It is also placed
	 * at index 1 and removed by removerCustomRadarLayer.
	 */
	SalliteCloudLayer salliteCloudLayer;

	/**
	 * The views are looked up before initMap and ClickListener use mMapView, and before
	 * initTopMenuView uses ll_title and relativeLayout_icon. The menu request in initMapTitleView
	 * comes last.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		context = getApplicationContext();
		relativeLayout = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.i_forecast_layout, null);
		setContentView(relativeLayout);
		initView();
		ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
		initMap();
		ClickListener();
		initTopMenuView();// 图层，预报等
		showIMsg();
		initMapTitleView();
	}

	/**
	 * isLoad is set first, so a click during this work does not start a second location client or
	 * add the fishery graphics twice.
	 */
	private void initIForecast() {
		isLoad = true;
		locationService();
		loadSeaArea();
	}

	/**
	 * Posted 200 ms later on the main thread. The dialog is created once, but its listener is
	 * registered again on each run.
	 */
	private void showIMsg() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				if (i_ForecastDialogView == null) {
					i_ForecastDialogView = new I_ForecastDialogView(
							I_ForecastActivity.this);
				}

				i_ForecastDialogView
						.getAddressLocationListener(I_ForecastActivity.this);
				i_ForecastDialogView.show(ll_title);

			}
		}, 200);

	}

	/**
	 * Every button here uses the activity as its click listener, so all of them go through
	 * onClick's switch on view id.
	 */
	private void initView() {
		addressEditText = (EditText) findViewById(R.id.address_et_id);
		mMapView = (GIMapView) findViewById(R.id.map_iforecast);
		relativeLayout_icon = (RelativeLayout) findViewById(R.id.i_relativeLayout1);
		rl_searchLayout = (RelativeLayout) findViewById(R.id.location_layout);
		fragmentContentLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		ll_title = (RadioGroup) findViewById(R.id.rg_iforecast);
		stickIv = (ImageView) findViewById(R.id.i_stict_id);
		startIv = (ImageView) findViewById(R.id.i_start_id);
		im_locationbt = (ImageButton) findViewById(R.id.i_location_bt);
		im_screenshotbt = (ImageButton) findViewById(R.id.i_screenshot_bt);
		ll_msgLayout = (LinearLayout) findViewById(R.id.i_msg_layout);
		courBatchLayout = (LinearLayout) findViewById(R.id.i_colorLayout);
		ll_radarLayout = (LinearLayout) findViewById(R.id.time_title_layout);
		msgIv = (TextView) findViewById(R.id.i_alert_msg_id);
		msgIv.setOnClickListener(this);
		startIv.setOnClickListener(this);
		stickIv.setOnClickListener(this);
		ll_title.setOnClickListener(this);
		im_locationbt.setOnClickListener(this);
		im_screenshotbt.setOnClickListener(this);
	}

	// 初始化地图
	private void initMap() {
		// Layer order decides what is drawn on top: base map, forecast shapes, markers, then grid
		// points. The boundary layer goes on top later, and tile layers are inserted at index 1.
		customMapLayer = new CustomMapLayer();
		mMapView.setExtent(customMapLayer.getExtent());
		mMapView.addLayer(customMapLayer);
		markerLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		graphicsLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		gridpointLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
		graphicsLayer.setOpacity(0.6f);
		mMapView.addLayer(graphicsLayer);
		mMapView.addLayer(markerLayer);
		mMapView.addLayer(gridpointLayer);
		mapViewController = new GIMapViewController(mMapView);
		// The zoom-out limit comes from the base layer, so the map cannot go past that layer's
		// coarsest scale.
		mMapView.setMinScale(customMapLayer.getMinScale());
		mapViewController.zoomInZhejian();
	}

	/**
	 * The icon row starts hidden, and onClick makes it visible on the first tab press.
	 */
	private void initTopMenuView() {
		topMenuView = new I_TopMenuView(
				findViewById(R.id.rg_iforecast));
		topMenuView.initClickListener(I_ForecastActivity.this);
		ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.hd_bg));
		relativeLayout_icon.setVisibility(View.GONE);
	}

	/**
	 * The title view and second menu are created only once. The menu groups come back later
	 * through loadMenuGroupsSuccess, the only place groups is assigned, and until then the tabs
	 * skip refreshMenu.
	 */
	private void initMapTitleView() {
		if (mapTitleView == null) {
			mapTitleView = new MapTitleView(
					findViewById(R.id.time_title_layout),
					I_ForecastActivity.this);
		}
		if (weatherService == null) {
			weatherService = new MyWeatherService(serviceListener);
		}
		weatherService.showMenuButton(I_ForecastActivity.this, "i_menu.xml");
		if (secondMenuView == null) {
			secondMenuView = new SecondMenuView(
					relativeLayout,
					I_ForecastActivity.this);
		}

	}

	/**
	 * A new Handler on the main thread hides the view 1000 ms after the out-animation starts.
	 */
	private              void stopAnim() {
		Handler mhandler = new Handler();
		Animation aa = AnimationUtils.loadAnimation(
				I_ForecastActivity.this.context,
				R.anim.out_msg_anim);
		msgIv.startAnimation(aa);
		mhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				msgIv.setVisibility(View.GONE);
			}
		}, 1000);
	}

	/**
	 * The hint is hidden at once, the two icons animate, and after 1500 ms the hint is shown again
	 * with its own animation.
	 */
	private void startAnim() {
		Handler mhandler = new Handler();
		msgIv.setVisibility(View.GONE);
		Animation aa = AnimationUtils.loadAnimation(I_ForecastActivity.this.context,
				R.anim.star_anim);
		startIv.startAnimation(aa);
		aa = AnimationUtils.loadAnimation(I_ForecastActivity.this.context,
				R.anim.stict_anim);
		stickIv.startAnimation(aa);
		mhandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				msgIv.setVisibility(View.VISIBLE);
				Animation aa = AnimationUtils.loadAnimation(
						I_ForecastActivity.this.context,
						R.anim.msg_anim);
				msgIv.startAnimation(aa);

			}
		}, 1500);

	}

	/**
	 * A long-pressed or searched place takes priority over the device position. The result is null
	 * when neither is known.
	 */
	public Location getSelectLocation() {
		if (selectLocation != null)
			return selectLocation;
		else
			return currentLocation;
	}

	/**
	 * 标题菜单
	 */
	@SuppressLint("NewApi")
	@Override
	public void onClick(View view) {
		// Every click shows the icon row and hides the search bar, and the first click also runs
		// initIForecast.
		relativeLayout_icon.setVisibility(View.VISIBLE);
		rl_searchLayout.setVisibility(View.GONE);
		if (!isLoad) {
			initIForecast();
		}
		switch (view.getId()) {
		case R.id.automatic_station:
			stopAnim();
			removeColorBatch();
			if (groups == null || groups.isEmpty()) {
			}
			getAutomaticStationFragment();
			removerCustomRadarLayer();
			msgIv.setText("点击“雷达”步骤\n让先进的雷达帮您做个分析吧");
			startAnim();
			break;
		case R.id.i_alert_msg_id:
			stopAnim();
			break;
		case R.id.radar:// 雷达等
			stopAnim();
			removerCustomRadarLayer();
			getIRadarFragment();
			removeColorBatch();
			ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation2));
			if (groups != null && !groups.isEmpty()) {
				// Tabs read fixed entries of groups: 0 for automatic stations, 1 for radar, 2 for
				// precipitation and 3 for the weather map.
				refreshMenu(groups.get(1).getSubMenuGroups());
			}
			msgIv.setText("点击播放按钮，看未来1小时是否要下雨");
			startAnim();
			break;
		case R.id.share_rbt:// 分享图片
			relativeLayout_icon.setVisibility(View.GONE);
			getIShareInfoFragment();
			ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation5));
			removerCustomRadarLayer();
			removeColorBatch();
			break;
		case R.id.weather_map:// 天气图
			stopAnim();
			getWeather();
			ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation4));
			if (groups != null && !groups.isEmpty()) {
				refreshMenu(groups.get(3).getSubMenuGroups());
			}
			removerCustomRadarLayer();
			removeColorBatch();
			msgIv.setText("点击\"截屏\"“分享”步骤\n选择预报时段，分享给您关心的人吧");
			startAnim();
			break;
		case R.id.precipitation_diagram:// 降水图
			stopAnim();
			getIRankingRainFragment();
			ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation3));
			if (groups != null && !groups.isEmpty())
				refreshMenu(groups.get(2).getSubMenuGroups());
			removerCustomRadarLayer();
			removeColorBatch();
			msgIv.setText("点击\"截屏\"并“分享”步骤\n选择预报时段，分享给您关心的人吧");
			startAnim();
			break;
		case R.id.i_screenshot_bt:
			// colorBatchs stays null until the first color bar list arrives, so before that the
			// button only shows a toast.
			if (colorBatchs != null) {
				saveScreenshot();
			} else {
				Toast.makeText(this, "截图失败,等待色标加载..", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.i_location_bt:
			locationService();
			// selectLoc toggles the button. The first press zooms to the current location at
			// resolution index 14 and clears any selection, and the next press returns to the
			// Zhejiang extent.
			if (currentLocation != null && selectLoc == 0) {
				selectLoc = 1;
				Point point = AgsTools.locationToMercator(currentLocation);
				mMapView.zoomToResolution(point,
						customMapLayer.resolutions[14]);
				selectLocation = null;
				showLocationInfo(currentLocation);
			} else {
				selectLoc = 0;
				mapViewController.zoomInZhejian();
			}
			break;
		default:
			startAnim();
			break;
		}
	}

	/**
	 * A supplied location is drawn as the device marker; with null, an asynchronous lookup is
	 * started and draws it when done.
	 */
	@Override
	public void onRefresh(Location location) {
		if (location != null) {
			showCurrentLocation(location);
		} else {
			getLocation();
		}

	}

	/**
	 * Shows the shared progress dialog, which the UI-thread block at the end dismisses.
	 */
	private void saveScreenshot() {
		showPrograssBar();
		// For radar, the radar layer comes off and the map is tagged with the file's time
		// before the shot. The shot runs off the UI thread, and the layer, toast and dialog
		// dismissal go back to it.
		final CustomRadarMapLayer radarLayer = "Radar".equals(currentMenuGroup.getCode())
				? customRadarMapLayer : null;
		if ("Radar".equals(currentMenuGroup.getCode())) {
			if (radarLayer != null)
				mMapView.removeLayer(radarLayer);
			if (selectFileItem != null)
				mMapView.setTag(selectFileItem.getDateTime());
		}
		new Thread() {
			public void run() {
				// An empty title is passed when no file has been selected yet.
				ScreenShot.mapViewShoot(mMapView, courBatchLayout,
						selectFileItem == null ? "" : selectFileItem.getTitle());
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The layer is added back only if it is still the current radar layer. If
						// a tab switch removed or replaced it during the shot, the old one stays
						// off the map.
						if (radarLayer != null && radarLayer == customRadarMapLayer)
							mMapView.addLayer(radarLayer, 1);
						Toast.makeText(I_ForecastActivity.this, "图片已保存",
								Toast.LENGTH_SHORT).show();
						dismissProgressDialog();
					}
				});
			};
		}.start();
	}

	/**
	 * 自动站
	 */
	public void getAutomaticStationFragment() {
		// Group 0's children are passed only when groups has loaded. The listener is set on every
		// call because the same instance is reused.
		ll_title.setBackgroundDrawable(getResources().getDrawable(R.drawable.navigation1));
		ll_radarLayout.setVisibility(View.GONE);
		if (automaticStationFragment == null) {
			automaticStationFragment = new AutomaticStationFragment();
		}
		automaticStationFragment.showMsgInfo(getSelectLocation());

		if (groups != null && groups.size() > 0)
			automaticStationFragment.setMenuGroups(groups.get(0)
					.getSubMenuGroups());
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.i_msg_layout, automaticStationFragment);
		ll_msgLayout.setVisibility(View.VISIBLE);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
		ft.commit();
		automaticStationFragment
				.setAutomaticStationFragmentListener(I_ForecastActivity.this);
	}

	/**
	 * 雷达fragment
	 */
	public void getIRadarFragment() {
		// setTimeTitleLayout runs on the old title view before a new MapTitleView is built on the
		// same layout, and later calls go to the new object.
		ll_radarLayout.setVisibility(View.VISIBLE);
		mapTitleView.setTimeTitleLayout(0);
		i_RadarFragment = new I_RadarFragment();
		mapTitleView = new MapTitleView(
				findViewById(R.id.time_title_layout),
				I_ForecastActivity.this);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.i_msg_layout, i_RadarFragment);
		ll_msgLayout.setVisibility(View.VISIBLE);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
		ft.commit();

	}

	/**
	 * 降雨排名
	 */
	public void getIRankingRainFragment() {
		// This tab opens no fragment; it only hides the message area and the time bar.
		ll_radarLayout.setVisibility(View.GONE);
		mapTitleView.setTimeTitleLayout(0);
		ll_msgLayout.setVisibility(View.GONE);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
	}

	/**
	 * 天气图
	 */
	public void getWeather() {
		// Like the precipitation tab, this only hides the time bar and the message area.
		ll_radarLayout.setVisibility(View.GONE);
		ll_msgLayout.setVisibility(View.GONE);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
	}

	/**
	 * 分享图片
	 */
	public void getIShareInfoFragment() {
		// The fragment gets the selected location, or the device location if none. When it
		// delivers its forecast rows, the share list dialog opens.
		ll_radarLayout.setVisibility(View.GONE);
		ll_msgLayout.setVisibility(View.VISIBLE);
		i_ShareInfoFragment = new I_ShareInfoFragment();
		i_ShareInfoFragment.setLocation(getSelectLocation());
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.i_msg_layout, i_ShareInfoFragment);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
		ft.commit();
		i_ShareInfoFragment
				.setIShareInfoFragmentLister(new I_ShareInfoFragment.IShareInfoFragmentLister() {

					@Override
					public void getForcastDatas(List<ForcastTableData> data) {
						getIShareInfoFragment2(data);
					}
				});
	}

	/**
	 * 分享列表
	 */
	public void getIShareInfoFragment2(List<ForcastTableData> datas) {
		// Any earlier fragment tagged "dialog" is removed in the same transaction, and show
		// commits it with the new one. Adding to the back stack lets Back close the dialog.
		FragmentTransaction f = getSupportFragmentManager()
				.beginTransaction();
		// Create and show the dialog.
		Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
		if (prev != null) {
			f.remove(prev);
		}
		f.addToBackStack(null);
		// 更新fragment
		i_ShareInfoFragment2 = new I_ShareInfoFragment2();
		i_ShareInfoFragment2.initdata(datas);
		ll_msgLayout.setVisibility(View.VISIBLE);
		i_ShareInfoFragment2.setStyle(R.style.iforcast_dialog,
				R.style.iforcast_dialog);
		ll_msgLayout.setBackgroundResource(R.color.transparent);
		i_ShareInfoFragment2.show(f, "dialog");
	}

	/**
	 * The result is drawn as the device marker through showCurrentLocation.
	 */
	public void getLocation() {
		AsyncLocationLoader asyncLocationLoader = new AsyncLocationLoader();
		asyncLocationLoader.loadLocation(this,
				new AsyncLocationLoader.LocationCallback() {
					@Override
					public void locationLoaded(Location location) {
						showCurrentLocation(location);
					}
				});
	}

	/**
	 * Replaces the device marker. The symbol is offset by half its intrinsic height, for example
	 * 20 for a 40-pixel icon, and the new id goes into markerId so the next call removes it.
	 */
	private void showCurrentLocation(Location location) {
		currentLocation = location;
		Drawable symbol = getResources().getDrawable(R.drawable.mark_small);
		// オーバーレイのアイコン
		PictureMarkerSymbol pSymbol = new PictureMarkerSymbol(symbol);
		pSymbol.setOffsetY(symbol.getIntrinsicHeight() / 2);
		Graphic graphic = new Graphic(AgsTools.locationToMercator(location),
				pSymbol);
		if (markerId != -1)
			markerLayer.removeGraphic(markerId);
		markerId = markerLayer.addGraphic(graphic);
	}

	/**
	 * The selection is recorded and its marker drawn right away on the calling thread. The address
	 * lookup runs on a new thread and updates the text only if the request and parsing succeed.
	 */
	public void showSelectLocation(Location location) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				String urlString = String
						.format("http://api.map.baidu.com/geocoder/v2/?ak=%s&location=%f,%f&output=json&pois=0&coordtype=gcj02ll&latest_admin=1",
								"YOUR_BAIDU_AK", location.getLatitude(),
								location.getLongitude());
				DefaultHttpClient client = new DefaultHttpClient(
						new BasicHttpParams());
				HttpGet get = new HttpGet(urlString);
				try {
					get.setHeader("User-Agent", "Mozilla/4.5");
					HttpResponse response = client.execute(get);
					Log.d("tag",
							"statuscode = "
									+ response.getStatusLine().getStatusCode());
					JSONObject obj = JSON
							.parseObject(retrieveInputStream(response
									.getEntity()));
					// The address is read from the "result" object's "formatted_address" field.
					// Any failure along the way, including a missing field, is only logged, and
					// the address text keeps its previous value.
					obj = obj.getJSONObject("result");
					// 当前的地址
					result = obj.getString("formatted_address");
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);
				} catch (Exception e) {
					Log.e("tag", e.getMessage() + "");
				} finally {
					// Runs on success and on failure, so the request is always aborted once the
					// thread finishes.
					get.abort();
				}
			}
		}).start();
		selectLocation = location;
		showLocationInfo(location, R.drawable.select_mark_small, selectId);

	}

	/**
	 * An unsupported encoding or unavailable content is only logged. Both happen before any read,
	 * so an empty string is returned in those cases.
	 */
	protected String retrieveInputStream(HttpEntity httpEntity) {
		// A negative content length means the size is unknown, so 10000 chars are used instead.
		// The loop reads until end of stream, so this value only sizes the buffers and does not
		// cap the response. A read error is thrown, so no partial text is returned.
		int length = (int) httpEntity.getContentLength();
		if (length < 0) {
			length = 10000;
		}
		StringBuffer buffer = new StringBuffer(length);
		InputStreamReader isr;
		try {
			isr = new InputStreamReader(httpEntity.getContent(), "UTF-8");
			char[] temp = new char[length];
			int count = 0;
			// Each read asks for at most length - 1 chars; with a content length of 512 that is up
			// to 511 per call. The loop ends when read returns 0 or -1.
			while ((count = isr.read(temp, 0, length - 1)) > 0) {
				buffer.append(temp, 0, count);
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("TAG", e.getMessage());
		} catch (IllegalStateException e) {
			Log.e("TAG", e.getMessage());
		} catch (IOException e) {
			Log.e("TAG", e.getMessage());
			throw new RuntimeException(e);
		}
		return buffer.toString();
	}

	/**
	 * Receives RadarView results. Color bars go to the same layout as forecast bars, and a success
	 * shows the first file; the seek-bar title picks between the cloud layer and the radar layer.
	 */
	private RadarView.RadarViewListener radarViewListener = new RadarView.RadarViewListener() {

		@Override
		public void showRadarColorBatch(List<ColorBatch> batchs) {
			if (mapViewController != null)
				mapViewController.showColorBatch(courBatchLayout, batchs);
			// Storing the list also enables the screenshot button.
			colorBatchs = batchs;
		}

		@Override
		public void onSuccess(List<FileItem> fileItems, String seekBarTitle) {
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			if (fileItems != null && fileItems.size() > 0) {
				selectFileItem = fileItems.get(0);
				refreshCustomLayer(fileItems.get(0), seekBarTitle);
			}
			if (mapTitleView != null) {
				mapTitleView.setFileItems(fileItems, 0);
			}
		}
	};

	/**
	 * Null until the first color bar arrives from either service, and never cleared afterwards.
	 */
	private List<ColorBatch> colorBatchs;

	/**
	 * Callbacks from the search view once a place is chosen or current location is asked for.
	 */
	private IForcastSearchLocationAutomaticView.TyphoonSearchLocationAutomaticViewListener typhoonSearchLocationAutomaticViewListener = new IForcastSearchLocationAutomaticView.TyphoonSearchLocationAutomaticViewListener() {
		// 搜索完毕之后
		@Override
		public void onSelectLocation(Location location) {
			// A null result means the name could not be resolved; the search bar stays open.
			if (location == null) {
				Toast.makeText(I_ForecastActivity.this, "指定地名不可用", Toast.LENGTH_SHORT).show();
				return;
			}
			showSelectLocation(location);
			// Resolution index 12 is used here, while the location button zooms to index 14.
			mMapView.zoomToResolution(AgsTools.locationToMercator(location),
					customMapLayer.resolutions[12]);
			rl_searchLayout.setVisibility(View.GONE);
			relativeLayout_icon.setVisibility(View.VISIBLE);
			msgIv.setText("点击“自动站”步骤\n让我们看看天气实况信息吧");
			startAnim();
			if (automaticStationFragment != null) {
				automaticStationFragment.showMsgInfo(location);
			}
		}

		// 搜索框 点击事件，显示当前所在位置
		@Override
		public void onCurrentLocation(Location location) {
			// A previously selected place wins. Otherwise the passed location is used, then the
			// stored device location; if all are null only a wait toast appears.
			if (selectLocation != null) {
				onSelectLocation(selectLocation);

			} else {// 当前的位置
				Location currnt = null;
				if (location == null) {
					currnt = currentLocation;
				} else {
					currnt = location;
				}
				if (currnt == null) {
					Toast.makeText(I_ForecastActivity.this, "等待定位...", Toast.LENGTH_LONG).show();
				} else {
					showCurrentLocation(currnt);
					mMapView.zoomToResolution(AgsTools.locationToMercator(currnt),
							customMapLayer.resolutions[12]);
					rl_searchLayout.setVisibility(View.GONE);
					relativeLayout_icon.setVisibility(View.VISIBLE);
					msgIv.setText("点击“自动站”步骤\n让我们看看天气实况信息吧");
					startAnim();
					if (automaticStationFragment != null) {
						automaticStationFragment.showMsgInfo(currnt);
					}
				}
			}
		}
	};

	/**
	 * Opens the search bar with a fresh search view and starts an asynchronous location lookup.
	 */
	@Override
	public void onStartView() {
		rl_searchLayout.setVisibility(View.VISIBLE);
		initSearchListener();
		getLocation();
	}

	private void initSearchListener() {
		rl_searchLayout.setVisibility(View.VISIBLE);
		iForcastSearchLocationAutomaticView = new IForcastSearchLocationAutomaticView(
				rl_searchLayout, this,
				typhoonSearchLocationAutomaticViewListener);
	}

	private ImageButton im_locationbt;

	private ImageButton im_screenshotbt;

	/**
	 * Uses the second row's rain text: "0.5mm" becomes 0.5 and gives the rain hint, while "0mm"
	 * becomes 0 and gives the no-rain hint. A parse failure is printed and leaves the hint hidden
	 * by stopAnim.
	 */
	private I_RankingRainService.RangingRainServiceListener rangingRainServiceListener = new I_RankingRainService.RangingRainServiceListener() {
		@Override
		public void onForcastHours(List<ForcastTableData> list) {
			if (list != null && list.size() > 1) {
				stopAnim();
				try {
					String temp = list.get(1).getRain();
					Log.w("rain", temp);
					temp = temp.replace("mm", "").trim();
					double status = Double.parseDouble(temp);
					if (status > 0) {
						msgIv.setText("未来1小时可能会下雨，\n点击“降水图”制作");
					} else {
						msgIv.setText("未来1小时不会下雨，\n点击“天气图”制作");
					}
					startAnim();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs for every outcome, including a null list or one with fewer than two rows.
			dismissProgressDialog();
		}
	};

	// 是否下雨
	private void isHaveRain(Location location) {
		// Falls back to the stored "loc" location. If that is null too, no request is sent and no
		// progress dialog appears.
		if (location == null) {
			location = AppConfig.getInistance(this).getLocation("loc");
		}
		if (location != null) {
			showPrograssBar();
			I_RankingRainService.requestData(location, rangingRainServiceListener);
		}
	}

	/**
	 * 加载数据
	 */
	private void loadData(MenuGroup menuGroup) {
		// stopPlay runs before currentMenuGroup is replaced, so it stops playback of the previous
		// group: for radar it restores map touch and hides the radar container.
		removeColorBatch();
		if (menuGroup == null || menuGroup.getType() == null
				|| menuGroup.getType().equals("")) {
		}
		micaps4 = null;
		// 设置播放状态
		stopPlay();
		if (menuGroup.getSubtype() != null) {
			// A stored "2" sets binary2 and subtype "binary2"; null or any other value gives
			// binary1. The subtype is only rewritten for groups that already have one.
			String subtype = AppConfig.getInistance(this).getStoreValue(
					"select_binary");
			if (subtype == null || !subtype.equals("2")) {
				this.dataType = MenuGroup.DataType.binary1;
			} else {
				this.dataType = MenuGroup.DataType.binary2;
			}
			if (this.dataType == MenuGroup.DataType.binary1) {
				menuGroup.setSubtype("binary1");
			} else if (this.dataType == MenuGroup.DataType.binary2) {
				menuGroup.setSubtype("binary2");
			}
		}
		currentMenuGroup = menuGroup;
		micaps4 = null;
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		if (weatherService == null) {
			showPrograssBar();
			weatherService = new MyWeatherService(serviceListener);
		}
		// 清理绘图层
		removeGraphicLayer();// 预报图形层、格点层
		if (mapTitleView != null)
			mapTitleView.setIndexOrder(menuGroup.getFileItemOrder());
		showPrograssBar();

		// The progress dialog stays up until onSuccessGraphics, onError or onFileDownSuccess
		// dismisses it.
		weatherService.requestData(I_ForecastActivity.this, menuGroup, "");
	}

	/**
	 * Results from MyWeatherService. They update graphicsLayer, gridpointLayer, the color bar, the
	 * title and the file list, and several redraw the markers afterwards.
	 */
	private MyWeatherService.ServiceListener serviceListener = new MyWeatherService.ServiceListener() {
		// Ids of the last wind graphics added, so the next wind draw removes only those and keeps
		// other grid graphics.
		private int[] windIds;

		// The first file of a new list becomes the selection, and the title view list starts at
		// index 0.
		@Override
		public void onFileItem(List<FileItem> items) {
			if (items != null && items.size() > 0) {
				selectFileItem = items.get(0);
				setTitle(selectFileItem, currentMenuGroup);
				if (mapTitleView != null)
					mapTitleView.setFileItems(items, 0);
			}
		}

		@Override
		public void onFileDownSuccess(String localFileName) {
			progressDialog.dismiss();
		}

		@Override
		public void onSuccessGraphics(GraphicsResult graphicsResult) {
			// Existing graphic ids are reused instead of clearing the layer. With 5 existing and 8
			// new, the first 5 are updated and 3 added; with 8 existing and 5 new, 5 are updated
			// and the last 3 ids removed; equal counts are updated in one call.
			if (graphicsResult != null && graphicsResult.getGraphics() != null) {
                Log.w("graphics", graphicsResult.getGraphics() + "");
				int[] ids = graphicsLayer.getGraphicIDs();
				Graphic[] graphics = graphicsResult.getGraphics();
				int length = graphics.length;
				if (ids == null) {
					graphicsLayer.addGraphics(graphics);
				} else if (ids.length == 0) {
					graphicsLayer.addGraphics(graphics);
				} else if (ids.length < length) {
					int i = 0;
					for (i = 0; i < ids.length; i++) {
						graphicsLayer.updateGraphic(ids[i], graphics[i]);
					}
					for (i = ids.length; i < graphics.length; i++) {
						graphicsLayer.addGraphic(graphics[i]);
					}
				} else if (ids.length > length) {// 之前点比较多，现在点比较少
					int i = 0;
					for (i = 0; i < graphics.length; i++) {
						graphicsLayer.updateGraphic(ids[i], graphics[i]);
					}
					for (i = graphics.length; i < ids.length; i++) {
						graphicsLayer.removeGraphic(ids[i]);
					}
				} else if (length == ids.length) {
					graphicsLayer.updateGraphics(ids, graphics);
				} else {
					graphicsLayer.removeAll();
					graphicsLayer.addGraphics(graphics);
				}

				selectFileItem = graphicsResult.getFileItem();
				if(selectFileItem != null){
					setTitle(selectFileItem,currentMenuGroup);
				}
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Markers are drawn again after the forecast shapes change. When a selection
				// exists, this also starts a new address lookup through showSelectLocation.
				showLocationInfo(currentLocation);
			} else {
				// A null result or null graphics array clears all forecast shapes.
				graphicsLayer.removeAll();
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		}

		@Override
		public void onError(String error) {
			// A null message skips the toast but still dismisses the dialog.
			if (error != null) {
				Toast.makeText(I_ForecastActivity.this, "异常:" + error,
						Toast.LENGTH_LONG).show();
			}
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}

		@Override
		public void onBatchSuccess(List<ColorBatch> batchs) {
			// For code "wd" the first and last labels become two spaces; with 7 entries, entries 0
			// and 6 are renamed before the bar is drawn.
			if (batchs != null && currentMenuGroup != null) {
				colorBatchs = batchs;
				if (currentMenuGroup.getCode() != null
						&& currentMenuGroup.getCode().equals("wd")
						&& batchs.size() > 0) {
					batchs.get(0).setName("  ");
					batchs.get(batchs.size() - 1).setName("  ");
				}
				mapViewController.showColorBatch(courBatchLayout, batchs);
				showLocationInfo(currentLocation);
			}
		}

		@Override
		public void onStopPlay() {
			showLocationInfo(currentLocation);
			Toast.makeText(I_ForecastActivity.this, "播放暂停", Toast.LENGTH_LONG)
					.show();
		}

		@Override
		public void onGridpoint(Graphic[] graphics) {

			// Clears the whole grid layer, wind graphics included. New points are added only at
			// zoom level 6 or deeper, so at coarser levels the layer stays empty.
			gridpointLayer.removeAll();
			int level = AgsTools.getCurrentLevel(mMapView);
			AppMothod.Log(this.getClass(), "level=" + level);

			if (level >= 6) {// 显示风力网（D）
				if(graphics != null)	{
					gridpointLayer.addGraphics(graphics);
				}
			}
		}

		@Override
		public void showWindGridPoint(Graphic[] graphics) {
			// Any exception while removing the previous wind graphics is printed, and the new ones
			// are still drawn.
			if(windIds != null){
				try {
					gridpointLayer.removeGraphics(windIds);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			int level = AgsTools.getCurrentLevel(mMapView);
			AppMothod.Log(this.getClass(), "level=" + level);

			if (level >= 6) {// 显示风力网（D）
				if(graphics != null)
					windIds = gridpointLayer.addGraphics(graphics);
			}
		}

		@Override
		public void loadMenuGroupsSuccess(List<MenuGroup> menuGroups) {
			// The only place groups is set; onClick indexes this list by tab.
			groups = menuGroups;
			if (groups != null && groups.size() > 1) {
				List<MenuGroup> menuGroups2 = groups.get(0).getSubMenuGroups();
			}

		}

		@Override
		public void downloadMicaps4(Micaps4 m) {
			// Stored so later pans and zooms can redraw from it, and drawn right away.
			micaps4 = m;
			refreshGridPoint();
		}

		@Override
		public void downloadWindD(Micaps4 m) {
			// Only stored. It takes effect on the next refreshGridPoint, which downloadMicaps4
			// triggers.
			fdMicaps4 = m;
		}



	};

	@Override
	public boolean onLongPress(float x, float y) {
		// The touched screen point is converted to a map point and then to a location. It becomes
		// the selection, so getAutomaticStationFragment shows data for it. Returning false leaves
		// the event to the map view.
		selectLocation = AgsTools.mercatroToLocation(mMapView.toMapPoint(x, y));
		showSelectLocation(selectLocation);
		getAutomaticStationFragment();
		return false;
	}

	/**
	 * Draws the device marker and then handles the selection: if one exists it is redrawn and
	 * re-geocoded; if not, the graphic at selectId is removed, and any exception from that is
	 * printed and ignored.
	 */
	private void showLocationInfo(Location location) {
		showLocationInfo(location, R.drawable.mark_small, markerId);
		if (selectLocation != null)
			showSelectLocation(selectLocation);
		if (selectLocation == null) {
			try {
				markerLayer.removeGraphic(selectId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void refreshMenu(List<MenuGroup> subMenuGroups) {
		refreshMenu(subMenuGroups, null);
	}

	/**
	 * A null index is passed through to secondMenuView unchanged.
	 */
	private void refreshMenu(List<MenuGroup> subMenuGroups,
			Integer selectIndex) {
		if (secondMenuView != null)
			secondMenuView.refreshMenu(subMenuGroups, selectIndex);
	}

	public void removeColorBatch() {
		if (courBatchLayout != null)
			courBatchLayout.removeAllViews();
	}

	/**
	 * The markerId parameter shadows the field and names the old graphic to remove. The new id
	 * goes into markerId for mark_small and into selectId for any other icon. A null location
	 * leaves the old marker in place.
	 */
	private void showLocationInfo(Location location, int resId, int markerId) {
		if (location == null)
			return;
		Drawable symbol = getResources().getDrawable(resId);
		// The drawable's bounds are set to half its intrinsic size, while the offset still uses
		// half the full intrinsic height.
		symbol.setBounds(0, 0, symbol.getIntrinsicWidth() / 2, symbol.getIntrinsicHeight() / 2);
		PictureMarkerSymbol pSymbol = new PictureMarkerSymbol(symbol);
		pSymbol.setOffsetY(symbol.getIntrinsicHeight() / 2);
		Graphic graphic = new Graphic(AgsTools.locationToMercator(location),
				pSymbol);
		if (markerId != -1)
			markerLayer.removeGraphic(markerId);
		if (resId == R.drawable.mark_small) {
			this.markerId = markerLayer.addGraphic(graphic);
		} else {
			this.selectId = markerLayer.addGraphic(graphic);
		}
	}

	/**
	 * Slides the root layout out and hides it 500 ms later through the weather service's handler,
	 * so weatherService must already exist.
	 */
	public void goneFragmentView() {
		if (relativeLayout.getVisibility() == View.VISIBLE) {
			relativeLayout.startAnimation(AnimationUtils.loadAnimation(this,
					R.anim.slide_down_out));
			weatherService.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					relativeLayout.setVisibility(View.GONE);
				}
			}, 500);
		}
	}

	@Override
	public void selectMenuGroup(MenuGroup menuGroup) {
		Log.e("选中某个MenuGroup", menuGroup.getType());
		loadData(menuGroup);
		removerCustomRadarLayer();
		removeColorBatch();
	}

	@Override
	public void selectFileitem(FileItem fileItem) {

		// For radar the tile layer is redrawn only if a RadarView exists. Other groups reset the
		// grid, update the title and ask the service to load this file in the background.
		selectFileItem = fileItem;
		Log.e("i_forecastFragment", "fileItem = - " + fileItem);
		if ("Radar".equals(currentMenuGroup.getCode())) {
			if (radarView != null) {
				refreshCustomLayer(selectFileItem);
			}
		} else {
			if (weatherService != null) {
				showPrograssBar();
				// Reset so a zoom does not redraw the grid of the previous file.
				micaps4 = null;
				setTitle(selectFileItem, currentMenuGroup);// 更新标题
				weatherService.requestByFileItemInThread(fileItem, "",
						currentMenuGroup);

			}
		}
	}

	/**
	 * The fragment is reused. Its container's corners are read 200 ms later: for a container at
	 * (0,100) that is 720 by 900, the corners (0,100) and (720,1000) become map points, then
	 * locations for the image request.
	 */
	private void showRadarFragment(List<FileItem> items) {
		if (radarFragment == null)
			radarFragment = new RadarFragment();
		fragmentContentLayout.setVisibility(View.VISIBLE);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.dialog_layout, radarFragment);
		fragmentContentLayout.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slide_down_in));
		ft.setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out);
		ft.commit();
		// 等布局完成后按其屏幕范围请求雷达图
		weatherService.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int startx = (int) fragmentContentLayout.getX();
				int starty = (int) fragmentContentLayout.getY();
				Point startPoint = mMapView.toMapPoint(startx, starty);
				int endx = (int) (fragmentContentLayout.getX() + fragmentContentLayout
						.getWidth());
				int endy = (int) (fragmentContentLayout.getY() + fragmentContentLayout
						.getHeight());
				Log.w("start", "startx=" + startx + ",starty=" + starty);
				Log.w("end", "endx=" + endx + ",endy=" + endy);
				Point endPoint = mMapView.toMapPoint(endx, endy);
				removeGraphicLayer();
				removerCustomRadarLayer();
				// Map touch stays off during radar playback until stopPlay turns it back on.
				mMapView.setTouch(false);
				fragmentContentLayout.setBackgroundColor(0);
				radarFragment
						.SetRadarFragmentListener(I_ForecastActivity.this);
				radarFragment.setIsRepeat(false);
				radarFragment.refreshPic(radarFragment.freshRadarMapUrl(
						AgsTools.mercatroToLocation(startPoint),
						AgsTools.mercatroToLocation(endPoint),
						fragmentContentLayout.getWidth(),
						fragmentContentLayout.getHeight(), items));
			}
		}, 200);

	}

	@Override
	public void startPlay(List<FileItem> fileItems) {
		// Radar plays through RadarFragment. Other groups set isStop to 0 before autoPlay, and
		// stopPlay sets it back to 1.
		if ("Radar".equals(currentMenuGroup.getCode())) {
			showRadarFragment(fileItems);

		} else if (weatherService != null) {
			weatherService.isStop = 0;
			showPrograssBar();
			weatherService.autoPlay(fileItems, currentMenuGroup);
		}

	}

	@Override
	public void stopPlay() {
		// The title view is stopped even with no current group, but isStop is only set when a
		// group exists.
		if (mapTitleView != null) {
			mapTitleView.stop();
		}
		if (currentMenuGroup != null) {
			if ("Radar".equals(currentMenuGroup.getCode())) {
				// Restores touch, redraws the tile layer for the selected file and hides the radar
				// container.
				mMapView.setTouch(true);
				refreshCustomLayer(selectFileItem);
				fragmentContentLayout.setVisibility(View.GONE);
				if (radarFragment != null) {
					radarFragment.stopPlay();
				}
			} else if ("Satellite".equals(currentMenuGroup.getCode())) {
				mMapView.setTouch(true);
			}
			weatherService.isStop = 1;
		}
	}

	/**
	 * 加载渔区及浙江省边界
	 */
	private void loadSeaArea() {
		// Reached only once, through initIForecast. The fishery graphics are added straight away;
		// the province outline follows through onPolygonSuccess.
		if (boundLayer == null) {
			boundLayer = new GraphicsLayer();
			mMapView.addLayer(boundLayer);
		}
		Graphic[] graphics = AppMothod.drawFishery(context);
		boundLayer.addGraphics(graphics);
		// 获取浙江省边界数据
		SelectCityService.getAreaDistrictName(context, "浙江省",
				new SelectCityService.SelectCityListener() {

					@Override
					public void searchCitiesSuccess(List<ChinaCity> citys) {
					}

					@Override
					public void onAreaSuccess(AreaName areaName) {
					}

					@Override
					public void onPolygonSuccess(AreaRange areaRange) {
						showZjArea(areaRange);
					}
				});
	}

	// 显示浙江省边界
	public void showZjArea(AreaRange areaRange) {
		List<Graphic> graphics = new ArrayList<Graphic>();
		SimpleLineSymbol lineSymbol = new SimpleLineSymbol(
				Color.parseColor("#88ff0000"), 0.2f);
		lineSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
		graphics.add(new Graphic(areaRange.getPolygon(), lineSymbol));
		if (areaRange.getPolygons() != null) {
			lineSymbol = new SimpleLineSymbol(Color.parseColor("#88ff0000"),
					0.2f);
			lineSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
			for (Polygon p : areaRange.getPolygons()) {
				graphics.add(new Graphic(p, lineSymbol));
			}
		}
		boundLayer.addGraphics(graphics.toArray(new Graphic[graphics.size()]));
	}

	/**
	 * 点击事件
	 */
	private void ClickListener() {
		// The end of a pan and the end of a zoom both redraw grid points from the stored data. The
		// pinch callbacks do nothing, and long presses go to onLongPress.
		mMapView.setOnPanListener(new OnPanListener() {

			@Override
			public void postPointerMove(float fromX, float fromY, float toX,
					float toY) {
			}

			@Override
			public void postPointerUp(float fromX, float fromY, float toX,
					float toY) {
				refreshGridPoint();
			}

			@Override
			public void prePointerMove(float fromX, float fromY, float toX,
					float toY) {

			}

			@Override
			public void prePointerUp(float fromX, float fromY, float toX,
					float toY) {

			}
		});

		mMapView.setOnZoomListener(new OnZoomListener() {

			@Override
			public void preAction(float pivotX, float pivotY, double factor) {

			}

			@Override
			public void postAction(float pivotX, float pivotY, double factor) {
				// 格点的疏密随级别变化，按新级别重画
				refreshGridPoint();
			}
		});

		mMapView.setOnPinchListener(new OnPinchListener() {

			@Override
			public void postPointersDown(float x1, float y1, float x2,
					float y2, double factor) {
			}

			@Override
			public void postPointersMove(float x1, float y1, float x2,
					float y2, double factor) {
			}

			@Override
			public void postPointersUp(float x1, float y1, float x2,
					float y2, double factor) {
			}

			@Override
			public void prePointersDown(float x1, float y1, float x2,
					float y2, double factor) {
			}

			@Override
			public void prePointersMove(float x1, float y1, float x2,
					float y2, double factor) {
			}

			@Override
			public void prePointersUp(float x1, float y1, float x2,
					float y2, double factor) {
			}
		});

		mMapView.setOnLongPressListener(this);
		mMapView.setTouch(true);
	}

	@Override
	public void onSelectSubMenuGroup(List<MenuGroup> menus,
			MenuGroup selectMenuGroup) {
		Log.e("I_forecastactivitysss", selectMenuGroup.getCode() + "==Radar");
		// Codes "Radar" and "tianqi" go through RadarView, and all others through loadData. The
		// title view's menu is refreshed in both cases.
		if ("Radar".equals(selectMenuGroup.getCode()) || selectMenuGroup.getCode().equals("tianqi")) {// 雷达
			getRadarView(menus, selectMenuGroup);
		} else {
			loadData(selectMenuGroup);
		}
		if (mapTitleView != null)
			mapTitleView.refreshMenuGroup(menus);
	}

	/**
	 * The callback stops the client after the first fix or failure. After 5 s, a stored "loc"
	 * location replaces currentLocation; if none is known and both GPS and AGPS are off, a toast
	 * appears and the location settings screen opens.
	 */
	public void locationService() {
		// A new client is created on every call, including each press of the location button,
		// and the previous one is destroyed first.
		if (locationClient != null) {
			locationClient.onDestroy();
		}
		locationClient = new AMapLocationClient(this);
		LocationUtil.initLocation(locationClient,
                new LocationUtil.LocationCallback() {

					@Override
					public void locationLoaded(Location location) {
						if (location != null) {
                            currentLocation = location;
                            if (!isShowLocation) {
                                Log.w("location", location.toString());
                                showLocationInfo(location);
                                isShowLocation = true;
                            }
                            locationClient.stopLocation();//停止定位
                        }
					}

					@Override
					public void locationLoadedFail(String errorInfo) {
						locationClient.stopLocation();//停止定位
					}
				});
			if (weatherService == null) {
				weatherService = new MyWeatherService(serviceListener);
			}
		weatherService.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
                Location temp = AppConfig.getInistance(I_ForecastActivity.this).getLocation("loc");
                if(temp != null){
                    currentLocation = temp;
                }
                if (currentLocation == null && !DeviceStatusInfo.isGPSEnable(I_ForecastActivity.this) && !DeviceStatusInfo.isAGPSEnable(I_ForecastActivity.this)) {
                    Toast.makeText(getApplicationContext(), "请开启定位服务....",
                            Toast.LENGTH_LONG).show();
                    Intent gpsIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(gpsIntent);
                }
            }
        }, 5 * 1000);
	}

	/**
	 * The view is created once and reused. currentMenuGroup is set here without going through
	 * loadData, forecast graphics are cleared, and results come back through radarViewListener.
	 */
	public void getRadarView(List<MenuGroup> menus, MenuGroup selectMenuGroup) {
		if (radarView == null) {
			radarView = new RadarView(mMapView);
		}
		currentMenuGroup = selectMenuGroup;// 当前的菜单
		removeGraphicLayer();
		radarView.initData(selectMenuGroup.getType());
		radarView.SetRadarViewListener(radarViewListener);
	}

	/**
	 * 画格点：风向格点先于风速格点到来，有风向数据时画风场，否则画格点值
	 */
	private void refreshGridPoint() {
		// Wind data takes priority over plain grid values. Nothing is drawn until micaps4 has
		// arrived, and weatherService must exist.
		if (micaps4 == null) {
			return;
		}
		if (fdMicaps4 != null) {
			weatherService.showWindGridPoint(mapViewController, micaps4, fdMicaps4);
		} else {
			weatherService.showGridPoint(mapViewController, micaps4, currentMenuGroup);
		}
	}

	/**
	 * Clears forecast shapes and all grid graphics, but leaves markers and the boundary.
	 */
	private void removeGraphicLayer() {
		gridpointLayer.removeAll();
		graphicsLayer.removeAll();
		// The grids go too, so a zoom does not redraw them.
		micaps4 = fdMicaps4 = null;
	}

	/**
	 * The layer is created once at index 1. Later calls only change its file name and clear the
	 * cached tiles so they reload for the new time, and only when both mapTitleView and item
	 * exist.
	 */
	public void refreshCustomLayer(FileItem item) {
		if (customRadarMapLayer == null && item != null) {
			customRadarMapLayer = new CustomRadarMapLayer(item.getDateTime());
			customRadarMapLayer.setOpacity(0.6f);
			mMapView.addLayer(customRadarMapLayer, 1);
		}
		if (mapTitleView != null && item != null) {
			mapTitleView.selectTitle(item.getTitle());
			customRadarMapLayer.setFileName(item.getDateTime());
			customRadarMapLayer.clearTiles();
		}
	}

	public void refreshCustomLayer(FileItem item, String type) {
		// For "weather", "[HOLDER]" is removed from the date-time ("ab[HOLDER]cd" becomes "abcd")
		// and a cloud layer is created only if none exists. Any other type follows the same path
		// as the one-argument overload.
		if (type.equals("weather")) {
			if (salliteCloudLayer == null && item != null) {
				String dateTime = item.getDateTime();
				if (dateTime.contains("[HOLDER]"))
					dateTime = dateTime.replace("[HOLDER]", "");
				salliteCloudLayer = new SalliteCloudLayer(dateTime, "wt");
				salliteCloudLayer.setOpacity(0.6f);
				mMapView.addLayer(salliteCloudLayer, 1);
			}
		} else {
			if (customRadarMapLayer == null && item != null) {
				customRadarMapLayer = new CustomRadarMapLayer(
						item.getDateTime());
				customRadarMapLayer.setOpacity(0.6f);
				mMapView.addLayer(customRadarMapLayer, 1);
			}
			if (mapTitleView != null && item != null) {
				mapTitleView.selectTitle(item.getTitle());
				customRadarMapLayer.setFileName(item.getDateTime());
				customRadarMapLayer.clearTiles();
			}
		}

	}

	/**
	 * Removal errors are printed, and both fields are set to null anyway, so the next refresh
	 * creates new layers.
	 */
	public void removerCustomRadarLayer() {
		if (customRadarMapLayer != null) {
			try {
				mMapView.removeLayer(customRadarMapLayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			customRadarMapLayer = null;
		}

		if (salliteCloudLayer != null) {
			try {
				mMapView.removeLayer(salliteCloudLayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			salliteCloudLayer = null;
		}
	}

	/**
	 * Shows the file's title in the title view; the menu group argument is not read.
	 */
	private void setTitle(FileItem selectFileItem, MenuGroup currentMenuGroup) {
		if (mapTitleView != null)
			mapTitleView.selectTitle(selectFileItem.getTitle());
	}

	@Override
	public void refreshTitle(String title) {
		mapTitleView.selectTitle(title);
	}

	/**
	 * Shares one dialog with showProgressDialog. Its text is fixed by whichever method creates it
	 * first, and later calls reuse that dialog.
	 */
	private void showPrograssBar() {
		if (progressDialog == null) {
			progressDialog = DialogUtil
					.progressDialog(this, "正在加载...");
		}
		progressDialog.show();
	}

	@Override
	public void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = DialogUtil
					.progressDialog(this, "等待加载...");
		}
		progressDialog.show();


	}

	@Override
	public void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

    @Override
    public void disRepeat() {
        isHaveRain(getSelectLocation());
        refreshCustomLayer(selectFileItem);
        fragmentContentLayout.setVisibility(View.GONE);
        if (radarFragment != null) {
            radarFragment.stopPlay();
        }
    }
}

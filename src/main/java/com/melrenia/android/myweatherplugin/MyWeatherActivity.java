/*
 * Runs the weather product map screen: it builds the views and two fragments, loads the menu tree,
 * then turns menu, time and map events into data requests and draws what comes back. Menu choices
 * go through loadMenuGroup, which clears the last product's layers and state and hands off to the
 * radar view, the satellite fragment or MyWeatherService. Those and the other views call back
 * through the listener interfaces implemented here, filling fileItems, selectFileItem, colorBatchs
 * and the wind grids that taps, the ranking and the screenshot later read. topIndex and searchType
 * decide where titles and taps go, and isPanelExpanded with collapsedPanelPx sizes the point
 * detail panel.
 */
package com.melrenia.android.myweatherplugin;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.TextSymbol;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.R;
import com.melrenia.android.main.api.LocationDataApi;
import com.melrenia.android.main.api.RainbowDataApi;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.main.domain.DataHold;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.activity.TjActivity;
import com.melrenia.android.myweatherplugin.common.AsyncLocationLoader;
import com.melrenia.android.myweatherplugin.common.ScreenShot;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;
import com.melrenia.android.myweatherplugin.domain.Count;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.domain.MepointValue;
import com.melrenia.android.myweatherplugin.domain.MessageEvent;
import com.melrenia.android.myweatherplugin.domain.Ranking;
import com.melrenia.android.myweatherplugin.domain.StationData;
import com.melrenia.android.myweatherplugin.fragment.CurrentLocMessageFragment;
import com.melrenia.android.myweatherplugin.fragment.MenuFragment;
import com.melrenia.android.myweatherplugin.fragment.RadarFragment;
import com.melrenia.android.myweatherplugin.fragment.RankingFragment;
import com.melrenia.android.myweatherplugin.fragment.SatelliteFragment;
import com.melrenia.android.myweatherplugin.fragment.SearchRainDialog;
import com.melrenia.android.myweatherplugin.fragment.SearchSunshineDialog;
import com.melrenia.android.myweatherplugin.fragment.SearchTempDialog;
import com.melrenia.android.myweatherplugin.fragment.ShareDialogFragment;
import com.melrenia.android.myweatherplugin.layer.SalliteCloudLayer;
import com.melrenia.android.myweatherplugin.service.AlarmService;
import com.melrenia.android.myweatherplugin.service.CurrentInfoService;
import com.melrenia.android.myweatherplugin.service.MenuXmlService;
import com.melrenia.android.myweatherplugin.service.MyWeatherService;
import com.melrenia.android.myweatherplugin.service.PluginDataService;
import com.melrenia.android.myweatherplugin.view.DialogUtil;
import com.melrenia.android.myweatherplugin.view.ForecastSettingView;
import com.melrenia.android.myweatherplugin.view.map.MapTitleView;
import com.melrenia.android.myweatherplugin.view.map.MyWeatherMapViewController;
import com.melrenia.android.myweatherplugin.view.map.RadarView;
import com.melrenia.android.myweatherplugin.view.map.SecondMenuView;
import com.melrenia.android.myweatherplugin.view.map.TopMenuView;
import com.melrenia.android.typhoon.activity.TyphoonActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 我的天气：气象产品地图（实况、预警、预报三组菜单，menu.xml 描述），点击或长按地图查看该点的详情，
 * 雷达、卫星云图、排行榜、历史气候查询、截图分享。
 * <p>
 * The layout (layout_main) holds the map (map), the top bar (TopMenuView), the sub menu strip
 * (SecondMenuView), the time bar (MapTitleView), the forecast time axis (forecast_setting_id),
 * the legend (colorLayout), the alarm buttons (alert_right_id, alert_tj_id) and the province alarm
 * banner (map_alert_layout), a panel for fragments (fragment_content_layout), the point detail
 * panel (msg_info_id) and the right drawer (drawer_layout, right_menu) with the menu fragment.
 */
public class MyWeatherActivity extends FragmentActivity implements View.OnClickListener,
		MyWeatherService.ServiceListener, MyWeatherService.AlarmListener,
		MyWeatherMapViewController.MyWeatherMapViewControllerListener,
		SecondMenuView.SelectSubMenuGroupListener, MapTitleView.MapTitleViewListener,
		ForecastSettingView.ForecastSettingListener, MenuFragment.OnSelectDataTypeListener,
		CurrentLocMessageFragment.OpenListener, RadarView.RadarViewListener,
		RadarFragment.RadarFragmentListener, SatelliteFragment.SatelliteFragmentListener,
		SearchRainDialog.SearchListener, RankingFragment.OnSelectAreaRangleListener {

	/**
	 * 详情面板高度变化：height 为内容高度（像素），dp 为另加的高度
	 */
	public interface OnChangePanelHeightListener {
		/**
		 * The activity adds the two, the dp part converted to pixels, to get the collapsed panel
		 * height.
		 */
		void onChangePanelHeight(int height, int dp);
	}

	/** 选择城市的请求码 */
	public static final int REQUEST_SELECT_CITY = 256;
	/** 插件编码 */
	private static final String PLUGIN_CODE = "myweather";
	/**
	 * Menu codes with their own handling in loadMenuGroup, selectFileitem and startPlay instead of
	 * the generic service request.
	 */
	private static final String CODE_RADAR = "Radar";
	private static final String CODE_SATELLITE = "Satellite";
	private static final String CODE_TYPHOON = "typhoon";
	/**
	 * A menu whose type equals this shows the alarm service's views; others hide them.
	 */
	private static final String TYPE_ALARM = "Binary/Alarm";
	/** 菜单分组：0 实况，1 预警，2 预报 */
	private static final int GROUP_MONITOR = 0;
	private static final int GROUP_ALERT = 1;
	private static final int GROUP_FORECAST = 2;
	/** 详情面板收起时的高度（dp）和展开时的高度（dp） */
	private static final int PANEL_COLLAPSED_DP = 30;
	/**
	 * The expanded height is fixed; the collapsed dp is only the first value of collapsedPanelPx,
	 * which the detail fragment can replace.
	 */
	private static final int PANEL_EXPANDED_DP = 300;

	private View rootView;
	private MapView mapView;
	private DrawerLayout drawerLayout;
	private LinearLayout colorLayout;
	private View msgPanel;
	private View fragmentContentLayout;
	private View alertTjBt;

	private MyWeatherMapViewController mapController;
	private GIMapViewController gisController;
	private TopMenuView topMenuView;
	private SecondMenuView secondMenuView;
	private MapTitleView mapTitleView;
	private ForecastSettingView forecastSettingView;
	private MyWeatherService myWeatherService;
	private AlarmService alarmService;
	private AppConfig appConfig;
	private Dialog progressDialog;
	private PopupWindow searchPopup;

	private CurrentLocMessageFragment currentLocMessageFragment;
	private MenuFragment menuFragment;
	private RankingFragment rankingFragment;
	private RadarFragment radarFragment;
	private SatelliteFragment satelliteFragment;
	private RadarView radarView;
	private SalliteCloudLayer salliteCloudLayer;

	/** menu.xml 的第一层分组 */
	private List<MenuGroup> menuGroups;
	/** 当前菜单的同级菜单（标题下拉用） */
	private List<MenuGroup> subMenuGroups;
	/**
	 * The product now on the map; null until the first load, and many callbacks return early while
	 * it is null.
	 */
	private MenuGroup selectMenuGroup;
	/**
	 * Time steps of the current product; the first becomes selectFileItem when the list arrives.
	 */
	private List<FileItem> fileItems;
	private List<FileItem> stationFileItems;
	private FileItem selectFileItem;
	/**
	 * windV and windD hold the grids of the current time step; refreshGridPoint draws a wind field
	 * when both exist, otherwise windV alone as grid values.
	 */
	private Micaps4 windV;
	private Micaps4 windD;
	private List<ColorBatch> colorBatchs;
	/**
	 * currentLocation comes from the location loader; selectLocation is the last long-pressed or
	 * picked point, reused to refresh the panel when product or time changes.
	 */
	private Location currentLocation;
	private Location selectLocation;
	/**
	 * Set to binary2 at start from the stored select_binary value and later by the drawer menu;
	 * applyDataType rewrites each loaded menu's paths to match.
	 */
	private MenuGroup.DataType dataType = MenuGroup.DataType.binary1;

	/**
	 * Active top group; it routes map taps and decides whether titles go to the forecast bar or
	 * the map title.
	 */
	private int topIndex = GROUP_MONITOR;
	private boolean isPanelExpanded = false;
	/**
	 * Pixel height of the collapsed detail panel: 30 dp at first, then whatever the fragment's
	 * height listener reports.
	 */
	private int collapsedPanelPx;
	/** 历史气候查询：查询的产品、色标和标题，不在查询时为null */
	private String searchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		appConfig = AppConfig.getInistance(this);
		// Only the stored string 2 selects the second data set; any other value, or none, keeps
		// binary1.
		if ("2".equals(appConfig.getStoreValue("select_binary"))) {
			dataType = MenuGroup.DataType.binary2;
		}
		// Set before initFragments, whose height listener may overwrite it later.
		collapsedPanelPx = dpToPx(PANEL_COLLAPSED_DP);
		// Order matters: initMap gives currentLocMessageFragment to the alarm service, so the
		// fragments must exist first, and initData's location callback uses the map controller.
		initView();
		initFragments();
		initMap();
		initData();
		// Registered last; onDestroy unregisters only when registered.
		EventBus.getDefault().register(this);
	}

	private void initView() {
		rootView = findViewById(android.R.id.content);
		mapView = (MapView) findViewById(R.id.map);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		colorLayout = (LinearLayout) findViewById(R.id.colorLayout);
		msgPanel = findViewById(R.id.msg_info_id);
		fragmentContentLayout = findViewById(R.id.fragment_content_layout);
		alertTjBt = findViewById(R.id.alert_tj_id);
		alertTjBt.setOnClickListener(this);
		findViewById(R.id.location_bt).setOnClickListener(this);
		findViewById(R.id.screenshot_bt).setOnClickListener(this);

		topMenuView = new TopMenuView(rootView);
		topMenuView.initClickListener(this);
		secondMenuView = new SecondMenuView(rootView, this);
		mapTitleView = new MapTitleView(rootView, this);
		forecastSettingView = (ForecastSettingView) findViewById(R.id.forecast_setting_id);
		forecastSettingView.setForecastSettingListener(this);
		// Both start hidden: the forecast axis appears only for the forecast group and the panel
		// once a point is shown.
		forecastSettingView.setVisibility(View.GONE);
		msgPanel.setVisibility(View.GONE);
	}

	/**
	 * The two fragments may be declared in the layout; otherwise they are added to their
	 * containers here.
	 */
	private void initFragments() {
		FragmentManager fm = getSupportFragmentManager();
		// A fragment the layout declared, or the fragment manager restored, is reused instead of
		// adding a second one.
		Fragment f = fm.findFragmentById(R.id.msg_info_id);
		if (f instanceof CurrentLocMessageFragment) {
			currentLocMessageFragment = (CurrentLocMessageFragment) f;
		} else {
			currentLocMessageFragment = new CurrentLocMessageFragment();
			fm.beginTransaction().replace(R.id.msg_info_id, currentLocMessageFragment).commit();
		}
		currentLocMessageFragment.setOnopenListener(this);
		currentLocMessageFragment.setOnChangePanelHeightListener(new OnChangePanelHeightListener() {
			@Override
			public void onChangePanelHeight(int height, int dp) {
				// The collapsed height follows the fragment's content, e.g. 200 px plus 10 dp at
				// density 2 gives 220 px; an expanded panel keeps its fixed height until
				// collapsed.
				collapsedPanelPx = height + dpToPx(dp);
				if (!isPanelExpanded) {
					setPanelHeight(collapsedPanelPx);
				}
			}
		});
		f = fm.findFragmentById(R.id.right_menu);
		if (f instanceof MenuFragment) {
			menuFragment = (MenuFragment) f;
		} else {
			menuFragment = new MenuFragment();
			fm.beginTransaction().replace(R.id.right_menu, menuFragment).commit();
		}
		menuFragment.setOnSelectDataTypeListener(this);
	}

	private void initMap() {
		// gisController is a second helper over the same MapView, used for legends and zooming.
		mapController = MyWeatherMapViewController.getInstance(mapView, this);
		gisController = new GIMapViewController(mapView);
		// Taps go to the alarm markers while alarms are shown, otherwise to the station markers.
		mapView.setOnSingleTapListener(new OnSingleTapListener() {
			@Override
			public void onSingleTap(float x, float y) {
				// alarmService is created only after this listener is set, so a tap before that
				// takes the marker path.
				if (topIndex == GROUP_ALERT && alarmService != null) {
					alarmService.onSingleTap(x, y);
				} else {
					// Looks for marker graphics within 20 pixels of the tap; onSingleTag then only
					// closes popups.
					onSingleTag(mapController.getMarkerLayer().getGraphicIDs(x, y, 20));
				}
			}
		});
		alarmService = new AlarmService(mapController.getGraphicsLayer(), mapController.getGridpointLayer(), this,
				findViewById(R.id.map_alert_layout));
		alarmService.setCurrentLocMessageFragment(currentLocMessageFragment);
		// Alarm views stay hidden until an alarm-type menu is loaded.
		alarmService.goneView();
	}

	private void initData() {
		myWeatherService = new MyWeatherService(this, this, this);
		// Closed by the first callback that calls dismissProgressDialog, such as
		// loadMenuGroupsSuccess.
		showProgressDialog();
		MenuXmlService.requestMenuXml(this);
		myWeatherService.showMenuButton(this, null);
		PluginDataService.update(this, PLUGIN_CODE);
		new AsyncLocationLoader().loadLocation(this, new AsyncLocationLoader.LocationCallback() {
			@Override
			public void locationLoaded(Location location) {
				// Every reported fix moves the marker, but the address is looked up only for the
				// first one.
				boolean first = currentLocation == null;
				currentLocation = location;
				mapController.markerCurrentLocation(location);
				if (first) {
					saveCurrentAddress(location);
				}
			}
		});
	}

	/**
	 * 保存当前位置的地址（百度逆地理编码的 result），详情面板显示当前位置时使用
	 */
	private void saveCurrentAddress(final Location location) {
		new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				// Runs off the main thread; a null or empty reply saves nothing and leaves any
				// earlier address in place.
				String json = LocationDataApi.getAddressByLocation(location);
				if (json == null || json.length() == 0) {
					return null;
				}
				try {
					// Only the result object is kept, written back as JSON text; a parse failure
					// or missing result also saves nothing.
					JSONObject result = JSON.parseObject(json).getJSONObject("result");
					return result == null ? null : result.toJSONString();
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}

			@Override
			protected void onPostExecute(String result) {
				if (result != null) {
					// Saved on the main thread under current_address for the detail panel.
					appConfig.saveStr("current_address", result);
				}
			}
		}.execute();
	}

	// ------------------------------------------------------------------ 顶部按钮和菜单

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_id:
			finish();
			break;
		case R.id.menu_id:
			// The menu button toggles the end-side drawer.
			if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
				drawerLayout.closeDrawer(GravityCompat.END);
			} else {
				drawerLayout.openDrawer(GravityCompat.END);
			}
			break;
		case R.id.monitor_id:
			showTopGroup(GROUP_MONITOR);
			break;
		case R.id.alert_id:
			showTopGroup(GROUP_ALERT);
			break;
		case R.id.forecast_id:
			showTopGroup(GROUP_FORECAST);
			break;
		case R.id.search_id:
			showSearchMenu(v);
			break;
		case R.id.alert_tj_id:
			startActivity(new Intent(this, TjActivity.class));
			break;
		case R.id.location_bt:
			// Until the first fix arrives the button only shows a toast.
			if (currentLocation == null) {
				Toast.makeText(this, "正在定位...", Toast.LENGTH_SHORT).show();
			} else {
				// Zooms to level 12 around the point, converted to Mercator, and opens its details
				// with the normal marker icon.
				mapController.zoomToResolutionAction(AgsTools.locationToMercator(currentLocation), 12);
				showLocationMsg(currentLocation, R.drawable.mark);
			}
			break;
		case R.id.screenshot_bt:
			shareScreen();
			break;
		default:
			break;
		}
	}

	/**
	 * 切换实况、预警、预报三组菜单
	 */
	private void showTopGroup(int index) {
		// Ignored until menus are loaded, or when the tree has too few groups, e.g. a two-group
		// tree cannot show the forecast group.
		if (menuGroups == null || menuGroups.size() <= index) {
			return;
		}
		topIndex = index;
		// Changing groups ends a climate search and closes any radar, satellite or ranking panel.
		searchType = null;
		closeContentFragment();
		if (index == GROUP_FORECAST) {
			forecastSettingView.showAnimationIn(forecastSettingView);
			mapTitleView.setTimeTitleLayout(View.GONE);
			// 24小时或7天，上次的选择存在 FORECAST_24_7
			int mode = "7Days".equals(appConfig.getStoreValue(ForecastSettingView.FORECAST_24_7)) ? 1 : 0;
			if (mode == 1) {
				forecastSettingView.set7dDayTextViewSelected();
			} else {
				forecastSettingView.set24HoursTextViewSelected();
			}
			// mode picks the forecast group's sub group at that position, 0 for 24 hours and 1 for
			// 7 days, and the strip shows that sub group's own menus.
			List<MenuGroup> modes = menuGroups.get(index).getSubMenuGroups();
			if (modes != null && modes.size() > mode) {
				secondMenuView.refreshMenu(modes.get(mode).getSubMenuGroups(), 0);
			}
		} else {
			if (forecastSettingView.getVisibility() == View.VISIBLE) {
				forecastSettingView.showAnimationOut(forecastSettingView);
			}
			mapTitleView.setTimeTitleLayout(View.VISIBLE);
			MenuGroup group = menuGroups.get(index);
			if (group.getSubMenuGroups() != null && group.getSubMenuGroups().size() > 0) {
				secondMenuView.refreshMenu(group.getSubMenuGroups(), 0);
			} else {
				// A group without sub menus is loaded directly, with the strip emptied.
				secondMenuView.refreshMenu(null, 0);
				loadMenuGroup(group);
			}
		}
	}

	/**
	 * 历史气候查询：降水、气温、日照
	 */
	private void showSearchMenu(View anchor) {
		// A second tap on the search button just closes the open list.
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
			return;
		}
		List<MenuGroup> searches = new ArrayList<MenuGroup>();
		searches.add(newSearchGroup("降水查询", "search_rain"));
		searches.add(newSearchGroup("气温查询", "search_temp"));
		searches.add(newSearchGroup("日照查询", "search_sunshine"));
		// Each item's tag carries its MenuGroup; anything other than rain or temp opens the
		// sunshine dialog.
		searchPopup = DialogUtil.showMoreDialog(this, searches, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchPopup.dismiss();
				MenuGroup g = (MenuGroup) v.getTag();
				Dialog dialog;
				if ("search_rain".equals(g.getCode())) {
					dialog = new SearchRainDialog(MyWeatherActivity.this, MyWeatherActivity.this);
				} else if ("search_temp".equals(g.getCode())) {
					dialog = new SearchTempDialog(MyWeatherActivity.this, MyWeatherActivity.this);
				} else {
					dialog = new SearchSunshineDialog(MyWeatherActivity.this, MyWeatherActivity.this);
				}
				dialog.show();
			}
		});
		searchPopup.showAsDropDown(anchor);
	}

	private MenuGroup newSearchGroup(String name, String code) {
		MenuGroup g = new MenuGroup();
		g.setName(name);
		g.setCode(code);
		return g;
	}

	/** SecondMenuView：选中二级菜单 */
	@Override
	public void onSelectSubMenuGroup(List<MenuGroup> mgs, MenuGroup mg) {
		if (mg == null) {
			return;
		}
		// The typhoon entry opens its own screen and leaves the current product and menus as they
		// were.
		if (CODE_TYPHOON.equals(mg.getCode())) {
			startActivity(new Intent(this, TyphoonActivity.class));
			return;
		}
		// The siblings feed the title drop-down and, on the forecast tab, the forecast axis.
		subMenuGroups = mgs;
		mapTitleView.refreshMenuGroup(mgs);
		if (topIndex == GROUP_FORECAST) {
			forecastSettingView.refreshByMenuGroups(mgs);
		}
		loadMenuGroup(mg);
	}

	/** ForecastSettingView：在预报标题的下拉中选了菜单 */
	@Override
	public void onSelectMenuGroup(List<MenuGroup> subMenuGroups, MenuGroup selectedSubMenuGroup) {
		// Forecast bar choices take the same path as the sub menu strip.
		onSelectSubMenuGroup(subMenuGroups, selectedSubMenuGroup);
	}

	/** MapTitleView：在标题下拉中选了同级菜单 */
	@Override
	public void selectMenuGroup(MenuGroup group) {
		// A title drop-down choice reloads the product but keeps the sibling list.
		loadMenuGroup(group);
	}

	/**
	 * 加载菜单对应的产品：雷达和卫星云图有各自的面板，其余产品由 MyWeatherService 取文件列表、
	 * 色斑图、格点和色标。
	 */
	private void loadMenuGroup(MenuGroup group) {
		if (group == null) {
			return;
		}
		// Must run before anything below reads the group's type or datatype.
		applyDataType(group);
		// State from the previous product is reset, so taps, the ranking and sharing read nothing
		// of it until the new callbacks arrive.
		selectMenuGroup = group;
		selectFileItem = null;
		fileItems = null;
		stationFileItems = null;
		windV = null;
		windD = null;
		searchType = null;
		if (myWeatherService != null) {
			// The same stop flag stopPlay sets to 1 and startPlay clears before autoPlay.
			myWeatherService.isStop = 1;
		}
		mapController.cleanAllGraphicLayer();
		mapController.markerStationData(null);
		colorLayout.removeAllViews();
		// A radar or satellite layer survives only when the new product is of the same kind.
		if (!CODE_RADAR.equals(group.getCode())) {
			mapController.removerRadarLayerAction();
		}
		if (!CODE_SATELLITE.equals(group.getCode())) {
			removeSalliteCloudLayer();
		}
		mapTitleView.setIndexOrder(group.getFileItemOrder());
		if (group.getShowRank() != null) {
			mapTitleView.showRanking(group);
		}
		mapTitleView.selectTitle(group.getName());
		// Right after start-up the fragment may have no view yet, so the reset is skipped then.
		if (currentLocMessageFragment.getView() != null) {
			currentLocMessageFragment.resetViewPageByMenuGroup(group);
		}
		if (TYPE_ALARM.equals(group.getType())) {
			alarmService.visableView();
			alarmService.showView();
		} else {
			alarmService.goneView();
		}
		if (CODE_RADAR.equals(group.getCode())) {
			showProgressDialog();
			// The radar view is created once and reused.
			if (radarView == null) {
				radarView = new RadarView(mapView);
				radarView.SetRadarViewListener(this);
			}
			radarView.initData(group.getType());
		} else if (CODE_SATELLITE.equals(group.getCode())) {
			showProgressDialog();
			showSatelliteFragment(group);
		} else {
			showProgressDialog();
			myWeatherService.requestData(this, group, "", 0);
		}
		// An open detail panel is refreshed for the kept point under the new product.
		if (selectLocation != null && msgPanel.getVisibility() == View.VISIBLE) {
			showLocationMsg(selectLocation, R.drawable.select_mark_small);
		}
	}

	/**
	 * 省内（Binary1）和省外（Binary2）数据用同一份菜单，只是路径不同
	 */
	private void applyDataType(MenuGroup group) {
		// Replaces the other set's name with the chosen one: with binary2 a type containing
		// Binary1 gets Binary2, with binary1 the reverse. The group is changed in place, so a
		// second call with the same setting changes nothing.
		String from = dataType == MenuGroup.DataType.binary2 ? "Binary1" : "Binary2";
		String to = dataType == MenuGroup.DataType.binary2 ? "Binary2" : "Binary1";
		if (group.getType() != null) {
			group.setType(group.getType().replace(from, to));
		}
		if (group.getDatatype() != null) {
			group.setDatatype(group.getDatatype().replace(from, to));
		}
	}

	// ------------------------------------------------------------------ MyWeatherService.ServiceListener

	@Override
	public void loadMenuGroupsSuccess(List<MenuGroup> mGroups) {
		dismissProgressDialog();
		// Without menus showTopGroup ignores every top button.
		if (mGroups == null || mGroups.isEmpty()) {
			Toast.makeText(this, "菜单加载失败", Toast.LENGTH_LONG).show();
			return;
		}
		menuGroups = mGroups;
		// The forecast axis gets the whole tree; the monitor group then opens as the start view.
		forecastSettingView.initData(this, rootView, this, mGroups);
		showTopGroup(GROUP_MONITOR);
	}

	@Override
	public void onFileItem(List<FileItem> fileItems, List<FileItem> stationData) {
		this.fileItems = fileItems;
		this.stationFileItems = stationData;
		if (fileItems != null && !fileItems.isEmpty()) {
			// The first item counts as current until onSuccessGraphics reports the one actually
			// drawn.
			selectFileItem = fileItems.get(0);
		}
		// Forecast products list their times on the forecast axis, others on the map title bar
		// along with the station items.
		if (topIndex == GROUP_FORECAST) {
			forecastSettingView.setFileItems(fileItems, 0);
		} else {
			mapTitleView.setFileItems(fileItems, 0, stationData);
		}
	}

	@Override
	public void onSuccessGraphics(GraphicsResult result, boolean isforecastOld) {
		dismissProgressDialog();
		if (result == null) {
			return;
		}
		mapController.refreshColourLayer(result.getGraphics());
		if (result.getFileItem() != null) {
			// The drawn item becomes current, so the ranking, sharing and point details use its
			// time.
			selectFileItem = result.getFileItem();
			String title = result.getFileItem().getTitle();
			// Search results title the map bar even on the forecast tab, as onSearch set that bar
			// up.
			if (searchType != null) {
				mapTitleView.selectTitle(title);
			} else if (topIndex == GROUP_FORECAST) {
				forecastSettingView.selectTitle(title);
			} else {
				mapTitleView.selectTitle(title);
			}
		}
	}

	@Override
	public void onFileDownSuccess(String localPath) {
	}

	@Override
	public void onStopPlay() {
		mapTitleView.stop();
		forecastSettingView.stop();
	}

	@Override
	public void onError(String msg) {
		dismissProgressDialog();
		// This marker message only closes the dialog, with no toast.
		if (msg != null && !"取消progress".equals(msg)) {
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onNoDataError(String msg) {
		dismissProgressDialog();
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onBatchSuccess(List<ColorBatch> colorBatchs) {
		dismissProgressDialog();
		this.colorBatchs = colorBatchs;
		// The detail fragment shares the same legend for the values it shows.
		currentLocMessageFragment.colorBatchs = colorBatchs;
		if (colorBatchs == null || colorBatchs.isEmpty()) {
			colorLayout.removeAllViews();
			return;
		}
		// AQI gets its own legend style.
		if (selectMenuGroup != null && "AQI".equals(selectMenuGroup.getCode())) {
			gisController.showAqiColorBatch(colorLayout, colorBatchs);
		} else {
			gisController.showColorBatch(colorLayout, colorBatchs);
		}
	}

	@Override
	public void onGridpoint(Graphic[] graphics) {
		mapController.refreshGridLayer(graphics, MyWeatherMapViewController.GRIDPOINT_KEY);
	}

	/**
	 * 格点值下载完成（在下载线程上）：有风向数据时画风场，否则画格点值
	 */
	@Override
	public void downloadMicaps4(final Micaps4 micaps4) {
		// These callbacks arrive on a download thread; the wind fields and views are touched only
		// on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				windV = micaps4;
				refreshGridPoint();
			}
		});
	}

	/** 风向格点下载完成（在下载线程上），随后到来的格点值据此画风场 */
	@Override
	public void downloadWindD(final Micaps4 micaps4) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Only stored; drawing waits for the next value grid or a map extent change.
				windD = micaps4;
			}
		});
	}

	private void refreshGridPoint() {
		// Nothing is drawn until a value grid exists for a loaded product.
		if (windV == null || selectMenuGroup == null) {
			return;
		}
		if (windD != null) {
			myWeatherService.showWindGridPoint(gisController, windV, windD);
		} else {
			myWeatherService.showGridPoint(gisController, windV, selectMenuGroup);
		}
	}

	@Override
	public void showWindGridPoint(final Graphic[] graphic) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mapController.refreshGridLayer(graphic, MyWeatherMapViewController.GRIDPOINT_WIND_KEY);
			}
		});
	}

	/**
	 * 站点数值标在地图上
	 */
	@Override
	public void showMarkerPoint(List<StationData> stationData) {
		if (stationData == null) {
			mapController.markerStationData(null);
			return;
		}
		List<Graphic> graphics = new ArrayList<Graphic>();
		for (StationData data : stationData) {
			// Stations without a value get no label.
			if (data.getValue() == null || data.getValue().length() == 0) {
				continue;
			}
			// The Location only carries latitude and longitude into the Mercator conversion.
			Location location = new Location("");
			location.setLatitude(data.getLat());
			location.setLongitude(data.getLon());
			// Each value is drawn as 12-point black text at its station.
			TextSymbol symbol = new TextSymbol(12, data.getValue(), Color.BLACK);
			graphics.add(new Graphic(AgsTools.locationToMercator(location), symbol));
		}
		// A null argument is used elsewhere to clear the station labels.
		mapController.markerStationData(graphics.toArray(new Graphic[graphics.size()]));
	}

	@Override
	public void removeMarkerPoint() {
		mapController.markerStationData(null);
	}

	/**
	 * 云图类产品（天气现象）以图片图层显示
	 */
	@Override
	public void showSalliteCloud(FileItem fileItem, String imgType) {
		dismissProgressDialog();
		if (fileItem == null) {
			return;
		}
		// One layer is created at opacity 0.6 and reused; later frames change its type and file
		// name and drop cached tiles so the new image is fetched.
		if (salliteCloudLayer == null) {
			salliteCloudLayer = new SalliteCloudLayer(fileItem.getDateTime(), imgType);
			salliteCloudLayer.setOpacity(0.6f);
			mapController.addCustomLayer(salliteCloudLayer, 1);
		} else {
			salliteCloudLayer.setSalliteType(imgType);
			salliteCloudLayer.setFileName(fileItem.getDateTime());
			salliteCloudLayer.clearTiles();
		}
		mapTitleView.selectTitle(fileItem.getTitle());
	}

	private void removeSalliteCloudLayer() {
		if (salliteCloudLayer != null) {
			try {
				// A failed removal is only logged; the field is cleared anyway, so the next frame
				// builds a new layer.
				mapView.removeLayer(salliteCloudLayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			salliteCloudLayer = null;
		}
	}

	// ------------------------------------------------------------------ MyWeatherService.AlarmListener

	@Override
	public void onSuccessGetAlarm(List<AlarmInfo> data) {
		dismissProgressDialog();
		// With no alarms the map keeps what it showed and only the alarm service's dialog closes.
		if (data == null || data.isEmpty()) {
			alarmService.dismissProDialog();
			return;
		}
		// 预警区域填色，预警点由 AlarmService 标出
		mapController.graphicRemoveAllAction();
		// Only alarms with a geometry get an area fill; the service marks the points and refreshes
		// them for the current zoom level.
		for (AlarmInfo info : data) {
			if (info.getGraphic() != null && info.getGraphic().getGeometry() != null) {
				mapController.graphicAddAction(info.getGraphic());
			}
		}
		alarmService.showAlarmInfo(data);
		// 预警点以各自的预警图标标出（随地图级别刷新）
		alarmService.refreshByLevel(AgsTools.getCurrentLevel(mapView));
		// Kept in the shared holder, which allAlarm also fills.
		if (myWeatherService.alarmInfos != null) {
			DataHold.getInstance().setData(myWeatherService.alarmInfos);
		}
	}

	@Override
	public void onGetCount(Count count) {
		// The label changes only when the button is a TextView, e.g. a count of 12 shows 统计(12).
		if (count != null && alertTjBt instanceof android.widget.TextView) {
			((android.widget.TextView) alertTjBt).setText("统计(" + count.getAll() + ")");
		}
	}

	@Override
	public void allAlarm(List<AlarmInfo> allAlarm) {
		DataHold.getInstance().setData(allAlarm);
	}

	// ------------------------------------------------------------------ MapTitleView.MapTitleViewListener

	@Override
	public void selectFileitem(FileItem item, FileItem item2, int index) {
		// Ignored before any product is loaded.
		if (item == null || selectMenuGroup == null) {
			return;
		}
		// Set before the satellite fragment is told, so its showFileItem callback finds this item
		// already current.
		selectFileItem = item;
		// The previous step's grids are dropped so the new step's pair comes only from its own
		// downloads.
		windV = null;
		windD = null;
		if (CODE_RADAR.equals(selectMenuGroup.getCode())) {
			mapController.refeshRadarAction(item, CODE_RADAR);
			mapTitleView.selectTitle(item.getTitle());
		} else if (CODE_SATELLITE.equals(selectMenuGroup.getCode())) {
			if (satelliteFragment != null) {
				satelliteFragment.showFileItem(item);
			}
			showSalliteCloud(item, SalliteCloudLayer.SALLITETYPE_SALLITE);
		} else {
			showProgressDialog();
			// Other products are requested from the service for this item and the paired second
			// item.
			myWeatherService.requestByFileItemInThread(item, item2, "", selectMenuGroup);
		}
		if (selectLocation != null && msgPanel.getVisibility() == View.VISIBLE) {
			showLocationMsg(selectLocation, R.drawable.select_mark_small);
		}
	}

	@Override
	public void startPlay(List<FileItem> fileItems) {
		// Nothing plays without a product or frames.
		if (selectMenuGroup == null || fileItems == null || fileItems.isEmpty()) {
			return;
		}
		if (CODE_RADAR.equals(selectMenuGroup.getCode())) {
			// Radar plays as whole images in a panel rather than on the map.
			showRadarFragment(fileItems);
		} else if (CODE_SATELLITE.equals(selectMenuGroup.getCode())) {
			if (satelliteFragment != null) {
				showProgressDialog();
				satelliteFragment.autoPlay();
			}
		} else {
			// Cleared before autoPlay; stopPlay, loadMenuGroup, onSearch and onDestroy set it back
			// to 1.
			myWeatherService.isStop = 0;
			myWeatherService.autoPlay(fileItems, selectMenuGroup);
		}
	}

	@Override
	public void stopPlay() {
		myWeatherService.isStop = 1;
		if (radarFragment != null) {
			radarFragment.stopPlay();
		}
		if (satelliteFragment != null) {
			satelliteFragment.stop();
		}
	}

	@Override
	public void showRanking() {
		onGotoRankFragment();
	}

	// ------------------------------------------------------------------ MenuFragment

	@Override
	public void onSelectDataType(MenuGroup.DataType dataType) {
		// The new data set applies at once by reloading the current product, which reruns
		// applyDataType.
		this.dataType = dataType;
		drawerLayout.closeDrawer(GravityCompat.END);
		if (selectMenuGroup != null) {
			loadMenuGroup(selectMenuGroup);
		}
	}

	/**
	 * 排行榜：当前菜单在当前时次的排名
	 */
	@Override
	public void onGotoRankFragment() {
		drawerLayout.closeDrawer(GravityCompat.END);
		if (selectMenuGroup == null) {
			return;
		}
		// Without a chosen time step the ranking gets no hour and the menu name as its title.
		String date = selectFileItem == null ? null : selectFileItem.getDateTime();
		String title = selectFileItem == null ? selectMenuGroup.getName() : selectFileItem.getTitle();
		// An open ranking panel is refreshed in place rather than replaced.
		if (rankingFragment != null && rankingFragment.getView() != null
				&& fragmentContentLayout.getVisibility() == View.VISIBLE) {
			rankingFragment.refresh(selectMenuGroup, date, title);
			return;
		}
		// A closed panel gets a new fragment, set up through setters before it is shown.
		rankingFragment = new RankingFragment();
		rankingFragment.setMenu(selectMenuGroup);
		rankingFragment.setDataHour(date);
		rankingFragment.setTitle(title);
		rankingFragment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeContentFragment();
			}
		});
		rankingFragment.SetOnSelectAreaRangleListener(this);
		showContentFragment(rankingFragment);
	}

	/** 排行榜没有数据时发出 closeRank */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(MessageEvent messageEvent) {
		// Other event types are ignored here.
		if ("closeRank".equals(messageEvent.getType())) {
			Toast.makeText(this, "暂无排行数据", Toast.LENGTH_SHORT).show();
			closeContentFragment();
		}
	}

	@Override
	public void onSelectAreaRangle(AreaRange range) {
		if (range != null) {
			mapController.showAreaRange(range);
		}
	}

	@Override
	public void onSelectRanging(AreaRange range, Ranking ranking) {
		if (range != null) {
			mapController.showAreaRange(range, ranking);
		}
	}

	@Override
	public void onPreFileItem() {
		mapTitleView.preFileItem();
	}

	// ------------------------------------------------------------------ 雷达、卫星云图

	@Override
	public void onSuccess(List<FileItem> items) {
		// Radar frame list: the first frame becomes current and is drawn at once; an empty list
		// only shows a toast.
		dismissProgressDialog();
		fileItems = items;
		mapTitleView.setFileItems(items, 0, null);
		if (items != null && !items.isEmpty()) {
			selectFileItem = items.get(0);
			mapController.refeshRadarAction(selectFileItem, CODE_RADAR);
			mapTitleView.selectTitle(selectFileItem.getTitle());
		} else {
			Toast.makeText(this, "暂无雷达数据", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void showRadarColorBatch(List<ColorBatch> colorBatches) {
		onBatchSuccess(colorBatches);
	}

	/**
	 * 雷达动画：按当前地图范围取每个时次的整幅图片，在面板中逐帧播放
	 */
	private void showRadarFragment(List<FileItem> items) {
		if (radarFragment == null) {
			radarFragment = new RadarFragment();
			radarFragment.SetRadarFragmentListener(this);
		}
		showContentFragment(radarFragment);
		// Copied, so later changes to the caller's list do not alter the frames played.
		final List<FileItem> playItems = new ArrayList<FileItem>(items);
		// Runs after the current UI work; the map's top-left and bottom-right pixels become
		// geographic corners that, with the map size, build the frame URLs.
		mapView.post(new Runnable() {
			@Override
			public void run() {
				Location leftTop = AgsTools.mercatroToLocation(mapView.toMapPoint(0, 0));
				Location rightBottom = AgsTools.mercatroToLocation(mapView.toMapPoint(mapView.getWidth(),
						mapView.getHeight()));
				radarFragment.refreshPic(radarFragment.freshRadarMapUrl(leftTop, rightBottom, mapView.getWidth(),
						mapView.getHeight(), playItems, CODE_RADAR));
			}
		});
	}

	@Override
	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void showProgressDialog() {
		// One dialog is reused, and it is not shown once the activity is finishing.
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(this, "正在加载...");
		}
		if (!isFinishing()) {
			progressDialog.show();
		}
	}

	@Override
	public void refreshTitle(String title) {
		mapTitleView.selectTitle(title);
	}

	@Override
	public void disRepeat() {
		mapTitleView.stop();
	}

	private void showSatelliteFragment(MenuGroup group) {
		if (satelliteFragment == null) {
			satelliteFragment = new SatelliteFragment();
			satelliteFragment.setSatelliteFragmentListener(this);
		}
		showContentFragment(satelliteFragment);
		final String type = group.getType();
		// Deferred to a later UI pass and skipped if the fragment has no view by then.
		mapView.post(new Runnable() {
			@Override
			public void run() {
				if (satelliteFragment.getView() != null) {
					satelliteFragment.initData(type);
				}
			}
		});
	}

	@Override
	public void dismissDialog() {
		dismissProgressDialog();
	}

	@Override
	public void showFileItems(List<FileItem> fileItems) {
		this.fileItems = fileItems;
		mapTitleView.setFileItems(fileItems, 0, null);
	}

	/** 画廊选中的一帧（打开时、选图、播放）：地图上的云图和标题都换成这一帧 */
	@Override
	public void showFileItem(FileItem fileItem) {
		if (fileItem == selectFileItem) {
			return;// 标题栏选的一帧已由 selectFileitem 画过，画廊随之选中时不再重画
		}
		selectFileItem = fileItem;
		showSalliteCloud(fileItem, SalliteCloudLayer.SALLITETYPE_SALLITE);
	}

	@Override
	public void showTitle(String title) {
		mapTitleView.selectTitle(title);
	}

	private void showContentFragment(Fragment fragment) {
		fragmentContentLayout.setVisibility(View.VISIBLE);
		// Allowing state loss avoids an exception if this runs after the activity saved its state;
		// executing pending transactions attaches the fragment before the caller goes on.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content_layout, fragment)
				.commitAllowingStateLoss();
		getSupportFragmentManager().executePendingTransactions();
	}

	private void closeContentFragment() {
		Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragment_content_layout);
		if (f != null) {
			getSupportFragmentManager().beginTransaction().remove(f).commitAllowingStateLoss();
		}
		fragmentContentLayout.setVisibility(View.GONE);
		// Closing the panel also stops radar and satellite playback, whichever was shown.
		if (radarFragment != null) {
			radarFragment.stopPlay();
		}
		if (satelliteFragment != null) {
			satelliteFragment.stop();
		}
	}

	// ------------------------------------------------------------------ 历史气候查询

	/**
	 * searchType 为查询的产品（如 RainMonth/rain_month_3），searchName 为色标名
	 */
	@Override
	public void onSearch(final String searchType, final String searchName, String searchTitle) {
		// While searchType is set, titles go to the map bar and point details show search values;
		// loadMenuGroup and showTopGroup clear it.
		this.searchType = searchType;
		myWeatherService.isStop = 1;
		mapController.cleanAllGraphicLayer();
		mapController.markerStationData(null);
		alarmService.goneView();
		mapTitleView.setIndexOrder(0);
		mapTitleView.setFileItems(null, 0, null);
		mapTitleView.selectTitle(searchTitle);
		showProgressDialog();
		myWeatherService.requstDataforSearchNew(searchType);
		new AsyncTask<Void, Void, List<ColorBatch>>() {
			@Override
			protected List<ColorBatch> doInBackground(Void... params) {
				// The legend is downloaded by searchName and reversed, so its entries are used in
				// the opposite order to the file's.
				List<ColorBatch> batchs = RainbowDataApi.getRainbowByMenuGroup(FileUtil.downLoadRainbow(searchName, ""));
				if (batchs != null) {
					Collections.reverse(batchs);
				}
				return batchs;
			}

			@Override
			protected void onPostExecute(List<ColorBatch> result) {
				onBatchSuccess(result);
			}
		}.execute();
		// A point already chosen is queried again for the search.
		if (selectLocation != null) {
			showSearchMsg(selectLocation);
		}
	}

	private void showSearchMsg(Location location) {
		CurrentInfoService.getSearchMsgInfo(searchType, location, new CurrentInfoService.SearchMsgInfoListener() {
			@Override
			public void showSearchMsgInfo(List<MepointValue> values) {
				// If the fragment's text view does not exist yet, the reply is dropped.
				if (currentLocMessageFragment.locationInfoTv == null) {
					return;
				}
				StringBuilder text = new StringBuilder();
				if (values != null) {
					for (MepointValue value : values) {
						if (value.getValue() == null) {
							continue;
						}
						if (text.length() > 0) {
							text.append("  ");
						}
						// Entries join with two spaces as title then value, e.g. A with 1 and B
						// with 2 give A1  B2; entries without a value are skipped and an empty
						// result shows 暂无数据.
						text.append(value.getTitle() == null ? "" : value.getTitle()).append(value.getValue());
					}
				}
				currentLocMessageFragment.locationInfoTv.setText(text.length() > 0 ? text.toString() : "暂无数据");
			}
		});
	}

	// ------------------------------------------------------------------ 地图

	@Override
	public void onMapViewExtentChange(Polygon polygon) {
		// 格点的疏密随比例尺变化
		refreshGridPoint();
	}

	@Override
	public void onMapViewClick(Location location) {
		dismissPopups();
	}

	@Override
	public void onMapViewLongPress(Location location) {
		if (location == null) {
			return;
		}
		// Remembered so later product and time changes refresh this point's panel.
		selectLocation = location;
		mapController.markerSelectLocation(location);
		showLocationMsg(location, R.drawable.select_mark_small);
	}

	@Override
	public void onSingleTag(int[] geometry) {
		dismissPopups();
	}

	private void dismissPopups() {
		mapTitleView.dismissTitlePopupWindow();
		forecastSettingView.dismissTitlePopupWindow();
		if (searchPopup != null && searchPopup.isShowing()) {
			searchPopup.dismiss();
		}
	}

	/**
	 * 在详情面板显示该点的信息：当前菜单的值、曲线和预报；查询时显示查询值
	 */
	private void showLocationMsg(Location location, int drawableId) {
		msgPanel.setVisibility(View.VISIBLE);
		// A collapsed panel is reset to the current collapsed height; an expanded one keeps its
		// size.
		if (!isPanelExpanded) {
			setPanelHeight(collapsedPanelPx);
		}
		if (searchType != null) {
			showSearchMsg(location);
			return;
		}
		if (selectMenuGroup == null || currentLocMessageFragment.getView() == null) {
			return;
		}
		String date = selectFileItem == null ? null : selectFileItem.getDateTime();
		// The fragment is reset before being filled with this point, product and time step.
		currentLocMessageFragment.refreshView();
		// refreshView drops the legend too; the panel scales the point's values by it
		currentLocMessageFragment.colorBatchs = colorBatchs;
		currentLocMessageFragment.resetViewPageByMenuGroup(selectMenuGroup);
		currentLocMessageFragment.showMsgInfo(location, date, selectMenuGroup, drawableId, true, date);
	}

	// ------------------------------------------------------------------ 详情面板 OpenListener

	@Override
	public int onPen() {
		// An alarm picked in the list or on the map opens the panel even before any point was chosen.
		msgPanel.setVisibility(View.VISIBLE);
		// Toggles the panel: returns 0 after collapsing and 1 after expanding.
		if (isPanelExpanded) {
			return collapsePane();
		}
		return expandPane();
	}

	@Override
	public int expandPane() {
		isPanelExpanded = true;
		setPanelHeight(dpToPx(PANEL_EXPANDED_DP));
		currentLocMessageFragment.slipClose();
		return 1;
	}

	@Override
	public int collapsePane() {
		isPanelExpanded = false;
		setPanelHeight(collapsedPanelPx);
		currentLocMessageFragment.slipOpen();
		return 0;
	}

	private void setPanelHeight(int height) {
		ViewGroup.LayoutParams params = msgPanel.getLayoutParams();
		if (params != null) {
			// Does nothing until the panel has layout params.
			params.height = height;
			msgPanel.setLayoutParams(params);
		}
	}

	private int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	// ------------------------------------------------------------------ 截图分享

	/**
	 * 地图与图例合成截图，存入截图目录后打开分享对话框
	 */
	private void shareScreen() {
		showProgressDialog();
		// Caption: the time step's title, else the product name, else an empty caption.
		final String title = selectFileItem == null
				? (selectMenuGroup == null ? "" : selectMenuGroup.getName())
				: selectFileItem.getTitle();
		// The shot runs on a worker thread; the result goes back to the UI thread, which skips the
		// dialog once the activity is finishing.
		new Thread() {
			@Override
			public void run() {
				boolean shot = false;
				try {
					shot = ScreenShot.mapViewShoot(mapView, colorLayout, title);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean shotOk = shot;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dismissProgressDialog();
						if (!isFinishing()) {
							if (shotOk) {
								// Uses the framework fragment manager, not the support one used
								// elsewhere.
								new ShareDialogFragment().show(getFragmentManager(), "share");
							} else {
								Toast.makeText(MyWeatherActivity.this, "截图失败", Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			}
		}.start();
	}

	// ------------------------------------------------------------------ 选择城市

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the city picker's result is handled.
		if (requestCode != REQUEST_SELECT_CITY) {
			return;
		}
		drawerLayout.closeDrawer(GravityCompat.END);
		// Code 100 removes the selected-area graphic from layer 4 and calls zoomInZhejian, before
		// any RESULT_OK check.
		if (resultCode == 100) {
			// 全省
			mapController.removeGraphicLayar(4, MyWeatherMapViewController.SELECT_AREARANGE_STRING);
			gisController.zoomInZhejian();
			return;
		}
		if (resultCode != RESULT_OK) {
			return;
		}
		// The picker's choice comes through AppCache; both keys are removed so a later result
		// cannot reuse them.
		Object range = AppCache.get("areaRange");
		Object city = AppCache.get("chinaCity");
		AppCache.remove("areaRange");
		AppCache.remove("chinaCity");
		// An area wins over a city; each ends as a long press at its point, a city zooming to
		// level 12 first.
		if (range instanceof AreaRange) {
			AreaRange areaRange = (AreaRange) range;
			mapController.showAreaRange(areaRange);
			if (areaRange.getGovCenter() != null) {
				onMapViewLongPress(areaRange.getGovCenter());
			}
		} else if (city instanceof ChinaCity) {
			Location location = ((ChinaCity) city).getLocation();
			if (location != null) {
				mapController.zoomToResolutionAction(AgsTools.locationToMercator(location), 12);
				onMapViewLongPress(location);
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the drawer first, then the content panel, and only then leaves the screen.
		if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
			drawerLayout.closeDrawer(GravityCompat.END);
			return;
		}
		if (fragmentContentLayout.getVisibility() == View.VISIBLE) {
			closeContentFragment();
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// On teardown the stop flag is set, both panels stop playing and the dialog is closed.
		if (myWeatherService != null) {
			myWeatherService.isStop = 1;
		}
		if (radarFragment != null) {
			radarFragment.stopPlay();
		}
		if (satelliteFragment != null) {
			satelliteFragment.stop();
		}
		dismissProgressDialog();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}
}

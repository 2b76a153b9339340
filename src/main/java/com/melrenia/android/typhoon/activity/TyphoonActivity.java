/*
 * Runs the typhoon map screen. onCreate inflates the drawer layout and wires the map, title bar,
 * top menu and sliding message panel. It then asks TyphoonService for the typhoon track list, and
 * asks MyWeatherService for the menu configuration, whose callbacks (loadMenuGroupsSuccess,
 * onFileItem, onSuccessGraphics, downloadMicaps4, downloadWindD) push results back onto the map.
 * Three overlay modes (rain, wind, and satellite or radar) are tracked by isRain, isWind and
 * isShowSalliteCloud; switching one on clears the others, and switching one off restores the
 * typhoon title, the round layer and topIndex 3. The select, forecast, alert and radar panels
 * share the fragment_content_layout container, each swapped in with replace and hidden again by
 * closeCoverView. The current location and selected typhoon number together drive
 * loadTyphoonMsgWithYou, which fills the message panel and marks the map.
 */
package com.melrenia.android.typhoon.activity;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.esri.android.runtime.ArcGISRuntime;
import com.esri.core.geometry.Point;
import com.esri.core.map.Graphic;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.GraphicsResult;
import com.melrenia.android.gis.micaps.Micaps4;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.view.GIMapView;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.common.AsyncLocationLoader.LocationCallback;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.typhoon.common.ScreenShot;
import com.melrenia.android.main.domain.ImgBean;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.domain.TyphoonFileItem;
import com.melrenia.android.typhoon.domain.TyphoonForcast;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;
import com.melrenia.android.main.domain.TyphoonMsgInfo;
import com.melrenia.android.main.domain.TyphoonResport;
import com.melrenia.android.typhoon.fragment.AlertFragment;
import com.melrenia.android.typhoon.fragment.RadarTyFragment;
import com.melrenia.android.typhoon.fragment.SelectTyphoonFragment;
import com.melrenia.android.typhoon.fragment.ShareDialogFragment;
import com.melrenia.android.typhoon.fragment.TyphoonForcastLineFragment;
import com.melrenia.android.typhoon.fragment.TyphoonMenuFragment;
import com.melrenia.android.typhoon.fragment.TyphoonMsgFragment;
import com.melrenia.android.typhoon.layer.SalliteCloudLayer;
import com.melrenia.android.typhoon.service.MyWeatherService;
import com.melrenia.android.typhoon.service.TyphoonService;
import com.melrenia.android.typhoon.service.TyphoonService.TyphoonServiceListener;
import com.melrenia.android.typhoon.typhoon.TyphoonMapTitleView;
import com.melrenia.android.typhoon.typhoon.TyphoonMapView;
import com.melrenia.android.typhoon.typhoon.TyphoonMapView.OnSelectTyphoonLineListener;
import com.melrenia.android.typhoon.typhoon.TyphoonTopMenuView;
import com.melrenia.android.typhoon.view.DialogUtil;
import com.melrenia.android.main.view.GIDrawerLayout;
import com.melrenia.android.typhoon.view.SlidingUpPanelLayout;
import com.melrenia.android.typhoon.view.SlidingUpPanelLayout.PanelSlideListener;
import com.melrenia.android.typhoon.view.map.RadarView;
import com.melrenia.android.typhoon.view.map.RadarView.RadarViewListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 台风页面
 */
public class TyphoonActivity extends FragmentActivity implements
		MyWeatherService.ServiceListener,
		TyphoonMapTitleView.MapTitleViewListener,
		TyphoonMsgFragment.TyphoonMsgFragmentListener,
		SelectTyphoonFragment.SelectTyphoonDialogViewListener,
		OnClickListener, RadarTyFragment.RadarFragmentListener,
		OnSelectTyphoonLineListener,
		TyphoonForcastLineFragment.TyphoonForcastLineFragmentListener {
	/**
	 * 滑动布局
	 */
	private SlidingUpPanelLayout slidingUpPanelLayout;
	/**
	 * 定位按钮
	 */
	private ImageButton locationBt;
	/**
	 * 地图
	 */
	private GIMapView mapView;
	/**
	 * 地图控制类
	 */
	private GIMapViewController mapViewController;
	/**
	 * 侧边栏布局
	 */
	private GIDrawerLayout drawerLayout;
	/**
	 * 雨量渐变色
	 */
	private LinearLayout rainColoBatchLayout;
	/**
	 * 色标view
	 */
	private View colorBatchLayout;
	/**
	 * 更多侧边栏Fragment布局
	 */
	private TyphoonMenuFragment typhoonMenuFragment;
	/**
	 * 顶部菜单view
	 */
	private TyphoonTopMenuView typhoonTopMenuView;
	/**
	 * 台风消息栏
	 */
	private TyphoonMsgFragment typhoonMsgFragment;
	/**
	 * 选择台风界面
	 */
	private SelectTyphoonFragment selectTyphoonFragment;
	/**
	 * 预报路径面板
	 */
	private TyphoonForcastLineFragment typhoonForcastLineFragment;
	/**
	 * 选择台风view容器
	 */
	private View typhoonCoverFragmentView;
	/**
	 * 色标view
	 */
	private TextView colorBatchBt;
	/**
	 * 当前位置
	 */
	private Location currentLocation;
	/**
	 * 当前选中的台风编号
	 */
	private String typhoonNum;
	/**
	 * 顶部标题view
	 */
	private TyphoonMapTitleView mapTitleView;
	/**
	 * 当前选中的台风路径图业务类
	 */
	private TyphoonMapView typhoonMapView;
	/*
	 * 服务
	 */
	private MyWeatherService myWeatherService;

	/**
	 * 经纬度
	 */
	private TextView latLonTv;

	/**
	 * 选中的菜单组
	 */
	private MenuGroup selectMenuGroup;
	/**
	 * 选择的文件
	 */
	private FileItem selectFileItem;

	/**
	 * 加载等待界面
	 */
	private Dialog progressDialog;

	/**
	 * 菜单组
	 */
	private List<MenuGroup> menuGroups;

	/**
	 * 选择的位置
	 */
	private Location selectLocation;
	/**
	 * 色标
	 */
	private Drawable drawable;

	/**
	 * 是否显示降雨图
	 */
	private boolean isRain = false;
	/**
	 * 是否显示风向图
	 */
	private boolean isWind = false;
	/**
	 * 台风预警
	 */
	private AlertFragment alertFragment;

	/**
	 * 风场数据
	 */
	public Micaps4 windV;

	/**
	 * 风向
	 */
	public Micaps4 windD;

	/*
	 * 分享
	 */
	private ShareDialogFragment shareDialogFragment;

	/**
	 * 播放按钮
	 */
	ImageButton play;

	/**
	 * Rain colour legend; it has the same view id (colorLayout) as rainColoBatchLayout, and
	 * tapping it swaps it with the collapsed label tv so only one of the two is visible.
	 */
	LinearLayout colorbatch;

	/**
	 * 上次选择的菜单编码
	 */
	private String selectMenuCode = null;

	/**
	 * Stores "selectMenuCode" between runs so initDataView can reopen rain or wind mode on the
	 * next start.
	 */
	private AppConfig appConfig = null;

	/**
	 * 初始化layout
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The order matters: initView must run before initData, because requestTyphoonLine and the
		// service callbacks use mapTitleView and the fragments, and initListener needs the menu
		// and message fragments that initView looks up.
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the window throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Inflated with no parent and kept as a field, because onKeyDown and both menu listeners
		// open and close its END drawer.
		drawerLayout = (GIDrawerLayout) LayoutInflater.from(this).inflate(
				R.layout.typhoon_layout, null);
		ArcGISRuntime.setClientId("YOUR_ARCGIS_CLIENT_ID");
		appConfig = AppConfig.getInistance(this);
		setContentView(drawerLayout);
		initView();
		initData();
		initListener();
		// 隐藏颜色
		hideColorBatch();
	}

	/**
	 * 隐藏colorBatch
	 */
	void hideColorBatch() {
		// Leaves the legend on screen for 5000 ms, plays the out animation, then waits another 500
		// ms so the animation finishes before the view is set to GONE.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				colorBatchLayout.startAnimation(AnimationUtils.loadAnimation(
						TyphoonActivity.this, R.anim.color_out_anim));
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						colorBatchLayout.setVisibility(View.GONE);
					}
				}, 500);
			}
		}, 5000);
	}

	/**
	 * 初始化组件
	 */
	TextView tv;

	/**
	 * Looks up every view and fragment the other methods use; the fragments come from the support
	 * FragmentManager because the layout declares them.
	 */
	private void initView() {
		colorbatch = (LinearLayout) findViewById(R.id.colorLayout);
		tv = (TextView) findViewById(R.id.tv_color);
		colorbatch.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 0 is View.VISIBLE; INVISIBLE keeps the legend's layout space, so the label can
				// take its place without the layout shifting.
				if (colorbatch.getVisibility() == 0) {
					tv.setVisibility(View.VISIBLE);
					colorbatch.setVisibility(View.INVISIBLE);
				}
			}
		});
		tv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (tv.getVisibility() == 0) {
					tv.setVisibility(View.INVISIBLE);
					colorbatch.setVisibility(View.VISIBLE);
				}
			}
		});
		// relativeLayout and typhoonCoverFragmentView are both the fragment_content_layout
		// container; the cover panels and radar playback all replace into it.
		relativeLayout = (RelativeLayout) findViewById(R.id.fragment_content_layout);
		play = (ImageButton) findViewById(R.id.play_bt);
		mapView = (GIMapView) findViewById(R.id.map);
		// Wraps the GIMapView; all track, layer and marker drawing goes through this object rather
		// than the map view directly.
		typhoonMapView = new TyphoonMapView(mapView);
		mapTitleView = new TyphoonMapTitleView(
				findViewById(R.id.time_title_layout), this);
		// Overlay modes set topIndex to 1, and turning any mode off resets it to 3, the value used
		// while only typhoon tracks are shown.
		mapTitleView.topIndex = 3;
		// 色标
		colorBatchLayout = findViewById(R.id.color_batch_layout);
		// Same view as colorbatch; service results draw colour bars into it, and every mode switch
		// empties it.
		rainColoBatchLayout = (LinearLayout) findViewById(R.id.colorLayout);
		colorBatchBt = (TextView) findViewById(R.id.color_batch_bt);
		// 滑动面板
		typhoonMsgFragment = (TyphoonMsgFragment) getSupportFragmentManager()
				.findFragmentById(R.id.msg_info_id);
		// 侧滑菜单面板
		typhoonMenuFragment = (TyphoonMenuFragment) getSupportFragmentManager()
				.findFragmentById(R.id.menu_fragment_id);

		latLonTv = (TextView) findViewById(R.id.lat_lon_Tv);
		typhoonCoverFragmentView = findViewById(R.id.fragment_content_layout);
		typhoonTopMenuView = new TyphoonTopMenuView(
				findViewById(R.id.title_layout), topOnClickListener);

		slidingUpPanelLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
		// The panel is linked to the message fragment's ViewPager here and again in onStart, so
		// the link is renewed on every start and not only at creation.
		slidingUpPanelLayout.setViewPager(typhoonMsgFragment.getViewPager());

		locationBt = (ImageButton) findViewById(R.id.location_bt);

		// Lets touches reach views inside the draggable panel instead of all being taken as drags.
		slidingUpPanelLayout.setEnableDragViewTouchEvents(true);
		typhoonMapView.setOnSelectTyphoonLineListener(this);
		locationBt.setOnClickListener(this);
		im_screenshotbt = (ImageButton) findViewById(R.id.screenshot_bt);
		im_screenshotbt.setOnClickListener(this);
	}

	/**
	 * Re-links the sliding panel to the message fragment's current ViewPager each time the screen
	 * starts.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		slidingUpPanelLayout.setViewPager(typhoonMsgFragment.getViewPager());
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		// Connects the side menu, message panel, legend button and coordinate label; the top menu
		// got its listener in initView.
		typhoonMenuFragment.setOnClickListener(menuOnClickListener);
		typhoonMsgFragment.setTyphoonMsgFragmentListener(this);
		colorBatchBt.setOnClickListener(this);
		latLonTv.setOnClickListener(this);
		slidingUpPanelLayout.setPanelSlideListener(new PanelSlideListener() {
			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				// Only an offset of exactly 1 counts as fully open; every other value, including a
				// partly dragged panel, calls slipClose.
				if (slideOffset == 1) {
					typhoonMsgFragment.slipOpen();
				} else {
					typhoonMsgFragment.slipClose();
				}
			}

			@Override
			public void onPanelExpanded(View panel) {

			}

			@Override
			public void onPanelCollapsed(View panel) {
				Log.w("关闭", "");
			}

			@Override
			public void onPanelAnchored(View panel) {

			}
		});
	}

	/**
	 * 显示选择台风view
	 */
	public void showSelectTyphoon() {
		// The fragment is created once and reused; its listeners are set after commit, which is
		// fine because commit only schedules the transaction.
		if (selectTyphoonFragment == null) {
			selectTyphoonFragment = new SelectTyphoonFragment();
		}
		// The container is made visible before the slide-in animation starts, so the animation can
		// be seen.
		typhoonCoverFragmentView.setVisibility(View.VISIBLE);
		typhoonCoverFragmentView.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.slide_down_in));
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.fragment_content_layout, selectTyphoonFragment);
		ft.commit();
		selectTyphoonFragment
				.setSelectTyphoonDialogViewListener(TyphoonActivity.this);
		selectTyphoonFragment.setOnClickListener(closeCoverViewListener);
	}

	/**
	 * 显示预报路径
	 */
	public void showForcastInfo() {

		// Created once and reused; each opening passes in the current publisher map, location and
		// typhoonBeans, which stay null until onDrawTyphoonBeans has run.
		if (typhoonForcastLineFragment == null) {
			typhoonForcastLineFragment = new TyphoonForcastLineFragment();
		}

		typhoonForcastLineFragment
				.setPublisherMap(typhoonMapView.publisherMap);
		typhoonCoverFragmentView.setVisibility(View.VISIBLE);
		typhoonCoverFragmentView.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.slide_down_in));
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.fragment_content_layout, typhoonForcastLineFragment);
		ft.commit();
		typhoonForcastLineFragment
				.refreshSelectedView(typhoonMapView.publisherMap);
		typhoonForcastLineFragment.setLocationTyphoon(currentLocation,
				typhoonBeans);
		typhoonForcastLineFragment.setOnclickListener(closeCoverViewListener);
		if (typhoonMapView != null) {
			typhoonForcastLineFragment
					.setOnCheckedChangeListener(typhoonMapView.onCheckedChangeListener);
		}

		typhoonForcastLineFragment
				.setTyphoonForcastLineFragmentListener(this);
	}

	/**
	 * 显示台风警报
	 */
	public void showAlarmInfo() {
		// isRequestData is set to true on every opening, not only the first; the drawer is closed
		// afterwards because this panel is opened from the side menu.
		if (alertFragment == null)
			alertFragment = new AlertFragment();
		alertFragment.isRequestData = true;
		alertFragment.setOnClickListener(closeCoverViewListener);
		typhoonCoverFragmentView.setVisibility(View.VISIBLE);
		typhoonCoverFragmentView.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.slide_down_in));
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		ft.replace(R.id.fragment_content_layout, alertFragment);
		ft.commit();
		if (drawerLayout.isDrawerOpen(Gravity.END)) {
			drawerLayout.closeDrawer(Gravity.END);
		}
	}

	/**
	 * 关闭界面
	 */
	public void closeCoverView() {
		// Turns map touch back on, which showRadarFragment turned off, then waits 500 ms so
		// slide_down_out can play before the container is set to GONE.
		typhoonCoverFragmentView.startAnimation(AnimationUtils.loadAnimation(
				this, R.anim.slide_down_out));
		mapView.setTouch(true);
		typhoonCoverFragmentView.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				typhoonCoverFragmentView.setVisibility(View.GONE);
			}
		}, 500);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The menu groups come back later through loadMenuGroupsSuccess, so every code path that
		// indexes menuGroups first checks it for null.
		myWeatherService = new MyWeatherService(this);
		myWeatherService.showMenuButton(this, "typhoon_menu.xml");
		// 获取台风列表
		requestTyphoonLine();
	}

	/**
	 * 画卫星云图
	 */
	private void showSalliteCloud() {
		// The legend is emptied because satellite images carry no colour bar. The response goes to
		// onSalliteCloudSuccess, which closes the dialog. initDataView only restores "rain" or
		// "wind", so the saved "Satellite" code does not reopen this mode.
		showProgressDialog();
		if (rainColoBatchLayout != null) {
			rainColoBatchLayout.removeAllViews();
		}
		TyphoonService.getSalliteCloud(typhoonServiceListener, "FY2/IR2");
		appConfig.saveStr("selectMenuCode", "Satellite");
	}

	/**
	 * 添加雷达数据
	 */
	private void showRadar() {
		// isStop 1 halts playback; startPlay sets it back to 0. The "lonlat/href" request reuses
		// getSalliteCloud, and onSalliteCloudSuccess picks the radar layer type because
		// selectMenuGroup's code is "Radar" at this point. Every call builds a new controller and
		// RadarView, and reads selectMenuGroup.getType(), so a group must already be selected.
		myWeatherService.isStop = 1;
		showProgressDialog();
		TyphoonService.getSalliteCloud(typhoonServiceListener, "lonlat/href");
		mapViewController = new GIMapViewController(mapView);
		radarView = new RadarView(this.mapView);
		radarView.initData(selectMenuGroup.getType());
		radarView.SetRadarViewListener(new RadarViewListener() {

			@Override
			public void onSuccess(List<FileItem> list) {
				Log.e("radialist", new Gson().toJson(list));
			}

			@Override
			public void showRadarColorBatch(List<ColorBatch> list) {
				if (mapViewController != null) {
					mapViewController.showColorBatch(rainColoBatchLayout, list);
				}
			}
		});

	}

	/**
	 * 显示卫星云图与雷达数据
	 */
	private void showSalliteAndRadar() {
		// Toggles satellite mode. selectMenuGroup is cleared so onSalliteCloudSuccess uses the
		// satellite layer type, and refreshGridPoint returns early until a new group is chosen.
		play.setVisibility(View.GONE);
		selectMenuGroup = null;
		mapTitleView.topIndex = 1;
		typhoonMapView.removerGraphics();
		if (!isShowSalliteCloud) {
			showSalliteCloud();
			if (mapTitleView != null) {
				mapTitleView.showArrow();
			}
			isShowSalliteCloud = true;
			if (menuGroups != null) {
				// menuGroups index 0 holds the satellite and radar group; its sub-groups become
				// the choices in the title menu.
				MenuGroup subMenuGroup = menuGroups.get(0);
				if (mapTitleView != null)
					mapTitleView.refreshMenuGroup(subMenuGroup.getSubMenuGroups());
			}
		} else {
			if (typhoonMapView != null) {
				typhoonMapView.removeSalliteCloudLayer();
			}
			if (mapTitleView != null) {
				mapTitleView.dismissArrow();
			}
			// With fewer than two typhoons there is nothing to switch between, so the bottom arrow
			// is removed; this matches showTyphoons, which removes it for one or zero tracks.
			if (typhoons < 2) {
				mapTitleView.removeBottomArrow();
			}
			isShowSalliteCloud = false;
			mapTitleView.selectTitle(title);
			windV = null;
			windD = null;
			if (typhoonMapView != null) {
				typhoonMapView.showRoundLayer();
			}
			mapTitleView.topIndex = 3;
		}

		// Runs in both branches: graphics are cleared, rain and wind are turned off, the legend is
		// emptied and the rain and wind boxes are unchecked. An exception from the casts is only
		// printed, so the wind data is still dropped afterwards.
		typhoonMapView.removerGraphics();
		isRain = false;
		isWind = false;
		rainColoBatchLayout.removeAllViews();
		try {
			((CheckBox) typhoonTopMenuView.getRainBt()).setChecked(false);
			((CheckBox) typhoonTopMenuView.getWindBt()).setChecked(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		windV = null;
		windD = null;
	}

	/**
	 * 显示风场图
	 */
	private void showWind() {
		// menuGroups index 2 is the wind group, and its first sub-group is loaded. isWind only
		// becomes true once menuGroups has arrived, so a tap before then leaves the mode off.
		play.setVisibility(View.VISIBLE);
		myWeatherService.isStop = 1;
		mapTitleView.topIndex = 1;
		if (typhoonMapView != null) {
			typhoonMapView.removeSalliteCloudLayer();
		}
		if (!isWind) {
			if (menuGroups != null) {
				this.isWind = true;
				if (mapTitleView != null) {
					mapTitleView.showArrow();
				}
				MenuGroup windMenuGroup = menuGroups.get(2);
				if (windMenuGroup != null
						&& windMenuGroup.getSubMenuGroups() != null) {
					loadMenuGroup(windMenuGroup.getSubMenuGroups().get(0));
					// 设置时间标题
					if (mapTitleView != null)
						mapTitleView.refreshMenuGroup(windMenuGroup
								.getSubMenuGroups());
				}
			}
			// Unchecks the rain and cloud buttons so the top menu shows wind as the only active
			// mode.
			if (typhoonTopMenuView.getRainBt() != null) {
				((CheckBox) typhoonTopMenuView.getRainBt()).setChecked(false);
				((CheckBox) typhoonTopMenuView.getCloudBt()).setChecked(false);
			}
			isShowSalliteCloud = false;
			isRain = false;
		} else {
			// Turning wind off: graphics and wind data are dropped, and the title, topIndex 3 and
			// the round layer are restored.
			typhoonMapView.removerGraphics();
			isWind = false;
			if (mapTitleView != null) {
				mapTitleView.dismissArrow();
			}
			if (typhoons < 2) {
				mapTitleView.removeBottomArrow();
			}
			windV = null;
			windD = null;
			mapTitleView.selectTitle(title);
			mapTitleView.topIndex = 3;
			if (typhoonMapView != null) {
				typhoonMapView.showRoundLayer();
			}
		}

	}

	/**
	 * 显示雨量图
	 */
	private void showRain() {
		// menuGroups index 1 is the rain group, and its first sub-group is loaded; turning rain on
		// also unchecks wind and cloud and clears both of their flags.
		play.setVisibility(View.VISIBLE);
		myWeatherService.isStop = 1;
		mapTitleView.topIndex = 1;
		if (typhoonMapView != null) {
			typhoonMapView.removeSalliteCloudLayer();
		}
		if (!this.isRain) {
			if (mapTitleView != null) {
				mapTitleView.showArrow();
			}
			if (menuGroups != null) {
				MenuGroup rainMenuGroup = menuGroups.get(1);
				if (rainMenuGroup != null
						&& rainMenuGroup.getSubMenuGroups() != null) {
					loadMenuGroup(rainMenuGroup.getSubMenuGroups().get(0));
				}
				if (mapTitleView != null) {
					mapTitleView.refreshMenuGroup(rainMenuGroup
							.getSubMenuGroups());
					mapTitleView.showArrow();
				}
			}

			isRain = true;
			if (typhoonTopMenuView != null) {
				((CheckBox) typhoonTopMenuView.getWindBt()).setChecked(false);
				((CheckBox) typhoonTopMenuView.getCloudBt()).setChecked(false);
			}
			isWind = false;
			isShowSalliteCloud = false;
		} else {
			// Turning rain off takes the same steps as turning wind off, so the map goes back to
			// the plain typhoon view.
			typhoonMapView.removerGraphics();
			isRain = false;
			mapTitleView.selectTitle(title);
			windV = null;
			windD = null;
			mapTitleView.topIndex = 3;
			if (typhoonMapView != null) {
				typhoonMapView.showRoundLayer();
			}
			mapTitleView.dismissArrow();
			if (typhoons < 2) {
				mapTitleView.removeBottomArrow();
			}
		}

	}

	/**
	 * 显示进度条
	 */
	private void showPrograssBar() {
		// showPrograssBar, showProgress and showProgressDialog share one progressDialog that is
		// created only once. Whichever runs first fixes its text: "正在加载..." from the first two, or
		// "正在加载...." from the third.
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(this, "正在加载...");
		}
		progressDialog.show();
	}

	/**
	 * 刷新标题 MapTitleViewListener
	 */
	@Override
	public void refreshTitle(String title) {
		// Called by the title view; it only forwards the title text back to that same view.
		if (mapTitleView != null) {
			mapTitleView.selectTitle(title);
		}
	}

	/**
	 * 显示等待加载框 MapTitleViewListener
	 */
	@Override
	public void showProgress() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(this, "正在加载...");
		}
		progressDialog.show();
	}

	/**
	 * 关闭进度条 MapTitleViewListener
	 */
	@Override
	public void dismissProgressDialog() {
		// Safe to call before any dialog exists; it then does nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * A single listener handles every TyphoonService request made here: track list, message info,
	 * satellite or radar files, and reports.
	 */
	private TyphoonServiceListener typhoonServiceListener = new TyphoonServiceListener() {

		@Override
		public void onTyphoonLineSuccess(List<TyphoonLineItem> list) {
			// A null or empty list sets the placeholder title, but the list is still passed to the
			// title view and to showTyphoons, which then removes the bottom arrow and sets
			// typhoons to 0.
			if (list == null || list.size() <= 0) {
				title = "当前无编报台风";
				mapTitleView.selectTitle(title);
			}
			if (mapTitleView != null) {
				mapTitleView.setTyphoonLineItems(list);
			}
			showTyphoons(list);
			dismissDialog();
		}

		@Override
		public void onTyphoonMsgInfoSuccess(TyphoonMsgInfo typhoonMsgInfo) {
			// Ignores the result if the panel is missing or the service returned nothing.
			if (typhoonMsgFragment == null || typhoonMsgInfo == null)
				return;
			typhoonMsgFragment.showMsgInfo(typhoonMsgInfo.getValue());
		}

		@Override
		public void onSalliteCloudSuccess(List<FileItem> fileItems) {
			dismissDialog();
			// The first file is shown and selected, and the title view gets the whole list with
			// index 0 as current, so stepping through files starts at the first one.
			if (fileItems != null && fileItems.size() > 0) {
				if (typhoonMapView != null) {
					selectFileItem = fileItems.get(0);
					String salliteType = SalliteCloudLayer.SALLITETYPE_SALLITE;
					if (selectMenuGroup != null)
						if ("Radar".equals(selectMenuGroup.getCode())) {
							salliteType = SalliteCloudLayer.SALLITETYPE_RADAR;
						}
					typhoonMapView
							.addSalliteCloudLayer(selectFileItem, salliteType);
					mapTitleView.selectTitle(selectFileItem.getTitle());
				}
				if (mapTitleView != null) {
					mapTitleView.setFileItems(fileItems, 0);
				}
			} else {
				Toast.makeText(TyphoonActivity.this, "fileItem null",
						Toast.LENGTH_LONG).show();
			}

		}

		@Override
		public void onShowGridLine(Graphic[] graphics) {

		}

		@Override
		public void onTyphoonResport(TyphoonResport resports) {
			// Reports can be requested from the side menu, so the drawer is closed before either
			// the toast or the viewer appears.
			dismissDialog();
			if (drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawer(Gravity.END);
			}
			if (resports == null) {
				Toast.makeText(TyphoonActivity.this, "当前无台风报告单",
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				showTyphoonResport(resports);
			}
		}
	};

	/**
	 * 台风路径列表
	 */
	List<TyphoonLineItem> list;
	/**
	 * 台风数
	 */
	private int typhoons = 0;
	/**
	 * 台风标题
	 */
	private String title;

	/**
	 * 显示台风路径加载layout
	 */
	public void showTyphoons(List<TyphoonLineItem> list) {
		// The first item becomes the current typhoon. For example, with 3 tracks typhoons becomes
		// 3 and the arrow stays; with 1 track the arrow is removed. If currentLocation is still
		// null, loadTyphoonMsgWithYou returns at once, and requestTyphoonLine's location callback
		// loads the message later.
		this.list = list;
		if (list != null && list.size() > 0) {
			if (list.size() == 1) {
				mapTitleView.removeBottomArrow();
			}
			typhoons = list.size();
			TyphoonLineItem typhoonLineItem = list.get(0);
			title = typhoonLineItem.getTitle();
			mapTitleView.selectTitle(title);
			typhoonNum = typhoonLineItem.getNo();

			if (typhoonMsgFragment != null) {
				typhoonMsgFragment.removeDatas();
			}
			loadTyphoonMsgWithYou(currentLocation, typhoonNum, 0);
		} else {
			mapTitleView.removeBottomArrow();
			typhoons = 0;
		}
		if (typhoonMapView != null) {
			// An empty but non-null list is still passed to showTyphoonLines.
			if (this.list != null) {
				typhoonMapView.showTyphoonLines(this.list);
			}
		}
	}

	/**
	 * 显示台风报告单
	 */
	public void showTyphoonResport(TyphoonResport typhoonResport) {
		// The title and file name of each report are collected, then handed to
		// PhotoViewPagerActivity through AppCache under "imgs" rather than as Intent extras.
		if (typhoonResport == null || typhoonResport.getReports() == null
				|| typhoonResport.getReports().size() == 0) {
			Toast.makeText(TyphoonActivity.this, "暂无台风报告单",
					Toast.LENGTH_LONG).show();
			return;
		} else {
			List<ImgBean> resportPath = new ArrayList<ImgBean>();
			for (TyphoonFileItem typhoonFileItem : typhoonResport.getReports()) {
				resportPath.add(new ImgBean(typhoonFileItem.getTitle(),
						typhoonFileItem.getFileName()));
			}
			AppCache.put("imgs", resportPath);
			startActivity(new Intent(TyphoonActivity.this,
					PhotoViewPagerActivity.class));
		}
	}

	/**
	 * 设置色标
	 * 
	 * @param drawable
	 */
	public void setDrawable(Drawable drawable) {
		// A drawable's bounds start empty, so its intrinsic width and height are set as bounds
		// before it is used.
		this.drawable = drawable;
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
	}

	/**
	 * 设置选中的位置与台风
	 * 
	 * @param location
	 * @param typhoonNum
	 */
	private void loadTyphoonMsgWithYou(Location location, String typhoonNum,
			int type) {
		// Needs both a location and a typhoon number; otherwise nothing happens. Type 1 marks a
		// long-pressed point with select_mark; any other value (0 for a typhoon change, 2 for the
		// location button) marks the user's position with mark. The message text comes back in
		// onTyphoonMsgInfoSuccess.
		if (location == null || typhoonNum == null) {
			return;
		}
		if (typhoonMsgFragment != null) {
			typhoonMsgFragment.setLocation(location);
			typhoonMsgFragment.setTyphoonNum(typhoonNum);
			typhoonMsgFragment.showLocationAddress(location);
			typhoonMsgFragment.resetMsgLayout();
			if (type == 1) {
				typhoonMsgFragment.setDrawable(getResources().getDrawable(
						R.drawable.select_mark));
			} else {
				typhoonMsgFragment.setDrawable(getResources().getDrawable(
						R.drawable.mark));
			}
		}
		TyphoonService.getTyphoonMsgInfo(location, typhoonNum,
				typhoonServiceListener);
		if (typhoonMapView != null) {
			if (type == 1)
				typhoonMapView.markSelectLocation(location);
			else
				typhoonMapView.markLocation(location);
		}
	}

	/**
	 * 打开或者关闭台风信息栏 TyphoonMsgFragmentListener
	 */
	@Override
	public void openTyphoonMsg() {
		// The same call opens or closes the panel depending on its current state.
		if (slidingUpPanelLayout.isExpanded()) {
			slidingUpPanelLayout.collapsePane();
		} else {
			slidingUpPanelLayout.expandPane();
		}
	}

	/**
	 * 显示台风路径 SelectTyphoonDialogViewListener
	 */
	@Override
	public void onSelectTyphoon(String typhoonNum) {
		// The cover panel closes straight away, without waiting for the requested track to arrive.
		TyphoonService.getTyphoonLineItem(typhoonNum, typhoonServiceListener);
		closeCoverView();
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.color_batch_bt:
			// Hiding plays the out animation and sets GONE after 500 ms; showing plays msg_anim_in
			// and only sets VISIBLE after the same 500 ms delay.
			if (colorBatchLayout.getVisibility() == View.VISIBLE) {
				colorBatchLayout.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.color_out_anim));
				colorBatchLayout.getHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						colorBatchLayout.setVisibility(View.GONE);
					}
				}, 500);

			} else {
				colorBatchLayout.startAnimation(AnimationUtils.loadAnimation(
						this, R.anim.msg_anim_in));
				colorBatchLayout.getHandler().postDelayed(new Runnable() {
					@Override
					public void run() {
						colorBatchLayout.setVisibility(View.VISIBLE);
					}
				}, 500);
			}
			break;
		// loadLocation's return value is used at once if it is non-null, and the callback runs
		// again when a fix arrives; both paths zoom and reload the message with type 2.
		case R.id.location_bt:
			// 定位
			currentLocation = new AsyncLocationLoader().loadLocation(this,
					new LocationCallback() {
						@Override
						public void locationLoaded(Location location) {
							currentLocation = location;
							if (typhoonMapView != null) {
								typhoonMapView.markLocation(location);
								typhoonMapView.zoomLocation(location);
							}
							if (typhoonMsgFragment != null) {
								typhoonMsgFragment.removeDatas();
							}
							loadTyphoonMsgWithYou(location, typhoonNum, 2);
						}
					});
			if (currentLocation != null) {
				typhoonMapView.zoomLocation(currentLocation);
				if (typhoonMsgFragment != null) {
					typhoonMsgFragment.removeDatas();
				}
				loadTyphoonMsgWithYou(currentLocation, typhoonNum, 2);
			}

			break;
		case R.id.lat_lon_Tv:
			if (typhoonMapView != null) {
				// Tapping the coordinate label shows or hides the map's latitude and longitude
				// grid.
				typhoonMapView.toggleGridLine();
			}
			break;
		case R.id.screenshot_bt:
			saveScreenshot();
			break;
		default:
			break;
		}
	}

	RadarTyFragment radarFragment;

	@Override
	public void disRepeat() {

	}

	/**
	 * 下载风场数据 ServiceListener
	 */
	@Override
	public void downloadMicaps4(Micaps4 windV) {
		this.windV = windV;
		// Wind speed (windV) and wind direction (windD) download separately. Each callback stores
		// its own half and redraws with whatever the other field holds, but only for the aws/wv10
		// and tyreportwind/windv menu types. This uses the map's own controller, not the
		// mapViewController field.
		GIMapViewController mapViewController = typhoonMapView.getController();
		if (mapViewController != null && selectMenuGroup != null
				&& ("aws/wv10".equals(selectMenuGroup.getType()) || "tyreportwind/windv"
						.equals(selectMenuGroup.getType()))) {
			myWeatherService.showWindGridPoint(mapViewController, this.windV,
					windD);
		}
	}

	/**
	 * 下载风向数据 ServiceListener
	 */
	@Override
	public void downloadWindD(Micaps4 windD) {
		this.windD = windD;
		GIMapViewController mapViewController = typhoonMapView.getController();
		if (mapViewController != null && selectMenuGroup != null
				&& ("aws/wv10".equals(selectMenuGroup.getType()) || "tyreportwind/windv"
						.equals(selectMenuGroup.getType()))) {
			myWeatherService
					.showWindGridPoint(mapViewController, windV, this.windD);
		}
	}

	/**
	 * 画风场费场 TyphoonMsgFragmentListener
	 */
	@Override
	public void showWindGridPoint(Graphic[] gridPoints) {
		// Called by the message panel to draw wind grid points on the map.
		if (typhoonMapView != null) {
			typhoonMapView.markerGridPoint(gridPoints);
		}
	}

	/**
	 * Filled by onDrawTyphoonBeans and passed to the forecast panel together with the current
	 * location.
	 */
	private TyphoonBean[] typhoonBeans;

	/***
	 * 显示加载对话框
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(this, "正在加载....");
		}
		progressDialog.show();
	}

	/**
	 * 关闭对话框
	 */
	private void dismissDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * 长点击事件 SelectTyphoonLineListener
	 */
	@Override
	public void onLongPress(Location location) {

		// Uses the current typhoonNum; while it is null (before the track list arrives),
		// loadTyphoonMsgWithYou returns without doing anything.
		if (typhoonMsgFragment != null) {
			typhoonMsgFragment.removeDatas();
		}
		loadTyphoonMsgWithYou(location, typhoonNum, 1);
	}

	/**
	 * 选中预报路径 TyphoonForcastLineFragmentListener
	 */
	@Override
	public void selectTyphoonForcast(TyphoonForcast typhoonForcast, String typhoonId) {
		// The cover is closed before the chosen forecast points are drawn on the map.
		closeCoverView();
		if (typhoonMapView != null) {
			typhoonMapView.showForcastPoint(typhoonForcast, typhoonId);
		}
	}

	/**
	 * 是否显示卫星云图
	 */
	private Boolean isShowSalliteCloud = false;

	/**
	 * 顶部点击事件
	 */
	private OnClickListener topOnClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Runs before the switch, so every top-menu tap, including back and menu, empties the
			// rain legend.
			if (rainColoBatchLayout != null) {
				rainColoBatchLayout.removeAllViews();
			}
			switch (v.getId()) {
			case R.id.back_id:
				finish();
				break;
			case R.id.menu_id:
				if (drawerLayout.isDrawerOpen(Gravity.END)) {
					drawerLayout.closeDrawer(Gravity.END);
				} else {
					drawerLayout.openDrawer(Gravity.END);
				}
				break;
			case R.id.rain_id:
				showRain();
				break;
			case R.id.could_id:
				showSalliteAndRadar();
				break;
			case R.id.wind_id:
				showWind();
				break;
			// Shows the dialog now; onTyphoonResport closes it when the reports arrive.
			case R.id.report_id:
				showProgressDialog();
				TyphoonService.getTyphoonResports(typhoonNum,
						typhoonServiceListener);
				break;
			case R.id.route_id:
				((CheckBox) v).setChecked(false);
				showForcastInfo();
				
				// Resets every overlay mode (wind, rain, satellite), the title and topIndex 3, the
				// same steps as the side menu's route item, so forecast tracks are shown on the
				// plain typhoon map.
				typhoonMapView.removerGraphics();
				isWind = false;
				
				windV = null;
				windD = null;
				
				mapTitleView.selectTitle(title);
				if (typhoonMapView != null) {
					typhoonMapView.showRoundLayer();
				}
				if (mapTitleView != null) {
					mapTitleView.dismissArrow();
				}
				if (typhoons < 2) {
					mapTitleView.removeBottomArrow();
				}
				typhoonMapView.removerGraphics();
				isRain = false;
				
				isShowSalliteCloud = false;
				mapTitleView.selectTitle(title);
				mapTitleView.topIndex = 3;
				if (typhoonMapView != null) {
					typhoonMapView.removeSalliteCloudLayer();
				}
				
				// Clears the checked state of the top-menu buttons to match the flags just reset.
				typhoonTopMenuView.dismissCheck();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 侧边菜单点击事件
	 */
	private OnClickListener menuOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each side-menu action closes the drawer first, if it is open, before showing its
			// panel.
			case R.id.typhoon_select_id:
				if (drawerLayout.isDrawerOpen(Gravity.END)) {
					drawerLayout.closeDrawer(Gravity.END);
				}
				showSelectTyphoon();
				break;
			case R.id.typhoon_route_id:
				if (drawerLayout.isDrawerOpen(Gravity.END)) {
					drawerLayout.closeDrawer(Gravity.END);
				}
				// Repeats the top menu's route handling, so both entry points leave the map in the
				// same state.
				showForcastInfo();

				typhoonMapView.removerGraphics();
				isWind = false;

				windV = null;
				windD = null;

				mapTitleView.selectTitle(title);
				if (typhoonMapView != null) {
					typhoonMapView.showRoundLayer();
				}
				if (mapTitleView != null) {
					mapTitleView.dismissArrow();
				}
				if (typhoons < 2) {
					mapTitleView.removeBottomArrow();
				}
				typhoonMapView.removerGraphics();
				isRain = false;

				isShowSalliteCloud = false;
				mapTitleView.selectTitle(title);
				mapTitleView.topIndex = 3;
				if (typhoonMapView != null) {
					typhoonMapView.removeSalliteCloudLayer();
				}
				
				typhoonTopMenuView.dismissCheck();
				break;
			case R.id.typhoon_report_id:
				showProgressDialog();
				TyphoonService.getTyphoonResports(typhoonNum,
						typhoonServiceListener);
				break;
			case R.id.typhoon_alert_msg_id:
				showAlarmInfo();
				break;
			case R.id.typhoon_help_id:
				// The help screen is opened by its class name as a string rather than by a class
				// reference.
				TyphoonActivity.this.startActivity(new Intent().setClassName(
						TyphoonActivity.this,
						"com.melrenia.android.main.activity.HelpActivity"));
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 关闭界面点击事件
	 */
	private OnClickListener closeCoverViewListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Shared by every cover panel so that all of them close the same way.
			closeCoverView();
		}
	};

	/**
	 * 按下menu进行打开或者关闭侧边栏 重载
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The menu key opens or closes the side drawer; the event is still passed to super, and
		// its result is returned.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (drawerLayout.isDrawerOpen(Gravity.END)) {
				drawerLayout.closeDrawer(Gravity.END);
			} else {
				drawerLayout.openDrawer(Gravity.END);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private ImageButton im_screenshotbt;

	/**
	 * 清空目录下的文件，目录不存在时创建
	 */
	private void getFiles(String path) {
		// Creates the folder if it does not exist; otherwise each direct child is removed through
		// FileUtil.deleteFile.
		File file = new File(path);
		File[] files = file.listFiles();
		if (!file.exists()) {
			file.mkdir();
		} else if (files.length > 0) {
			for (int i = 0; i < files.length; i++) {
				File thisFile = files[i];
				FileUtil.deleteFile(thisFile);
			}
		}
	}

	/**
	 * 截屏
	 */
	private void saveScreenshot() {
		showPrograssBar();
		// The capture runs on a worker thread. The layer changes, toast and share dialog run on
		// the UI thread.
		try {
			// For Radar or Satellite, that layer is taken off the map before the capture and added
			// back afterwards; any exception here is only printed, so the capture still goes
			// ahead.
			if (selectMenuGroup != null) {
				if ("Radar".equals(selectMenuGroup.getCode())
						|| "Satellite".equals(selectMenuGroup.getCode())) {
					mapView.setTag(selectFileItem.getDateTime());
					mapView.removeLayer(typhoonMapView
							.getLayerByMenuCode(selectMenuGroup
									.getCode()));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		new Thread() {

			@Override
			public void run() {
				// The ScreenImage folder is emptied before each capture.
				String path = FileUtil.getAppRootPath() + "ScreenImage/";
				getFiles(path);
				ScreenShot.mapViewShootTyphoonShare(mapView, colorBatchLayout,
						title == null ? "" : title);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (selectMenuGroup != null) {
							if ("Radar".equals(selectMenuGroup.getCode())
									|| "Satellite".equals(selectMenuGroup.getCode())) {
								// The layer removed before the capture is put back at index 1.
								mapView.addLayer(
										typhoonMapView
												.getLayerByMenuCode(selectMenuGroup
														.getCode()), 1);
							}
						}
						Toast.makeText(TyphoonActivity.this, "图片已截取",
								Toast.LENGTH_SHORT).show();
						// The share dialog is a framework fragment, so it uses getFragmentManager
						// rather than the support manager used for the panels. Any earlier
						// "dialog" fragment is removed, and the transaction is added to the back
						// stack.
						android.app.FragmentTransaction ft = getFragmentManager()
								.beginTransaction();
						Fragment prev = getFragmentManager()
								.findFragmentByTag("dialog");
						if (prev != null) {
							ft.remove(prev);
						}
						ft.addToBackStack(null);

						shareDialogFragment = new ShareDialogFragment();
						shareDialogFragment.setStyle(R.style.iforcast_dialog,
								R.style.iforcast_dialog);
						shareDialogFragment.show(ft, "dialog");
						// Closes the dialog opened by showPrograssBar at the start of
						// saveScreenshot.
						dismissProgressDialog();
					}
				});
			}
		}.start();
	}

	/**
	 * 加载菜单组
	 * 
	 * @param menuGroup
	 */
	public void loadMenuGroup(MenuGroup menuGroup) {
		// Does nothing until the service exists. The dialog is only shown if it was already
		// created. The code is saved so initDataView can restore rain or wind mode, and results
		// come back through the ServiceListener callbacks.
		if (myWeatherService != null) {
			if (progressDialog != null) {
				progressDialog.show();
			}
			selectMenuGroup = menuGroup;
			appConfig.saveStr("selectMenuCode", selectMenuGroup.getCode());
			myWeatherService.requestData(this, menuGroup, "");
		}
	}

	private RadarView radarView;

	/**
	 * ServiceListener
	 */
	@Override
	public void onFileItem(List<FileItem> fileItems) {
		// The title view starts at index 0 of the new file list.
		if (mapTitleView != null) {
			mapTitleView.setFileItems(fileItems, 0);
		}
	}

	/**
	 * 页面滑动时 IMapViewListener
	 */
	@Override
	public void onMapChange(GIMapViewController mapViewController) {
		// Each map pan or zoom redraws the grid points for the current view.
		refreshGridPoint(mapViewController);
	}

	/**
	 * 刷新格点
	 * 
	 * @param mapViewController
	 */
	public void refreshGridPoint(GIMapViewController mapViewController) {
		// Returns when no group is selected, as in satellite mode. Wind types draw from both windV
		// and windD; any other type draws from windV together with the selected group.
		if (mapViewController != null) {
			if (selectMenuGroup == null) {
				return;
			}
			if ("aws/wv10".equals(selectMenuGroup.getType())
					|| "tyreportwind/windv".equals(selectMenuGroup.getType())) {
				myWeatherService.showWindGridPoint(mapViewController, windV,
						windD);
			} else {
				myWeatherService.showGridPoint(mapViewController, windV,
						selectMenuGroup);
			}
		}
	}

	/**
	 * 必要数据加载成功 IMapViewListener
	 */
	@Override
	public void onSuccessGraphics(GraphicsResult graphicsResult) {
		// The title is taken from the result's file item; graphicsResult and its file item are
		// used without null checks.
		if (typhoonMapView != null) {
			typhoonMapView.showGraphics(graphicsResult.getGraphics());
		}
		if (mapTitleView != null) {
			mapTitleView
					.selectTitle(graphicsResult.getFileItem().getTitle());
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

	}

	/**
	 * MapTitleViewListener
	 */
	@Override
	public void onBatchSuccess(List<ColorBatch> colorBatch) {
		// The legend container is looked up again on each call; a null list draws nothing.
		if (typhoonMapView != null) {
			if (colorBatch != null) {
				typhoonMapView
						.showColorBatch(
								(LinearLayout) findViewById(R.id.colorLayout),
								colorBatch);
			}
		}
	}

	/**
	 * 调用服务成功 ServiceListener
	 */
	@Override
	public void onGridpoint(Graphic[] gridPoints) {
		Log.w("grid", gridPoints == null ? "null" : "" + gridPoints.length);
		if (typhoonMapView != null) {
			typhoonMapView.markerGridPoint(gridPoints);
		}

	}

	/**
	 * 加载菜单成功 ServiceListener
	 */
	@Override
	public void loadMenuGroupsSuccess(List<MenuGroup> menuGroups) {
		// The menus arrive asynchronously; once they are stored, initDataView can pick the saved
		// mode.
		this.menuGroups = menuGroups;
		initDataView();
	}

	/**
	 * 根据上次缓存的值来进行对应的默认菜单项的的数据加载
	 */
	private void initDataView() {
		// Only "rain" and "wind" reopen a mode. Any other saved code, such as "Satellite" or
		// "Radar", or a missing value, leaves the plain typhoon view. The box is checked before
		// show runs, so the top menu matches the mode turned on.
		selectMenuCode = appConfig.getStoreValue("selectMenuCode");
		if (selectMenuCode != null && !selectMenuCode.equals("")
				&& menuGroups != null) {
			if (selectMenuCode.equals("rain")) {
				((CheckBox) typhoonTopMenuView.getRainBt()).setChecked(true);
				showRain();
			} else if (selectMenuCode.equals("wind")) {
				((CheckBox) typhoonTopMenuView.getWindBt()).setChecked(true);
				showWind();
			}
		}
	}

	/**
	 * 下载结束后加载菜单组
	 * MapTitleViewListener
	 */
	@Override
	public void selectMenuGroup(MenuGroup menuGroup) {
		// Outside satellite mode, the group's file order is applied and its data is loaded. In
		// satellite mode, "Radar" goes to showRadar and any other code goes to showSalliteCloud.
		Log.e("menugrouptyepe", menuGroup.getCode());
		this.selectMenuGroup = menuGroup;
		if (!isShowSalliteCloud) {
			mapTitleView.setIndexOrder(menuGroup.getFileItemOrder());
			loadMenuGroup(menuGroup);
		} else {
			appConfig.saveStr("selectMenuCode", selectMenuGroup.getCode());
			if ("Radar".equals(selectMenuGroup.getCode())) 
				showRadar();			
			else
				showSalliteCloud();
		}
	}

	/**
	 * MapTitleViewListener
	 */
	@Override
	public void selectFileitem(FileItem fileItem) {
		// In data modes the service loads the chosen file on a thread; in satellite mode the image
		// layer and title are updated directly.
		this.selectFileItem = fileItem;
		if (!isShowSalliteCloud) {
			if (myWeatherService != null) {
				myWeatherService.requestByFileItemInThread(fileItem, "",
						selectMenuGroup);
			}
		} else {
			if (typhoonMapView != null) {
				typhoonMapView.refreshSalliteCloudLayer(fileItem);
				mapTitleView.selectTitle(fileItem.getTitle());
			}
		}
	}

	private RelativeLayout relativeLayout;

	/**
	 * 播放 SelectTyphoonDialogViewListener
	 */
	@Override
	public void startPlay(List<FileItem> fileItems) {
		// isStop 0 enables playback. aws/wv10 plays wind group 2, sub-group 0; ocf/pr24 plays rain
		// group 1, sub-group 1; grid/R plays rain group 1, sub-group 0; other data types start
		// nothing. A null group, fy2/ir2 or lonlat/href plays images in the radar panel instead.
		myWeatherService.isStop = 0;
		if (selectMenuGroup != null
				&& !selectMenuGroup.getType().equals("fy2/ir2")
				&& !selectMenuGroup.getType().equals("lonlat/href")) {
			if (selectMenuGroup.getType().equals("aws/wv10")) {
				myWeatherService.autoPlay(fileItems, menuGroups.get(2)
						.getSubMenuGroups().get(0));
			} else if (selectMenuGroup.getType().equals("ocf/pr24")) {
				myWeatherService.autoPlay(fileItems, menuGroups.get(1)
						.getSubMenuGroups().get(1));
			} else if (selectMenuGroup.getType().equals("grid/R")) {
				myWeatherService.autoPlay(fileItems, menuGroups.get(1)
						.getSubMenuGroups().get(0));
			}
		} else {
			showRadarFragment(fileItems);
		}

	}

	/**
	 * 暂停 SelectTyphoonDialogViewListener
	 */
	@Override
	public void stopPlay() {
		// Stops service playback and radar panel playback, and turns map touch back on.
		Toast.makeText(this, "暂停播放", Toast.LENGTH_SHORT).show();
		myWeatherService.isStop = 1;
		mapView.setTouch(true);
		if (radarFragment != null) {
			radarFragment.stopPlay();
		}

	}

	/**
	 * 只显示勾选的台风路径 MapTitleViewListener
	 */
	@Override
	public void selectTyphoons(List<TyphoonLineItem> typhoonLineItems) {
		// A copy of the list is passed, so only the checked tracks are drawn.
		if (typhoonMapView != null) {
			typhoonMapView.showTyphoonLines(new ArrayList<TyphoonLineItem>(
					typhoonLineItems));
		}
	}

	/**
	 * 获取台风列表
	 */
	private void requestTyphoonLine() {
		// typhoonNum is cleared first, so the message loads only once both the track list and the
		// location have arrived. If the location comes first, loadTyphoonMsgWithYou returns early
		// and showTyphoons loads it later; if the tracks come first, the location callback loads
		// it.
		typhoonNum = null;
		showProgressDialog();
		if (mapTitleView != null) {
			mapTitleView.dismissArrow();
		}
		TyphoonService.getTyphoonLineItems(typhoonServiceListener);
		currentLocation = new AsyncLocationLoader().loadLocation(this,
				new LocationCallback() {
					@Override
					public void locationLoaded(Location location) {
						currentLocation = location;
						loadTyphoonMsgWithYou(currentLocation, typhoonNum, 0);
					}
				});

	}

	/**
	 * 数据请求失败或结束（MyWeatherService用它来取消加载框）ServiceListener
	 */
	@Override
	public void onError(String string) {
		// Any service error closes the progress dialog so the screen does not stay blocked.
		dismissDialog();
	}

	@Override
	public void onFileDownSuccess(String filePath) {

	}

	/**
	 * 点击台风名称选中该台风：更新标题、当前台风编号和台风信息栏 OnSelectTyphoonLineListener
	 */
	@Override
	public void onSelectTyphoonLine(TyphoonLineItem typhoonLineItem) {
		// Tapping a track makes it the current typhoon and reloads the message panel for the
		// current location.
		title = typhoonLineItem.getTitle();
		typhoonNum = typhoonLineItem.getNo();
		mapTitleView.selectTitle(title);
		if (typhoonMsgFragment != null) {
			typhoonMsgFragment.removeDatas();
		}
		loadTyphoonMsgWithYou(currentLocation, typhoonNum, 0);
	}

	@Override
	public void selectTyphoon(String typhoonNum) {

	}

	@Override
	public void onDrawTyphoonBeans(TyphoonBean[] typhoonBeans) {
		// Kept for showForcastInfo, which passes it to the forecast panel.
		this.typhoonBeans = typhoonBeans;
	}

	@Override
	public void onMapSingleTap() {
		// A single tap on the map closes the title popup if it is open.
		if (mapTitleView != null) {
			mapTitleView.dismissTitlePopupWindow();
		}
	}

	@Override
	protected void onDestroy() {
		// Playback is stopped so no more frames are requested for a screen that is gone.
		super.onDestroy();
		myWeatherService.isStop = 1;
		if (radarFragment != null) {
			radarFragment.stopPlay();
		}
	}

	@Override
	public void onStopPlay() {

	}

	/**
	 * Radar fragment is created once and reused. After 200 ms, so the committed fragment has been
	 * laid out, the container's corners are moved up by 50 dp and converted to map points, then to
	 * coordinates. For example, at density 3 a container at x 0, y 300, 1080 by 900 px gives
	 * corners (0,150) and (1080,1050).
	 */
	private void showRadarFragment(final List<FileItem> fileItems) {
		if (radarFragment == null) {
			radarFragment = new RadarTyFragment();
		}
		relativeLayout.setVisibility(View.VISIBLE);
		FragmentTransaction ft = getSupportFragmentManager()
				.beginTransaction();
		// The panel slides in on the same animations that closeCoverView and the other cover
		// panels use.
		ft.setCustomAnimations(R.anim.slide_down_in, R.anim.slide_down_out);
		ft.replace(R.id.fragment_content_layout, radarFragment);
		ft.commit();
		myWeatherService.getHandler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int left = (int) relativeLayout.getX();
				int top = (int) relativeLayout.getY()
						- UnitChange.dipToPx(50, TyphoonActivity.this);
				Point point = mapView.toMapPoint(left, top);
				int endx = (int) (relativeLayout.getX() + relativeLayout
						.getWidth());
				int endy = (int) (relativeLayout.getY() + relativeLayout
						.getHeight()) - UnitChange.dipToPx(50,
						TyphoonActivity.this);
				Log.w("end", "endx=" + endx + ",endy=" + endy);
				Point point2 = mapView.toMapPoint(endx, endy);
				typhoonMapView.removeSalliteCloudLayer();
				// Map touch is turned off while the picture, built for exactly this extent, plays
				// over the map. stopPlay and closeCoverView turn it back on.
				mapView.setTouch(false);
				// Background colour 0 is fully transparent, so the map stays visible around the
				// played pictures.
				relativeLayout.setBackgroundColor(0);
				radarFragment
						.SetRadarFragmentListener(TyphoonActivity.this);
				if (selectMenuGroup != null
						&& selectMenuGroup.getCode().equals("Radar")) {
					radarFragment.refreshPic(radarFragment.freshRadarMapUrl(
							AgsTools.mercatroToLocation(point),
							AgsTools.mercatroToLocation(point2),
							relativeLayout.getWidth(),
							relativeLayout.getHeight(), fileItems, raderType));
				} else {
					radarFragment.refreshPic(radarFragment.freshTianQiUrl(
							AgsTools.mercatroToLocation(point),
							AgsTools.mercatroToLocation(point2),
							relativeLayout.getWidth(),
							relativeLayout.getHeight(), fileItems));
				}
			}
		}, 200);
	}

	/**
	 * Passed to freshRadarMapUrl when the selected group's code is "Radar".
	 */
	String raderType = "Radar";

}

/*
 * Shows the weather details for a chosen map location inside a sliding panel, using a view pager
 * with a message page and, for most menu groups, a plot page. resetViewPageByMenuGroup has to run
 * before showMsgInfo, because it builds the pages and binds the text views, detail layout and plot
 * widgets that later calls write into. showMsgInfo resolves the address, then picks a data path by
 * the menu group's line method: "syb" and "ryb" load forecast tables through ForcastService, and
 * all other methods load point values through CurrentInfoService. The callbacks render into
 * detailLayout and locationInfoTv. The plot is loaded lazily by initPlotController, guarded by
 * isShowPlot and isOpen, and the host activity gets panel events through OpenListener and
 * OnChangePanelHeightListener.
 */
package com.melrenia.android.myweatherplugin.fragment;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.myweatherplugin.MyWeatherActivity;
import com.melrenia.android.main.adapter.GIPagerAdapter;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.AlarmInfo;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.myweatherplugin.domain.MepointValue;
import com.melrenia.android.myweatherplugin.domain.PlotItem;
import com.melrenia.android.myweatherplugin.plot.AndroidPlotController;
import com.melrenia.android.myweatherplugin.service.CurrentInfoService;
import com.melrenia.android.myweatherplugin.service.CurrentPlotService;
import com.melrenia.android.myweatherplugin.service.ForcastService;
import com.melrenia.android.myweatherplugin.service.LocationService;
import com.melrenia.android.myweatherplugin.view.GIViewPager;
import com.melrenia.android.myweatherplugin.view.msginfo.AlarmInfoView;
import com.melrenia.android.myweatherplugin.view.msginfo.CommonMsgInfoView;
import com.melrenia.android.myweatherplugin.view.msginfo.CommonPlotView;
import com.melrenia.android.myweatherplugin.view.msginfo.ForcastHoursTableView;
import com.melrenia.android.myweatherplugin.view.msginfo.ForcastTableView;
import com.melrenia.android.myweatherplugin.view.msginfo.ForcastTableViewNew;
import com.melrenia.android.myweatherplugin.view.msginfo.FutureWtView;
import com.melrenia.android.myweatherplugin.view.msginfo.WeatherInfoView;
import com.androidplot.xy.XYPlot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for openBt. Opening and closing the panel itself is left to the
 * OpenListener supplied by the host.
 */
public class CurrentLocMessageFragment extends Fragment implements View.OnClickListener {

	// view pager 里面的内容
	private List<View> viewList;
	/**
	 * Container for the detail rows. It is rebound by initFirstView each time the pages are
	 * rebuilt, and it is cleared and refilled by showInfo, initWeatherInfo, showForcastTable and
	 * FutureWtView.
	 */
	private LinearLayout detailLayout;
	/**
	 * Looked up on the activity rather than the fragment view. Its visibility follows whether a
	 * response held data and the menu group's canShow flag.
	 */
	public ImageButton openBt;
	/**
	 * Copied from showMsgInfo only when the menu group's type is non-null, otherwise the previous
	 * value stays. It is handed to the FutureWtView hour layout.
	 */
	private String dateTime;
	/**
	 * Set together with dateTime and passed to the FutureWtView detail layouts.
	 */
	private String type;
	// view pager
	public TextView locationInfoTv;
	/**
	 * Bound by initFirstView to the message page and cleared by every showLocation call.
	 */
	public TextView wtInfoTv;

	// 位置信息
	private Location location;
	// 系统使用的颜色信息
	public List<ColorBatch> colorBatchs;
	private TextView msgLocationTv;// 正常view pager 中的第一个
	private TextView plotLocationTv;// 曲线view pager中
	private RadioGroup indexRadioGroup;// 用于view pager切换的RadioButton
	// 显示数据
	private GIViewPager viewPager;
	/**
	 * Last point-value response. showMsgInfo reuses it when it holds more than three entries and
	 * skips the request. refreshView clears it, and so does showLocation when the location
	 * changes.
	 */
	private Map<String, MepointValue> mepointValues;

	/**
	 * Replaced on every plot load. showFuturePlotByLineMethod draws into whichever controller was
	 * created last.
	 */
	private AndroidPlotController androidPlotController;

	private AndroidPlotController androidPlotController2;
	private AndroidPlotController androidPlotController3;

	// 预报表格数据
	private List<ForcastTableData> forcastTableDatas;
	private List<ForcastTableData> forcastTableDatas7d;

	// 多日预报表格
	public ForcastTableView forcastTableView;

	// 24小时预报
	public ForcastHoursTableView forcastHoursTableView;
	/**
	 * This widget and the plot-page widgets below it are bound by initPlotView. They stay unbound
	 * for "ryb" groups, which have no plot page.
	 */
	private View historyTv;
	private View futureTv;
	private RadioButton sixRb;
	private RadioButton twnFourRb;
	private RadioButton twnRb;
	private RadioGroup plotRadioGroup;
	/**
	 * Current layer. It is set by resetViewPageByMenuGroup or setMenuGroup, not by showMsgInfo.
	 * showDetail and showInfo compare a late response's code against it and drop the response when
	 * the layer has changed.
	 */
	private MenuGroup menuGroup;
	/**
	 * Request date passed to every service call and stored on each showMsgInfo call.
	 */
	private String date;

	/**
	 * Items of the last forecast curve. The hour radio buttons redraw from these without a new
	 * request.
	 */
	private List<PlotItem> plotItems = null;

	// 绘制图形使用
	private XYPlot xyPlot;
	private XYPlot xyPlot2;
	private XYPlot xyPlot3;

	private WeatherInfoView weatherInfoView;
	private CommonMsgInfoView commonMsgInfoView;
	private CommonPlotView commonPlotView;

	/**
	 * Set in the curve callbacks to the key given to showForcast24Hour or showForcast15Day. It
	 * chooses the plot type and title.
	 */
	private String lineMethod = null;

	/**
	 * Shown when a plot or table load starts and hidden in the callbacks.
	 */
	private ProgressBar progressBar;

	/**
	 * True only for the first "syb" table request. After that, getForcastTable reads the list from
	 * AppCache instead of requesting again.
	 */
	private boolean isfirst = false;
	/**
	 * When true, the summary text in locationInfoTv and wtInfoTv is not overwritten by new data.
	 */
	public boolean isNodata = false;

	/**
	 * Bound to the looper of the thread that constructs the fragment. It is used only for the
	 * delayed reset in hideOpenBt.
	 */
	private Handler handler = new Handler();

	/**
	 * Each animation is loaded on first use and then reused. fillAfter keeps the button in its end
	 * pose.
	 */
	private Animation closeAnimation;
	private Animation oAnimation;
	/**
	 * When this is R.drawable.mark, showMsgInfo makes showLocation use the stored current address
	 * instead of a lookup.
	 */
	private int mDrawableId;

	/**
	 * Last resolved address. showLocation reuses it when called again with the same location.
	 */
	private BaiduAddress baiduAddress;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.location_message_layout,
				container, false);
		return view;
	}

	/**
	 * 0 means the plot for the current data has not been loaded. It becomes 1 when
	 * initPlotController runs from a page change or from showDetail, and each showMsgInfo call
	 * resets it so the next swipe reloads the plot.
	 */
	private int isShowPlot = 0;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// The lookups in loadViewPage search the activity, so they run here, once the activity's
		// views exist. loadOnClickListener needs openBt from that lookup, so the order of the two
		// calls matters.
		super.onActivityCreated(savedInstanceState);
		loadViewPage();
		loadOnClickListener();
	}

	/**
	 * Drops every cached result so the next showMsgInfo call requests fresh data. Nulling
	 * mepointValues in particular forces the point-value request instead of reuse.
	 */
	public void refreshView() {
		this.location = null;

		this.colorBatchs = null;
		this.menuGroup = null;

		// 预报表格数据
		this.forcastTableDatas = null;
		this.forcastTableDatas7d = null;

		this.mepointValues = null;
		this.hideOpenBt();
		if (detailLayout != null) {
			detailLayout.removeAllViews();
		}
	}

	// / 显示详细信息
	public void showMsgInfo(final Location location, String dateTime,
							final MenuGroup menuGroup, int mDrawableId, final boolean isfirst,
							String date) {
		// Stored before the activity check, so the date is kept even when the call returns early.
		this.date = date;
		if (getActivity() == null) {
			return;

		}
		// The "wt/nhfmobile" type expands the panel, and every other type collapses it.
		if ("wt/nhfmobile".equals(menuGroup.getType())) {
			if (openListener != null) {
				openListener.expandPane();
			}
		} else {
			if (openListener != null) {
				openListener.collapsePane();
			}
		}
		// canShow becomes false only for the exact string "0"; null or any other value leaves it
		// true. It is passed on to the detail views and controls openBt.
		boolean canShow = true;
		if (menuGroup.getCanShow() != null
				&& menuGroup.getCanShow().equals("0")) {
			canShow = false;
		}

		this.mDrawableId = mDrawableId;

		// With the mark drawable, the stored "current_address" string is passed as non-null, so
		// showLocation parses the stored address. Any other drawable passes null, which starts a
		// reverse-geocoding request.
		showLocation(location,
				mDrawableId == R.drawable.mark ? AppConfig.getInistance(
						getActivity()).getStoreValue("current_address")
						: null);
		if (menuGroup == null || getActivity() == null) {
			return;
		}

		if (menuGroup.getType() != null) {
			this.type = menuGroup.getType();
			this.dateTime = dateTime;
		}

		// setCompoundDrawables uses the drawable's existing bounds, so without setBounds the icon
		// would have zero size and not appear.
		Drawable drawable = getActivity().getResources().getDrawable(
				mDrawableId);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());

		msgLocationTv.setCompoundDrawables(drawable, null, null, null);
		if (plotLocationTv != null) {
			plotLocationTv.setCompoundDrawables(drawable, null, null, null);
		}
		// 24小时预报
		if ("syb".equals(menuGroup.getLineMethod())) {
			this.isfirst = isfirst;
			getForcastTable(location, menuGroup.getLineMethod(),
					menuGroup.getDataType(), date, canShow);
			isShowPlot = 0;
		} else if ("ryb".equals(menuGroup.getLineMethod())) {
			// For "ryb", FutureWtView fills locationInfoTv before the seven-day table request
			// starts.
			FutureWtView.initData(menuGroup.getMsgMethod(),menuGroup.getDataType(), date,location, locationInfoTv);
			this.isfirst = isfirst;
			getForcastTable(location, menuGroup.getLineMethod(),
					menuGroup.getDataType(), date, canShow);
			isShowPlot = 0;
		} else {
			// A cached map of 4 entries goes straight to showDetail. A map of 3 or fewer entries,
			// or no map at all, triggers a new request.
			if (mepointValues != null && mepointValues.size() > 3) {
				showDetail(this.mepointValues, menuGroup.getCode(), canShow);
			} else {
				// The layer code is captured at request time, so showDetail can discard the
				// response if the user has switched layers meanwhile.
				final String codeStr = menuGroup.getCode();

				//航卫使用中航卫小数
				if (menuGroup.getHasDataHZ() != null
						&& menuGroup.getHasDataHZ().equals("1")
						&& menuGroup.getType().contains("HZ")
						&& !menuGroup.getMsgMethod().contains("HZ")) {
					menuGroup.setMsgMethod(menuGroup.getMsgMethod() + "HZ");
				} else if (menuGroup.getHasDataHZ() != null
						&& menuGroup.getHasDataHZ().equals("1")
						&& !menuGroup.getType().contains("HZ")
						&& menuGroup.getMsgMethod().contains("HZ")) {
					menuGroup.setMsgMethod(menuGroup.getMsgMethod().replace(
							"HZ", ""));
				}
				// Final copy of canShow so the anonymous callback can read it.
				final boolean flag = canShow;
				CurrentInfoService.getMsgInfo2(menuGroup.getInfoUrl(), menuGroup.getType() ,date, location,
						new CurrentInfoService.MsgInfoListener() {

							@Override
							public void showMsgInfo(
									Map<String, MepointValue> mepointValueMap,
									String locationInfo) {
								// The open button is shown only when the response holds at least
								// one value.
								if (mepointValueMap == null
										|| mepointValueMap.size() == 0) {
									openBt.setVisibility(View.GONE);
								} else {
									openBt.setVisibility(View.VISIBLE);
								}
								CurrentLocMessageFragment.this.mepointValues = mepointValueMap;
								showDetail(mepointValueMap, codeStr, flag);

							}
						}, menuGroup.getInfoUrl(), menuGroup.getDataType());
			}

			// Cleared after the request is started so a later swipe to page 0 loads the plot for
			// this data.
			isShowPlot = 0;

		}
	}

	/**
	 * Positions the pager first, then sets the panel height to 250 dp, and only then renders. An
	 * empty map therefore still moves the pager. When the panel is open (isOpen), the pager shows
	 * page 0 and loads the plot for non-weather layers; when closed, it shows the last page.
	 */
	private void showDetail(Map<String, MepointValue> mepointValueMap,
							String codeStr, boolean canShow) {
		if (menuGroup == null) {
			return;
		}

		if (isOpen) {
			viewPager.setCurrentItem(0, false);
			if (!"tianqi".equals(codeStr)) {
				isShowPlot = 1;
				initPlotController();
			}
		} else {
			viewPager.setCurrentItem(viewList.size() - 1, false);
		}
		try {
			// getView() is null once the view is gone. The resulting exception is caught, so
			// rendering continues without the height change.
			getView().getLayoutParams().height = UnitChange.dipToPx(250,
					getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mepointValueMap == null || mepointValueMap.size() <= 0) {
			Log.w("为空", "----------------------------------");
			return;
		}
		if (menuGroup == null) {
			return;
		}
		// codeStr is the code captured when the request started. A mismatch means the layer
		// changed, so the stale response is dropped.
		if (menuGroup == null || !codeStr.equals(menuGroup.getCode())) {
			return;
		}

		// Weather layers: the "wt/nhfmobile" type uses WeatherInfoView, other types use
		// FutureWtView. The "future/wt" type uses the hourly layout, which also needs dateTime.
		if ("tianqi".equals(codeStr)) {
			//航卫天气显示
			if ("wt/nhfmobile".equals(menuGroup.getType())) {
				initWeatherInfo(mepointValueMap);
				openBt.setVisibility(canShow ? View.VISIBLE:View.GONE);
			} else {
				FutureWtView.showView(locationInfoTv, mepointValueMap);
				openBt.setVisibility(canShow ? View.VISIBLE:View.GONE);

				if("future/wt".equals(menuGroup.getType())){
					FutureWtView.showHourDetailLayout(detailLayout, location,
							type, dateTime, canShow);
				}else{
					FutureWtView.showDetailLayout(detailLayout, location,
							type, canShow);
				}
			}
		} else {
			// Every non-weather layer is rendered by showInfo.
			showInfo(mepointValueMap, codeStr, canShow);
		}
	}

	// 初始化控件
	private void loadViewPage() {
		// Every lookup here searches the activity's hierarchy. openBt stays hidden until a
		// response with data arrives.
		viewPager = (GIViewPager) getActivity().findViewById(R.id.vPager);
		openBt = (ImageButton) getActivity().findViewById(R.id.open_id);
		openBt.setVisibility(View.GONE);
		locationInfoTv = (TextView) getActivity().findViewById(
				R.id.location_info_txt);
		progressBar = (ProgressBar) getActivity().findViewById(
				R.id.progressbar_id);

		indexRadioGroup = (RadioGroup) getActivity().findViewById(
				R.id.index_selector);

	}

	// 广播预警信息
	public void resetViewPageByAlert(AlarmInfo alarmInfo) {

		// An alarm replaces all pages with a single alarm page. It shows openBt and asks the host
		// to toggle the panel through onPen.
		AlarmInfoView alarmInfoView = AlarmInfoView.getInstance(
				LayoutInflater.from(getActivity()), alarmInfo);
		viewList = new ArrayList<View>();
		viewList.add(alarmInfoView.getView());
		GIPagerAdapter gIPagerAdapter = new GIPagerAdapter(viewList);
		viewPager.setAdapter(gIPagerAdapter);

		if (viewList != null && openBt != null) {
			openBt.setVisibility(View.VISIBLE);
			openListener.onPen();
		}

	}

	// 重新设置 view pager
	public void resetViewPageByMenuGroup(MenuGroup menuGroup) {
		/*
		 * 根据MenuGroup 的内容设置viewPage
		 */
		this.menuGroup = menuGroup;

		if (onChangePanelHeightListener != null) {

			// Default panel height is 30 and alarm layers get 45. The values are handed to the
			// listener as they are.
			int panelHeight = 30;
			// 如果是预警信息，则高度变大
			if (menuGroup.getType().equals("Binary/Alarm")) {
				panelHeight = 45;
			}

			onChangePanelHeightListener.onChangePanelHeight(0, panelHeight);
		}

		// Weather layers get a single message page, no index selector, no page-change listener and
		// no plot widgets.
		if ("tianqi".equals(menuGroup.getCode())
				|| "future_tianqi".equals(menuGroup
				.getCode())) {
			viewList = new ArrayList<View>();
			viewList.add(LayoutInflater.from(getActivity()).inflate(
					R.layout.message_info_item, null));

			initFirstView(true);
			GIPagerAdapter adapter = new GIPagerAdapter(viewList);
			viewPager.setAdapter(adapter);
			indexRadioGroup.setVisibility(View.GONE);
			viewPager.setVisibility(View.VISIBLE);

		} else {

			boolean canShow = true;
			if (menuGroup.getCanShow() != null) {
				if (menuGroup.getCanShow().equals("0")) {
					canShow = false;
				}
			}
			// plotFirst is true unless firstShow is "table". It orders the pages as [plot, info]
			// or [info, plot].
			boolean plotFirst = true;
			if (menuGroup.getFirstShow() != null) {
				if (menuGroup.getFirstShow().equals("table")) {
					plotFirst = false;
				}
			}
			viewList = new ArrayList<View>();
			if (plotFirst) {
				viewList.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.message_plot_item, null));
				viewList.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.message_info_item, null));
			} else {
				viewList.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.message_info_item, null));
				viewList.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.message_plot_item, null));
			}
			if (menuGroup.getLineMethod() != null
					&& menuGroup.getLineMethod().equals("ryb")) {
				// "ryb" keeps one page by removing the plot page, at index 0 when plotFirst
				// is true. initPlotView returns early for "ryb", so no plot views are bound.
				viewList.remove(plotFirst ? 0 : 1);
			}
			GIPagerAdapter adapter = new GIPagerAdapter(viewList);
			viewPager.setAdapter(adapter);
			indexRadioGroup.setVisibility(View.VISIBLE);

			viewPager.setVisibility(View.VISIBLE);

			// Must follow the list construction. With plotFirst it binds the last page, otherwise
			// the first. After the "ryb" removal only one page remains, so both picks land on the
			// same page.
			initFirstView(plotFirst);

			// Binds the plot-page widgets used by initPlotController and
			// showFuturePlotByLineMethod.
			initPlotView(plotFirst);

			initListener();

		}
	}

	/**
	 * Selecting page 0 loads the plot once per data load. isShowPlot stops repeated swipes from
	 * reloading it.
	 */
	private void initListener() {
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (position == 0 && isShowPlot == 0) {
					isShowPlot = 1;
					initPlotController();
				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void loadOnClickListener() {
		openBt.setOnClickListener(this);
	}

	/**
	 * When first is true, the info page is the last page, otherwise it is page 0. Rebinding
	 * replaces the locationInfoTv that loadViewPage found on the activity.
	 */
	private void initFirstView(boolean first) {
		View view = null;
		if (first) {
			view = viewList.get(viewList.size() - 1);
		} else {

			view = viewList.get(0);
		}

		msgLocationTv = (TextView) view.findViewById(R.id.location_txt);
		locationInfoTv = (TextView) view.findViewById(R.id.location_info_txt);
		detailLayout = (LinearLayout) view.findViewById(R.id.msg_detail);
		wtInfoTv = (TextView) view.findViewById(R.id.wt_info);
	}

	/**
	 * "ryb" returns before binding anything, so the plot widgets keep their earlier values. When
	 * first is true, the plot page is page 0.
	 */
	private void initPlotView(boolean first) {

		if (menuGroup.getLineMethod() != null
				&& menuGroup.getLineMethod().equals("ryb")) {
			return;
		}
		View viewPlot = null;
		if (first) {
			viewPlot = viewList.get(0);
		} else {
			viewPlot = viewList.get(viewList.size() - 1);
		}
		plotLocationTv = (TextView) viewPlot.findViewById(R.id.location_txt);
		xyPlot = (XYPlot) viewPlot.findViewById(R.id.mySimpleXYPlot);

		historyTv = (View) viewPlot.findViewById(R.id.history_tag);
		futureTv = (View) viewPlot.findViewById(R.id.future_tag);
		sixRb = (RadioButton) viewPlot.findViewById(R.id.six_hour_id);
		twnFourRb = (RadioButton) viewPlot
				.findViewById(R.id.twenty_four_hour_id);
		twnRb = (RadioButton) viewPlot.findViewById(R.id.twelve_hour_id);

		plotRadioGroup = (RadioGroup) viewPlot
				.findViewById(R.id.plot_select_time_group_id);

		// All three hour buttons share one listener, which tells them apart by view id.
		sixRb.setOnClickListener(futureSelectClickListener);
		twnFourRb.setOnClickListener(futureSelectClickListener);
		twnRb.setOnClickListener(futureSelectClickListener);
	}

	/**
	 * Creates a new CommonPlotView on each call and shows the progress bar. "syb" passes the layer
	 * code to showForcast24Hour, and "ryb" passes the type to showForcast15Day. Every other line
	 * method loads an observed curve from the chart URL.
	 */
	private void initPlotController() {

		commonPlotView = new CommonPlotView(getActivity(), xyPlot);
		progressBar.setVisibility(View.VISIBLE);
		// 24小时预报
		if (menuGroup.getLineMethod() != null
				&& menuGroup.getLineMethod().equals("syb")) {
			showForcast24Hour(location, menuGroup.getCode());
		}
		// 15日预报
		else if (menuGroup.getLineMethod() != null
				&& menuGroup.getLineMethod().equals("ryb")) {
			showForcast15Day(location, menuGroup.getType());
		} else {
			// 显示曲线
			androidPlotController = new AndroidPlotController(xyPlot);
			androidPlotController.initPlotView();
			Log.e("parmas", location.getLatitude() + "--"
					+ location.getLongitude() + "datetime=" + date
					+ "datatype=" + menuGroup.getDataType());
			CurrentPlotService.showPlotCurve(location,
					menuGroup.getCharUrl(),
					new CurrentPlotService.CurrentPlotServiceListener() {
						@Override
						public void showPlotItem(
								final List<PlotItem> plotItems) {
							// An empty result hides the progress bar here. The list is still
							// passed to the plot view below when a menu group is set.
							if (plotItems == null || plotItems.size() == 0) {
								progressBar.setVisibility(View.GONE);
							}
							Log.e("plotitem", new Gson().toJson(plotItems));
							if (menuGroup != null) {
								// The history tag marks an observed curve. The hour selector is
								// hidden because the 6/12/24 choices only apply to forecast
								// curves.
								historyTv.setVisibility(View.VISIBLE);
								futureTv.setVisibility(View.GONE);

								if (menuGroup.getCode() != null) {
									if (menuGroup.getCode().equals("rain")
											|| menuGroup.getCode().equals("vis")
											|| menuGroup.getCode().equals("rh")) {
										futureTv.setVisibility(View.GONE);
									}
								}

								plotRadioGroup.setVisibility(View.GONE);
								commonPlotView.showPlotItemList(plotItems,
										menuGroup.getCode(), colorBatchs);

								progressBar.setVisibility(View.GONE);
							}
						}

					}, date, menuGroup.getDataType());
		}

	}

	/**
	 * Takes the first non-empty text among the address components, the full address, and the
	 * coordinates with two decimals. For example, latitude 30.2567 and longitude 120.1712 give
	 * "(30.26,120.17)".
	 */
	private void showLocationAddress(BaiduAddress address) {
		if (address != null) {
			baiduAddress = address;
			String fullAddress = null;
			if (address.getAddressComponent() != null) {
				fullAddress = address.getAddressComponent().toString();
			}

			if (AppMothod.isEmpty(fullAddress)) {
				fullAddress = address.getFullAddress();
			}

			if (AppMothod.isEmpty(fullAddress) && location != null)
				fullAddress = String.format("(%.2f,%.2f)",
						location.getLatitude(), location.getLongitude());
			// Each of the five checks replaces every occurrence of one place name with another,
			// for example 富阳市 with 富阳区.
			if (fullAddress.contains("富阳市")) {
				fullAddress = fullAddress.replace("富阳市", "富阳区");
			}

			if (fullAddress.contains("临安市")) {
				fullAddress = fullAddress.replace("临安市", "临安区");
			}

			if (fullAddress.contains("玉环县")) {
				fullAddress = fullAddress.replace("玉环县", "玉环市");
			}

			if (fullAddress.contains("洞头县")) {
				fullAddress = fullAddress.replace("洞头县", "洞头区");
			}

			if (fullAddress.contains("奉化市")) {
				fullAddress = fullAddress.replace("奉化市", "奉化区");
			}

			if (plotLocationTv != null) {
				plotLocationTv.setText(fullAddress);
			}
			msgLocationTv.setText(fullAddress);

			// Saves the unmodified full address under "address", not the rewritten text shown on
			// screen.
			AppConfig.getInistance(getActivity()).saveStr("address",
					address.getFullAddress());

		}
	}

	/**
	 * Clears both summary texts first. For the same location with a known address, it reuses that
	 * address, refreshing it from storage when currentAddress is set. Otherwise it records the new
	 * location and resolves the address from storage or by an asynchronous lookup.
	 */
	public void showLocation(Location location2, String currentAddress) {

		/** 当前地址有三种 如果是百度地址需要查询，如果是code标示需要获取当前地址，如果是null 需要通过经纬度查询地址 */
		locationInfoTv.setText("");
		wtInfoTv.setText("");

		if (this.location != null && this.location.equals(location2)) {
			if (baiduAddress != null) {
				if (currentAddress != null) {
					String addJson = AppConfig.getInistance(getActivity())
							.getStoreValue("current_address");
					if (addJson != null) {
						try {
							BaiduAddress tempAddress = new BaiduAddress(
									JSONObject.parseObject(addJson));
							baiduAddress = tempAddress;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				showLocationAddress(baiduAddress);
				return;
			}
		}
		// Clearing the cached values makes the next showMsgInfo request data for the new location.
		mepointValues = null;
		this.location = location2;
		if (currentAddress != null) {
			// 显示当前地址
			// 和mark 共用一个地址数据
			String addJson = AppConfig.getInistance(getActivity())
					.getStoreValue("current_address");
			// A missing or unparsable stored address leaves the previous baiduAddress in place.
			if (addJson != null) {
				try {
					BaiduAddress tempAddress = new BaiduAddress(
							JSONObject.parseObject(addJson));
					baiduAddress = tempAddress;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			showLocationAddress(baiduAddress);
		} else {
			// Asynchronous. The address text is filled in only when the lookup calls onSuccess.
			LocationService.requestLocationAddress(location2,
					new LocationService.BaiduAddressListener() {

						@Override
						public void onSuccess(BaiduAddress address) {
							showLocationAddress(address);
						}
					});
		}
	}

	public GIViewPager getGIViewPager() {

		return this.viewPager;
	}

	/**
	 * Clears isOpen and jumps to the last page, which is the info page when plotFirst is true.
	 */
	public void slipOpen() {
		if (oAnimation == null) {
			oAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.close_animation);
			oAnimation.setFillAfter(true);
		}
		openBt.startAnimation(oAnimation);
		isOpen = false;
		// view pager 也要跟着变换状态

		if (viewList != null && viewList.size() > 1) {
			viewPager.setCurrentItem(viewList.size() - 1, false);
		}

	}

	/**
	 * Sets isOpen, which makes later data loads show page 0 and fetch the plot.
	 */
	public void slipClose() {
		// 设置动画
		if (closeAnimation == null) {
			closeAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.open_animation);
			closeAnimation.setFillAfter(true);
		}
		isOpen = true;
		openBt.startAnimation(closeAnimation);
		// view pager 也要跟着变换状态

		if (viewList != null && viewList.size() > 1) {
			viewPager.setCurrentItem(0, false);
		}
	}

	// 切换预报数据的点击事件
	private View.OnClickListener futureSelectClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) { // 监听radiobutton
			int btId = v.getId();
			if (((RadioButton) v).isChecked()) {
				switch (btId) {
					case R.id.six_hour_id:// 6小时预报
						showFuturePlotByLineMethod(lineMethod, plotItems, 6);
						break;
					case R.id.twelve_hour_id:// 12小时

						showFuturePlotByLineMethod(lineMethod, plotItems, 12);
						break;

					case R.id.twenty_four_hour_id:// 24小时
						showFuturePlotByLineMethod(lineMethod, plotItems, 24);
						break;

				}
			}
		}
	};

	/**
	 * True after slipClose and false after slipOpen. It decides which page data loads show and
	 * whether they fetch the plot.
	 */
	private boolean isOpen = false;
	private OpenListener openListener;

	/**
	 * Only the open button is handled, and the click is forwarded to the host through onPen.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.open_id) {
			if (openListener != null) {
				openListener.onPen();
			}
		}

	}

	/**
	 * Implemented by the host to open or close the panel. The int results are not read here.
	 */
	public interface OpenListener {
		// 展开和合闭 面板
		public int onPen();

		//展开面板
		public int expandPane();
		//收起面板
		public int collapsePane();
	}

	public void setOnopenListener(OpenListener openListener) {
		this.openListener = openListener;
	}

	/**
	 * Drops a response whose code no longer matches the current layer, then builds the summary
	 * line. For example, CURRENT "温度"/"25" and FUTURE1 "湿度"/"60" give "温度:25  湿度:60". Nothing is
	 * written unless colorBatchs is non-empty.
	 */
	protected void showInfo(Map<String, MepointValue> mepointValueMap,
							String code, boolean canShow) {
		// 如果查询数据的道图层已经改变了，则不能显示
		if (menuGroup != null) {
			if (code != null && !code.equals(menuGroup.getCode())) {
				return;
			}
		}
		if (commonMsgInfoView == null) {
			commonMsgInfoView = new CommonMsgInfoView(getView(), colorBatchs);
		}

		detailLayout.removeAllViews();
		commonMsgInfoView.refreshColorBatchs(colorBatchs);

		// 多站多点显示
		if (colorBatchs != null && colorBatchs.size() > 0) {
			MepointValue currentMepointValue = commonMsgInfoView.showInfo(
					mepointValueMap, detailLayout, code, menuGroup.getName());
			// A current value whose title contains "当前风" is replaced by the map's "CURRENT" entry.
			if (currentMepointValue != null
					&& currentMepointValue.getTitle() != null
					&& currentMepointValue.getTitle().contains("当前风")) {
				currentMepointValue = null;
			}
			if (currentMepointValue == null) {
				currentMepointValue = mepointValueMap
						.get("CURRENT");
			}

			StringBuffer mepointValueBuffer = new StringBuffer();
			// The current value is skipped when its value or title is empty, or when it is an AQI
			// reading of "0".
			if (currentMepointValue != null
					&& !AppMothod.isEmpty(currentMepointValue.getValue())
					&& !AppMothod.isEmpty(currentMepointValue.getTitle())
					&& !(currentMepointValue.getTitle().contains("AQI") && currentMepointValue
							.getValue().equals("0"))) {
				mepointValueBuffer
						.append(currentMepointValue.getTitle());
				mepointValueBuffer.append(":");
				mepointValueBuffer.append(currentMepointValue
						.getValue());
			}

			// A PM2.5 reading of "0" is left out, but the two-space separator is still appended.
			MepointValue fMepointValue = mepointValueMap
					.get("FUTURE1");
			if (fMepointValue != null
					&& !AppMothod.isEmpty(fMepointValue.getValue())) {
				mepointValueBuffer.append("  ");
				if (!AppMothod.isEmpty(fMepointValue.getTitle())) {
					if (!(fMepointValue.getTitle().contains("PM2.5") && fMepointValue
							.getValue().equals("0"))) {
						mepointValueBuffer.append(fMepointValue
								.getTitle());
						mepointValueBuffer.append(":");

						mepointValueBuffer.append(fMepointValue
								.getValue());
					}
				} else {
					if (!AppMothod.isEmpty(fMepointValue.getValue()))
						mepointValueBuffer.append(fMepointValue
								.getValue());
				}
			}
			// 单站单点显示的数据
			if (mepointValueMap != null && mepointValueMap.size() == 1) {
				for (String key : mepointValueMap.keySet()) {
					MepointValue temMepointValue = mepointValueMap.get(key);
					if (temMepointValue != null
							&& !AppMothod.isEmpty(temMepointValue.getValue())) {
						mepointValueBuffer.append("  ");
						if (!AppMothod.isEmpty(temMepointValue.getTitle())) {
							mepointValueBuffer.append(temMepointValue
									.getTitle());
							mepointValueBuffer.append(":");
							mepointValueBuffer.append(temMepointValue
									.getValue());
						} else {
							if (!AppMothod.isEmpty(temMepointValue.getValue())) {
								mepointValueBuffer.append(temMepointValue
										.getValue());
							}
						}
					}
				}
			}

			if (!isNodata) {
				locationInfoTv.setText(mepointValueBuffer.toString());
			}

			// The 200 ms delay lets the text view lay out before its height is read. The height is
			// then reported together with 30.
			if (onChangePanelHeightListener != null) {
				// 等待DetailLayout 显示完成,再获得高度
				locationInfoTv.postDelayed(new Runnable() {
					@Override
					public void run() {
						int height = locationInfoTv.getHeight();
						onChangePanelHeightListener.onChangePanelHeight(height,
								30);
					}
				}, 200);
			}
		}
	}

	// 天气信息
	private void initWeatherInfo(Map<String, MepointValue> mepointValueMap) {
		// Builds the summary as the "CURRENT" title:value followed by the FUTURE1D value, then two
		// spaces and the FUTURE2D value. Because string concatenation turns null into "null", a
		// null title gives "null:晴", which the replace below turns into ":晴".
		if (this.weatherInfoView == null) {
			weatherInfoView = new WeatherInfoView(getView());
		}
		StringBuffer locationStringBuffer = new StringBuffer();
		// 最上面显示的如当前天气等信息
		MepointValue currentWeatherValue = mepointValueMap
				.get("CURRENT");
		if (currentWeatherValue != null) {
			locationStringBuffer.append(currentWeatherValue.getTitle() + ":"
					+ currentWeatherValue.getValue());
		}
		MepointValue futureMepointValue = mepointValueMap
				.get("FUTURE1");
		// The FUTURE1 weather fills wtInfoTv. Otherwise the text is cleared, which includes when
		// isNodata is set.
		if (futureMepointValue != null && this.wtInfoTv != null && !isNodata) {
			wtInfoTv.setText("天气:" + futureMepointValue.getValue());
		} else {
			wtInfoTv.setText("");
		}

		MepointValue tempMax1DMepointValue = mepointValueMap
				.get("FUTURE1D");
		if (tempMax1DMepointValue != null) {
			locationStringBuffer.append(tempMax1DMepointValue.getValue());
		}
		MepointValue tempMax2DMepointValue = mepointValueMap
				.get("FUTURE2D");
		if (tempMax2DMepointValue != null) {
			locationStringBuffer.append("  ");
			locationStringBuffer.append(tempMax2DMepointValue.getValue());
		}

		if (!isNodata) {
			locationInfoTv.setText(locationStringBuffer.toString().replace(
					"null", ""));
		}

		// The detail rows are replaced only when WeatherInfoView returns a view.
		View weatherItemView = weatherInfoView.initWeatherItem(mepointValueMap);
		if (weatherItemView != null) {
			detailLayout.removeAllViews();
			detailLayout.addView(weatherItemView);
		}

	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public MenuGroup getMenuGroup() {
		return menuGroup;
	}

	public void setMenuGroup(MenuGroup menuGroup) {
		this.menuGroup = menuGroup;
	}

	/** 获取预报数据 */
	private void getForcastTable(Location location, final String method,
								 String dataType, String date, boolean canShow) {
		if (getView() == null) {
			return;
		}
		this.getView().getLayoutParams().height = UnitChange.dipToPx(250,
				getActivity());
		if (method.equals("syb")) {
			if (this.forcastTableDatas == null) {
				if (isfirst) {
					ForcastService.getFuture6H(getLocation(), date, dataType,
							canShow, forcastServiceListener);
					// Cleared so later calls use the AppCache copy instead of a new request.
					isfirst = false;
				} else {
					this.forcastTableDatas = (List<ForcastTableData>) AppCache
							.get("24hForcastTableDatas");
				}
			} else {
				showForcastTable(this.forcastTableDatas, method, dataType,
						canShow);
			}
		} else if (method.equals("ryb")) {
			ForcastService.getFuture7D(getLocation(), date,
					this.menuGroup.getDataType(), canShow,
					forcastServiceListener);
		}
	}

	/**
	 * 显示预报表格数据
	 */
	public void showForcastTable(List<ForcastTableData> forcastTableDatasNew,
								 String method, String dataType, boolean canShow) {
		detailLayout.removeAllViews();

		progressBar.setVisibility(View.GONE);
		if (method.equals("syb")) {
			this.forcastHoursTableView = new ForcastHoursTableView(getView());
			View view = forcastHoursTableView.showForcastTable(
					forcastTableDatasNew, method);

			detailLayout.addView(view);
		} else if (method.equals("ryb")) {
			this.forcastTableView = new ForcastTableViewNew(getView(), dataType);
			View view = forcastTableView.showForcastTable(forcastTableDatasNew,
					method);
			detailLayout.addView(view);
		}
		try {

			if (!isNodata && !method.equals("ryb")) {
				locationInfoTv.setText(forcastTableDatasNew.get(0).getMsg());
			}

			if (onChangePanelHeightListener != null) {
				// 等待DetailLayout 显示完成,再获得高度
				locationInfoTv.postDelayed(new Runnable() {
					@Override
					public void run() {
						int height = locationInfoTv.getHeight();
						onChangePanelHeightListener.onChangePanelHeight(height,
								30);
					}
				}, 200);
			}
			// Closed panel: shows the last page. Open panel: shows page 0 and, except for "ryb",
			// loads the plot.
			if (!isOpen) {
				viewPager.setCurrentItem(viewList.size() - 1, false);
				viewPager.getChildAt(viewPager.getCurrentItem()).setVisibility(
						View.VISIBLE);
			} else {

				viewPager.setCurrentItem(0, false);
				viewPager.getChildAt(viewPager.getCurrentItem()).setVisibility(
						View.VISIBLE);
				if (!method.equals("ryb")) {
					initPlotController();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Ignores results that arrive after the fragment has left its activity. Null or empty lists
	 * are also ignored, so the previous table stays. Results are cached in AppCache under one key
	 * per method.
	 */
	private ForcastService.ForcastServiceListener forcastServiceListener = new ForcastService.ForcastServiceListener() {

		@Override
		public void onSuccessData(List<ForcastTableData> forcastTableDatas,
								  String method, String dataType, boolean canShow) {
			if (getActivity() == null) {
				return;
			}
			if (method.equals("syb")) {
				if (forcastTableDatas != null && forcastTableDatas.size() > 0) {
					CurrentLocMessageFragment.this.forcastTableDatas = forcastTableDatas;
					AppCache.put("24hForcastTableDatas",
							forcastTableDatas);

					showForcastTable(forcastTableDatas, method, dataType,
							canShow);
				}
			} else if (method.equals("ryb")) {
				if (forcastTableDatas != null && forcastTableDatas.size() > 0) {
					CurrentLocMessageFragment.this.forcastTableDatas7d = forcastTableDatas;
					AppCache.put("7dForcastTableDatas",
							forcastTableDatas);
					showForcastTable(forcastTableDatas, method, dataType,
							canShow);
				}
			}
		}

	};

	/**
	 * 显示24小时预报曲线
	 *
	 * @param location
	 */
	private void showForcast24Hour(Location location,
								   String lineMethodPama) {
		progressBar.setVisibility(View.VISIBLE);
		androidPlotController = new AndroidPlotController(xyPlot);
		androidPlotController.initPlotView();
		final String lineMethodCopy = lineMethodPama;
		ForcastService.getFuture6HForecastCurve(location,
				menuGroup.getDataType(), new ForcastService.ForcastCurveListener() {

					@Override
					public void onForcastSuccessCurve(List<PlotItem> items) {
						CurrentLocMessageFragment.this.plotItems = items;
						CurrentLocMessageFragment.this.lineMethod = lineMethodCopy;
						if (items != null) {
							if (historyTv != null) {
								historyTv.setVisibility(View.GONE);
							}
							if (futureTv != null) {
								futureTv.setVisibility(View.VISIBLE);
							}
							if (plotRadioGroup != null) {
								plotRadioGroup.setVisibility(View.VISIBLE);
							}
							showFuturePlotByLineMethod(lineMethodCopy,
									plotItems, plotItems.size());
						}
						progressBar.setVisibility(View.GONE);

					}
				});
	}

	/**
	 * 显示15日预报曲线
	 *
	 * @param location
	 */
	private void showForcast15Day(Location location, String lineMethodPama) {
		progressBar.setVisibility(View.VISIBLE);
		androidPlotController = new AndroidPlotController(xyPlot);
		androidPlotController2 = new AndroidPlotController(xyPlot2);
		androidPlotController3 = new AndroidPlotController(xyPlot3);
		androidPlotController.initPlotView();
		final String lineMethodCopy = lineMethodPama;
		ForcastService.getFuture15DForecastCurve(location,
				menuGroup.getDataType(), new ForcastService.ForcastCurveListener() {

					@Override
					public void onForcastSuccessCurve(List<PlotItem> items) {
						CurrentLocMessageFragment.this.plotItems = items;
						CurrentLocMessageFragment.this.lineMethod = lineMethodCopy;

						if (items != null) {
							historyTv.setVisibility(View.GONE);
							futureTv.setVisibility(View.VISIBLE);
							plotRadioGroup.setVisibility(View.GONE);
							// 显示数据
							showFuturePlotByLineMethod(lineMethodCopy,
									plotItems, plotItems.size());
						}
						progressBar.setVisibility(View.GONE);
					}
				});
	}

	/**
	 * 根据LineMethod 在不同的分钟铸造不同的数据进行画图
	 *
	 * @param lineMethod
	 * @param plotItems
	 */
	private void showFuturePlotByLineMethod(String lineMethod,
											List<PlotItem> plotItems, int showByMinth) {
		if (plotItems == null) {
			androidPlotController.clearXYPlot();
			Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
			if (openListener != null) {

				openListener.collapsePane();
			}
			return;
		}

		int showCount = showByMinth;
		if (showCount > plotItems.size()) {
			showCount = plotItems.size();
		}

		if (plotItems.size() == 0) {
			androidPlotController.clearXYPlot();
			Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
			if (openListener != null) {

				openListener.collapsePane();
			}
			return;
		} else {
			// 判断
			if (plotItems.get(0).getValue() == null
					|| plotItems.get(0).getValue().contains("9999")) {
				androidPlotController.clearXYPlot();
				Toast.makeText(getActivity(), "暂无数据", Toast.LENGTH_LONG).show();
				if (openListener != null) {

					openListener.collapsePane();
				}
				return;
			}
		}
		// subList returns a view backed by plotItems, not a separate list.
		List<PlotItem> showPlotItems = plotItems.subList(0, showCount);
		if ("rain".equals(lineMethod) || "ocf/pr24".equals(lineMethod)
				|| "OCF/SNOWF24".equals(lineMethod)
				|| "OCF/SNOWD".equals(lineMethod)) {
			// For "rain", every "24" in the title is replaced with the requested count. The title
			// uses showByMinth, not the capped count, so 24 requested with 10 items is titled with
			// 24.
			if ("rain".equals(lineMethod)) {
				String title = AppMothod.getLineTitleByLineMethod(lineMethod);
				title = title.replace("24", showByMinth + "");
				androidPlotController.initRainPlot(showPlotItems, title,
						"future");
			} else {
				String title = AppMothod.getLineTitleByLineMethod(lineMethod);
				androidPlotController.initRainPlot(showPlotItems, title,
						"future");
			}

		} else if ("t".equals(lineMethod) || "wd".equals(lineMethod)
				|| "rh".equals(lineMethod) || "forecastvis".equals(lineMethod)
				|| "aptmp".equals(lineMethod) || "comfort".equals(lineMethod)
				|| "aqi".equals(lineMethod) || "pm25".equals(lineMethod)
				|| "wind".equals(lineMethod) || "OCF/T".equals(lineMethod)
				|| "ocf/tmax".equals(lineMethod)
				|| "ocf/tmin".equals(lineMethod)
				|| "OCF/surfacet".equals(lineMethod)
				|| "OCF/RH".equals(lineMethod)
				|| "ocf/wind".equals(lineMethod)) {
			String title = AppMothod.getLineTitleByLineMethod(lineMethod);
			title = title.replace("24", showByMinth + "");
			androidPlotController.initTempPlot(showPlotItems, title, colorBatchs);
		}


	}

	/**
	 * After 500 ms, clears the button's animation so the fill-after end pose is dropped and the
	 * button redraws in its laid-out state.
	 */
	public void hideOpenBt() {
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				openBt.clearAnimation();
				openBt.invalidate();
			}
		}, 500);

	}

	/**
	 * 动态设置viewPage height
	 */
	private MyWeatherActivity.OnChangePanelHeightListener onChangePanelHeightListener;

	/**
	 * The listener receives a measured height and a fixed value. It is called from
	 * resetViewPageByMenuGroup, showInfo and showForcastTable.
	 */
	public void setOnChangePanelHeightListener(
			MyWeatherActivity.OnChangePanelHeightListener onChangePanelHeightListener) {
		this.onChangePanelHeightListener = onChangePanelHeightListener;
	}

	private void hideLoctionText() {
		locationInfoTv.setVisibility(View.GONE);
	}

	private void ShowLoctionText() {
		locationInfoTv.setVisibility(View.VISIBLE);
	}

}

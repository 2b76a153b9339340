/*
 * Shows point information for one location in a view pager with a plot page and an info page, a
 * single info page for the "tianqi" menu group, or a single alarm page. Callers build the pages
 * and bind the info views with resetViewPageByMenuGroup, then call showMsgInfo. That call resolves
 * an address through LocationService, then either loads a forecast table from ForcastService for
 * the "syb"/"ryb" codes or loads point values from CurrentInfoService and hands them to
 * showDetail. Point values and the six-hour table are cached in fields and dropped when the
 * location changes or refreshView runs. The isOpen flag, set false by slipOpen and true by
 * slipClose, chooses the page showDetail shows, and isShowPlot keeps the plot from being loaded
 * twice per message.
 */
package com.melrenia.android.typhoon.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.androidplot.xy.XYPlot;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.domain.MenuGroup;
import com.melrenia.android.main.adapter.GIPagerAdapter;
import com.melrenia.android.typhoon.domain.AlarmInfo;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.domain.MepointValue;
import com.melrenia.android.typhoon.domain.PlotItem;
import com.melrenia.android.typhoon.plot.AndroidPlotController;
import com.melrenia.android.typhoon.service.CurrentInfoService;
import com.melrenia.android.typhoon.service.CurrentInfoService.MsgInfoListener;
import com.melrenia.android.typhoon.service.CurrentPlotService;
import com.melrenia.android.typhoon.service.CurrentPlotService.CurrentPlotServiceListener;
import com.melrenia.android.typhoon.service.ForcastService;
import com.melrenia.android.typhoon.service.ForcastService.ForcastCurveListener;
import com.melrenia.android.typhoon.service.ForcastService.ForcastServiceListener;
import com.melrenia.android.typhoon.service.LocationService;
import com.melrenia.android.typhoon.service.LocationService.BaiduAddressListener;
import com.melrenia.android.typhoon.view.GIViewPager;
import com.melrenia.android.typhoon.view.msginfo.AlarmInfoView;
import com.melrenia.android.typhoon.view.msginfo.CommonMsgInfoView;
import com.melrenia.android.typhoon.view.msginfo.CommonPlotView;
import com.melrenia.android.typhoon.view.msginfo.ForcastTableView;
import com.melrenia.android.typhoon.view.msginfo.WeatherInfoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CurrentLocMessageFragment extends Fragment implements OnClickListener {

	private RadioGroup	indexRadioGroup;

	private GIViewPager	viewPager;
	private ImageButton	openBt;

	private ProgressBar	progressBar;

	private XYPlot		xyPlot;

	private List<View>	viewList;

	private Animation	oAnimation;
	private Animation	closeAnimation;

	private LinearLayout	detailLayout;
	private TextView		msgLocationTv;
	private TextView		plotLocationTv;
	private TextView		wtInfoTv;

	private TextView		locationInfoTv;

	/**
	 * 0 means the plot has not been loaded for the current message. showDetail and the page
	 * listener set it to 1 when they start initPlotController, and showMsgInfo sets it back to 0.
	 */
	private int				isShowPlot	= 0;
	private Handler			handler		= new Handler();

	/**
	 * Set from outside this class and passed to the plot and info views; showInfo writes nothing
	 * while it is null or empty.
	 */
	public List<ColorBatch>	colorBatchs;

	private Location		location;
	private MenuGroup		menuGroup;
	/**
	 * Point values keyed by strings such as "CURRENT", "FUTURE1" and "FUTURE1D". They belong to
	 * the current location and are cleared by showLocation when the location changes.
	 */
	private Map<String, MepointValue>	mepointValues;

	private CommonPlotView	commonPlotView;

	private AndroidPlotController	androidPlotController;

	private OpenListener	openListener;

	private boolean			isOpen	= false;

	public ForcastTableView	forcastTableView;
	private BaiduAddress	baiduAddress;
	private List<ForcastTableData>	forcastTableDatas;
	private CommonMsgInfoView		commonMsgInfoView;
	private WeatherInfoView			weatherInfoView;

	/**
	 * Called when the open button is clicked; onClick ignores the returned int.
	 */
	public interface OpenListener {
		public int onPen();
	}

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.location_message_layout, container, false);
		return view;
	}

	@Override
	public void onActivityCreated (Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The views are looked up through the activity, so this runs after onCreateView has
		// produced the layout.
		loadViewPage();

		loadOnClickListener();

	}

	/**
	 * 刷新数据
	 */
	public void refreshView() {
		// Clearing location makes the next showLocation request the address again. The pages in
		// viewList are kept.
		location = null;
		colorBatchs = null;
		menuGroup = null;
		forcastTableDatas = null;
		mepointValues = null;
		detailLayout.removeAllViews();
	}

	/**
	 * 接收消息加载信息数据
	 * 
	 * @param location
	 *            位置坐标信息
	 * @param dataType
	 *            数据类型
	 * @param menuGroup
	 *            下方概览信息一栏绘制的点标信息（如：实况、预报、产品）
	 * @param locationIcon
	 *            消息提示上的定位小图标
	 */
	public void showMsgInfo(Location location, String dataType, MenuGroup menuGroup, int locationIcon) {
		// Runs before the null checks, so the address is resolved even when menuGroup is null.
		// locationInfoTv must already be bound by resetViewPageByMenuGroup.
		showLocation(location);
		if (menuGroup == null || this.getActivity() == null) // 空判断
			return;
		Drawable drawable = this.getActivity().getResources().getDrawable(locationIcon);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		msgLocationTv.setCompoundDrawables(drawable, null, null, null); // 消息提示上的定位小图标
		// Forecast codes take the table path; every other code loads point values.
		if ("syb".equals(menuGroup.getCode()) || "ryb".equals(menuGroup.getCode())) {
			getForcastTable(location, menuGroup.getCode());
			this.isShowPlot = 0;

		} else {
			// The cache is reused only with more than three entries. A cached map of three entries
			// still triggers a new request.
			if (this.mepointValues != null && this.mepointValues.size() > 3) {
				showDetail(mepointValues);
			} else {
				CurrentInfoService.getMsgInfo(menuGroup.getMsgMethod(), menuGroup.getType(), dataType, location, new MsgInfoListener() {

					@Override
					public void showMsgInfo (Map<String, MepointValue> data) {
						// Cached before display so a later call for the same location can skip the
						// request.
						CurrentLocMessageFragment.this.mepointValues = data;
						showDetail(data);
					}

				});
			}
			this.isShowPlot = 0;
		}

	}

	/**
	 * 页面数据显示
	 */
	public void showDetail(Map<String, MepointValue> data) {
		// 加载消息数据
		if (isOpen) {
			// Open state shows page 0, the plot page, and loads the plot unless the group is
			// "tianqi". Closed state shows the last page, which is the info page in both layouts.
			viewPager.setCurrentItem(0, false); // 设置当前显示页
			if (!"tianqi".equals(menuGroup.getCode())) {
				this.isShowPlot = 1;
				initPlotController();
			}
		} else {
			viewPager.setCurrentItem(viewList.size() - 1, false); // 设置当前显示页
		}
		// On null or empty data only a warning is logged; the page switch above has already
		// happened.
		if (data != null && data.size() > 0) {
			if (this.menuGroup == null) // 空判断
				return;

			if (menuGroup != null) {
				if ("tianqi".equals(menuGroup.getCode())) {
					initWeatherInfo(data); // 初始化天气信息
				} else {
					// 设置消息信息
					showInfo(data, menuGroup.getCode());
				}
			}

		} else {
			Log.w("为空", "----------------------------------");
		}
	}

	/**
	 * 分页控制进行加载
	 */
	private void loadViewPage() {
		viewPager = (GIViewPager) this.getActivity().findViewById(R.id.vPager);
		openBt = (ImageButton) this.getActivity().findViewById(R.id.open_id);
		progressBar = (ProgressBar) this.getActivity().findViewById(R.id.progressbar_id);
		indexRadioGroup = (RadioGroup) this.getActivity().findViewById(R.id.index_selector);

	}

	/**
	 * 显示预警预报信息
	 */
	public void resetViewPageByAlert(AlarmInfo alert) {
		// Replaces the pages with a single alarm page. The info-view fields are not rebound here
		// and keep their earlier views.
		AlarmInfoView alarmInfoView = AlarmInfoView.getInstance(LayoutInflater.from(this.getActivity()), alert);

		viewList = new ArrayList<View>();
		viewList.add(alarmInfoView.getView());

		GIPagerAdapter adapter = new GIPagerAdapter(viewList);
		this.viewPager.setAdapter(adapter);
	}

	/**
	 * 页面分页进行切换加载数据
	 */
	public void resetViewPageByMenuGroup(MenuGroup menuGroup) {
		this.menuGroup = menuGroup;
		// The weather layout has one page. initFirstView reads the last entry of viewList, so it
		// runs after the list is filled.
		if ("tianqi".equals(menuGroup.getCode())) {
			viewList = new ArrayList<View>();
			viewList.add(LayoutInflater.from(this.getActivity()).inflate(R.layout.message_info_item, null));
			initFirstView(); // 初始化的View值
			// 设置Adapter
			this.viewPager.setAdapter(new GIPagerAdapter(viewList));
			indexRadioGroup.setVisibility(View.GONE); // 天气信息只有一页，不显示分页指示
		} else {
			// 线图页和消息信息页
			viewList = new ArrayList<View>();
			// Order matters: initPlotView reads index 0 as the plot page, and initFirstView reads
			// the last entry, index 1, as the info page.
			viewList.add(LayoutInflater.from(this.getActivity()).inflate(R.layout.message_plot_item, null));
			viewList.add(LayoutInflater.from(this.getActivity()).inflate(R.layout.message_info_item, null));

			GIPagerAdapter adapter = new GIPagerAdapter(viewList);
			this.viewPager.setAdapter(adapter);
			indexRadioGroup.setVisibility(View.VISIBLE);

			initFirstView(); // 初始化的View值
			initPlotView(); // 初始化线图预览信息

			// The page-change listener is registered only for the two-page layout.
			initListener();
		}

	}

	/**
	 * 加载滑动切换事件处理器
	 */
	private void initListener() {
		this.viewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageScrolled (int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected (int position) {
				((RadioButton) indexRadioGroup.getChildAt(position)).setChecked(true); // 设置选中值

				// Swiping to the plot page loads the plot once; later swipes skip it until
				// isShowPlot is reset to 0.
				if (position == 0 && isShowPlot == 0) {
					isShowPlot = 1;
					initPlotController();

				}

			}

			@Override
			public void onPageScrollStateChanged (int state) {

			}

		});
	}

	/**
	 * 加载点击事件
	 */
	private void loadOnClickListener() {
		openBt.setOnClickListener(this); // 事件控制

	}

	/**
	 * 初始化信息页面
	 */
	private void initFirstView() {
		View view = viewList.get(viewList.size() - 1);
		msgLocationTv = (TextView) view.findViewById(R.id.location_txt);
		locationInfoTv = (TextView) view.findViewById(R.id.location_info_txt);

		detailLayout = (LinearLayout) view.findViewById(R.id.msg_detail);
		wtInfoTv = (TextView) view.findViewById(R.id.wt_info);
	}

	/**
	 * 初始化预览线图部分
	 */
	private void initPlotView() {
		View view = viewList.get(0);
		plotLocationTv = (TextView) view.findViewById(R.id.location_txt);
		xyPlot = (XYPlot) view.findViewById(R.id.mySimpleXYPlot);
	}

	/**
	 * 线图显示
	 */
	private void initPlotController() {
		// A new CommonPlotView is made on each load. The progress bar shown here is hidden by the
		// service callbacks.
		commonPlotView = new CommonPlotView(this.getActivity(), xyPlot);
		progressBar.setVisibility(View.VISIBLE);
		// 通过线图项取得显示的扫描数据类型
		if (menuGroup.getLineMethod() != null
				&& (menuGroup.getLineMethod().equals("rain") || menuGroup.getLineMethod().equals("temp") || menuGroup.getLineMethod().equals(
						"wind"))) {
			// 预报线图
			showForcast24Hour(location, menuGroup.getLineMethod());
		} else {
			// Any other line method, null included, draws a live plot through CurrentPlotService.
			androidPlotController = new AndroidPlotController(xyPlot);
			androidPlotController.initPlotView(); // 初始化线图数据
			CurrentPlotService.showPlotCurve(location, menuGroup.getLineMethod(),
					new CurrentPlotServiceListener() {

						@Override
						public void showPlotItem (List<PlotItem> list) {

							// If menuGroup has been cleared before the callback arrives, nothing
							// is drawn and the progress bar stays visible.
							if (menuGroup != null) {
								// 设置预览数据(实况数据或者预报数据)
								commonPlotView.showPlotItemList(list, menuGroup.getCode(), colorBatchs);
								progressBar.setVisibility(View.GONE);
							}

						}

					});
		}
	}

	/**
	 * 根据位置得到地址
	 */
	private void showLocationAddress(BaiduAddress addr) {
		// The text falls back in turn from the address component to the full address, then to the
		// coordinates. For latitude 30.2741 and longitude 120.1551 the fallback gives
		// "(30.27,120.16)".
		if (addr != null) {
			this.baiduAddress = addr;
			String address = null;
			if (addr.getAddressComponent() != null) {
				address = addr.getAddressComponent().toString();
			}
			if (AppMothod.isEmpty(address)) {
				address = addr.getFullAddress();
			}

			if (AppMothod.isEmpty(address) && location != null) {
				address = String.format("(%.2f,%.2f)", location.getLatitude(), location.getLongitude());
			}
			// plotLocationTv is bound only by the two-page layout, so it can still be null here.
			if (plotLocationTv != null)
				plotLocationTv.setText(address);
			msgLocationTv.setText(address);
			// The full address is stored even when a fallback was shown.
			AppConfig.getInistance(getActivity()).saveStr("address", addr.getFullAddress()); // 存储最后位置的地址

		}

	}

	/**
	 * 显示位置(中文地址信息)
	 * 
	 * @param location
	 */
	public void showLocation(Location location) {
		locationInfoTv.setText("");
		// Same location with a known address reuses it without a new request.
		if (this.location != null && this.location.equals(location) && baiduAddress != null) {
			showLocationAddress(baiduAddress);
		} else {
			// Point values and the table list belong to the old location, so they are dropped
			// before switching.
			this.mepointValues = null;
			this.forcastTableDatas = null;
			this.location = location;
			// The address arrives asynchronously and is shown in the callback.
			LocationService.requestLocationAddress(location, new BaiduAddressListener() {

				@Override
				public void onSuccess (BaiduAddress address) {
					showLocationAddress(address);
				}

			});
		}

	}

	@Override
	public void onAttach (Activity activity) {
		super.onAttach(activity);
	}

	public GIViewPager getGIViewPager() {
		return viewPager;
	}

	/**
	 * 滑动动画
	 */
	public void slipOpen() {
		// Each animation is loaded once and reused. setFillAfter keeps the button in its end
		// state.
		if (oAnimation == null) {
			oAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.close_animation);
			oAnimation.setFillAfter(true);
		}
		openBt.startAnimation(oAnimation); // 动画显示
		isOpen = false;
		// The page is switched only in the two-page layout; index 1 is the info page.
		if (viewList != null && viewList.size() > 1)
			viewPager.setCurrentItem(1, false); // 设置当前显示页
	}

	public void slipClose() {
		if (closeAnimation == null) {
			closeAnimation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.open_animation);
			closeAnimation.setFillAfter(true);
		}
		isOpen = true;
		openBt.startAnimation(closeAnimation);
		// Index 0 is the plot page.
		if (viewList != null && viewList.size() > 1)
			viewPager.setCurrentItem(0, false); // 设置当前显示页
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick (View v) {
		switch (v.getId()) {
		case R.id.open_id: // 详细视图
			if (openListener != null) this.openListener.onPen();
			break;

		}

	}

	/**
	 * 点击右侧打开功能接口
	 */
	public void setOnopenListener (OpenListener openListener) {
		this.openListener = openListener;
	}

	/**
	 * 通用的消息显示
	 * 
	 * @param data
	 * @param code
	 */
	protected void showInfo(Map<String, MepointValue> data, String code) {
		// The view is created once. The colors are refreshed on each call because colorBatchs can
		// be replaced from outside.
		if (commonMsgInfoView == null)
			commonMsgInfoView = new CommonMsgInfoView(getView(), colorBatchs);
		detailLayout.removeAllViews(); // 清空数据
		commonMsgInfoView.refreshColorBatchs(colorBatchs);
		// Without color batches only the detail area is cleared, and the summary text is left as
		// it was.
		if (colorBatchs != null && colorBatchs.size() > 0) {
			// 更多的详细视图
			MepointValue mvalue = commonMsgInfoView.showInfo(data, detailLayout, code, menuGroup.getName());
			// A value whose title contains "当前风" is replaced by the "CURRENT" entry. The summary
			// then reads "title:value", followed by two spaces and "title:value" for "FUTURE1"
			// when that entry exists.
			if (mvalue != null && mvalue.getTitle() != null && mvalue.getTitle().contains("当前风"))
				mvalue = null;
			if (mvalue == null) mvalue = data.get("CURRENT");// 默认显示当前值 CURRENT
			StringBuffer sb = new StringBuffer();
			if (mvalue != null) {
				sb.append(mvalue.getTitle());
				sb.append(":");
				sb.append(mvalue.getValue());
			}

			// 显示下一个时次
			mvalue = data.get("FUTURE1");
			if (mvalue != null) {
				sb.append("  ");
				sb.append(mvalue.getTitle());
				sb.append(":");
				sb.append(mvalue.getValue());
			}
			locationInfoTv.setText(sb.toString());
		}
	}

	/**
	 * 初始化天气信息
	 */
	private void initWeatherInfo(Map<String, MepointValue> data) {
		if (weatherInfoView == null) this.weatherInfoView = new WeatherInfoView(getView());
		StringBuffer sb = new StringBuffer();
		// 实况
		MepointValue mvalue = data.get("CURRENT");
		if (mvalue != null) {
			sb.append(mvalue.getTitle() + ":" + mvalue.getValue());
		}

		// 天气
		mvalue = data.get("FUTURE1");
		if (mvalue != null && wtInfoTv != null) {
			wtInfoTv.setText("天气:" + mvalue.getValue());
		} else {
			wtInfoTv.setText("");
		}
		// 明天
		mvalue = data.get("FUTURE1D");
		if (mvalue != null) {
			sb.append(mvalue.getValue());
		}
		// 后天
		mvalue = data.get("FUTURE2D");
		if (mvalue != null) {
			sb.append("  ");
			sb.append(mvalue.getValue());
		}
		// Every literal "null" is removed, including text inside values. For example, a null title
		// gives ":value".
		locationInfoTv.setText(sb.toString().replace("null", ""));
		View view = weatherInfoView.initWeatherItem(data);
		// When no view is returned, the previous detail content stays on screen.
		if (view != null) {
			// 更多的详细视图
			detailLayout.removeAllViews(); // 清空数据
			detailLayout.addView(view);

		}
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location loc) {
		this.location = loc;
	}

	public MenuGroup getMenuGroup() {
		return menuGroup;
	}

	public void setMenuGroup(MenuGroup menuGroup) {
		this.menuGroup = menuGroup;
	}

	/**
	 * 根据选择得到表格格式
	 */
	private void getForcastTable(Location point, String code) {
		// Without a root view there is nothing to resize or fill, so the call is dropped.
		if (getView() == null) return; // 如果页面没返回就不刷新页面

		// The fragment's root is set to 250 dp in pixels for the table layout.
		getView().getLayoutParams().height = UnitChange.dipToPx(250, getActivity());
		if (code.equals("syb")) {
			// Only the six-hour table is cached; the seven-day table is requested on every call.
			if (forcastTableDatas == null) {
				// Requests use the location field, which showLocation has just set.
				ForcastService.getFuture6H(getLocation(), "", forcastServiceListener);
			} else {
				showForcastTable(forcastTableDatas, code);
			}

		} else {
			// 加载天气预报
			ForcastService.getFuture7D(getLocation(), "", new ForcastServiceListener() {

				@Override
				public void onSuccessData (List<ForcastTableData> datas, String code) {
					showForcastTable(datas, code);
				}

			});
		}
	}

	/**
	 * Used by the six-hour table request. It caches the latest list and redraws the table.
	 */
	private ForcastServiceListener	forcastServiceListener	= new ForcastServiceListener() {

																@Override
																public void onSuccessData (List<ForcastTableData> datas, String code) {
																	// Cached so a later "syb" call for the same location
																	// redraws without a request.
																	forcastTableDatas = datas;
																	showForcastTable(datas, code);

																}

															};

	/**
	 * 显示预报表格
	 * 
	 * @param forcastTableDatas
	 */
	public void showForcastTable(List<ForcastTableData> forcastTableDatas, String code) {
		// Old content is cleared first so the detail area holds only the new table.
		detailLayout.removeAllViews(); // 清空数据
		progressBar.setVisibility(View.GONE);
		if (forcastTableView == null) forcastTableView = new ForcastTableView(getView());
		View view = forcastTableView.showForcastTable(forcastTableDatas, code);
		detailLayout.addView(view); // 加载布局文件
		// A null or empty list makes get(0) throw. The exception is caught and printed, and the
		// summary keeps its previous text.
		try {
			locationInfoTv.setText(forcastTableDatas.get(0).getMsg());
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * 加载预报线图
	 * 
	 * @param location
	 */
	private void showForcast24Hour(Location location, final String lineMethod) {
		progressBar.setVisibility(View.VISIBLE);

		// A fresh controller resets the plot before the asynchronous request, so stale curves are
		// not left visible.
		androidPlotController = new AndroidPlotController(xyPlot);
		androidPlotController.initPlotView(); // 初始化线图数据
		ForcastService.getFuture6HForecastCurve(location, lineMethod, new ForcastCurveListener() {

			@Override
			public void onForcastSuccessCurve (List<PlotItem> list) {
				// A null list leaves the plot empty, but the progress bar is still hidden.
				if (list != null) {
					if ("rain".equals(lineMethod)) {
						androidPlotController.initRainPlot(list, AppMothod.getLineTitleByLineMethod(lineMethod), "future"); // 绘制显示降水量柱形图
					} else if ("temp".equals(lineMethod) || "wind".equals(lineMethod)) {
						androidPlotController.initTempPlot(list, AppMothod.getLineTitleByLineMethod(lineMethod), colorBatchs); // 温度或风
					}

				}
				progressBar.setVisibility(View.GONE);
			}

		});

	}

}

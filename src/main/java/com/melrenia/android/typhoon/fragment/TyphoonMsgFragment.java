/*
 * Displays the typhoon info panel in one of two modes: a single page, or a two-page ViewPager
 * holding rain/distance info and a six-hour forecast table. The open button switches modes using
 * isPen, inflates fresh pager pages each time it opens, and tells the host of every click through
 * TyphoonMsgFragmentListener. The device location is turned into an address string, which
 * setLocationAddress pushes into whichever views exist. Rain and forecast requests instead use the
 * location and typhoon number set by the host. Fetched rain info, forecast rows and the message
 * text are cached so that switching modes does not refetch them, until removeDatas clears them.
 */
package com.melrenia.android.typhoon.fragment;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AsyncLocationLoader;
import com.melrenia.android.main.adapter.GIPagerAdapter;
import com.melrenia.android.main.domain.BaiduAddress;
import com.melrenia.android.typhoon.domain.ForcastTableData;
import com.melrenia.android.typhoon.domain.TyphoonForcast;
import com.melrenia.android.typhoon.domain.TyphoonForcastBean;
import com.melrenia.android.typhoon.domain.TyphoonRainDisInfo;
import com.melrenia.android.typhoon.service.ForcastService;
import com.melrenia.android.typhoon.service.LocationService;
import com.melrenia.android.typhoon.service.TyphoonMsgInfoService;
import com.melrenia.android.typhoon.typhoon.TyphoonForcastView;
import com.melrenia.android.typhoon.typhoon.TyphoonLineForcastView;
import com.melrenia.android.typhoon.typhoon.TyphoonMsgInfoView;
import com.melrenia.android.typhoon.typhoon.TyphoonMsgRainDisInfoView;

import java.util.ArrayList;
import java.util.List;

public class TyphoonMsgFragment extends Fragment implements View.OnClickListener {

	/**
	 * True while the single page is shown, so the next open-button click builds the pager; false
	 * while the pager is shown.
	 */
	private boolean isPen = true;

	private ViewPager viewPager;

	private ImageButton openBt;

	private TyphoonMsgFragmentListener typhoonMsgFragmentListener;

	/**
	 * Location used for rain and forecast requests, set by the host. It is separate from the
	 * device location, which only feeds the address text.
	 */
	private Location selectLocation;

	private GIPagerAdapter giPagerAdapter;

	private List<TyphoonForcast> typhoonForcasts;

	private LinearLayout onePageLayout;

	private TyphoonMsgInfoView typhoonMsgInfoView;

	private TyphoonLineForcastView typhoonLineForcastView;

	private TyphoonMsgRainDisInfoView typhoonMsgRainDisInfoView;

	private TyphoonForcastView typhoonForcastView;

	private Drawable drawable;

	private String addStr;

	private String typhoonNo;

	private List<View> views;

	/**
	 * Cached results; null means nothing has been fetched yet, so the next display triggers a new
	 * request.
	 */
	private List<ForcastTableData> forcastTableDatasTemp;

	private TyphoonRainDisInfo typhoonRainDisInfoTemp;

	private String msgInfo;

	/**
	 * Caches rain/distance info even when its view is absent, so a later pager opening can show it
	 * without another request.
	 */
	TyphoonMsgInfoService.TyphoonMsgInfoServiceListener typhoonMsgInfoServiceListener = new TyphoonMsgInfoService.TyphoonMsgInfoServiceListener() {

		@Override
		public void showTyphoonRainDisInfo(TyphoonRainDisInfo info) {
			typhoonRainDisInfoTemp = info;
			if (typhoonMsgRainDisInfoView != null) {
				typhoonMsgRainDisInfoView.showCurrentMsg(info);
			}
		}

		@Override
		public void showTyphoonFocast(TyphoonForcastBean bean) {

		}

		@Override
		public void showFocastNHInfo(List<ForcastTableData> list) {
		}
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		initFirstViewPage();
		// initFirstViewPage runs before the address is known and pushes a null addStr.
		// initLocation fills the address in once a location and its lookup arrive.
		initLocation();
		initListener();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.typhoon_msg_layout, container, false);
		return view;
	}

	private void initView() {
		viewPager = (ViewPager) getActivity().findViewById(R.id.vPager);
		openBt = (ImageButton) getActivity().findViewById(R.id.open_id);
		onePageLayout = (LinearLayout) getActivity().findViewById(
				R.id.one_page_layout);
	}

	private void initListener() {
		openBt.setOnClickListener(this);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Page 1 is the forecast table; selecting it shows the cached rows or, when none
				// are cached, requests them.
				if (position == 1) {
					if (typhoonForcastView != null) {
						showFocastData(forcastTableDatasTemp);
					}
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	private void resetViewPager(List<View> views) {
		if (views != null) {
			giPagerAdapter = new GIPagerAdapter(views);
			viewPager.setAdapter(giPagerAdapter);
		}
	}

	/**
	 * The info view is created once and re-added on every return to the single page, so it keeps
	 * its content. The cached address is reapplied each time.
	 */
	private void initFirstViewPage() {
		onePageLayout.removeAllViews();
		if (typhoonMsgInfoView == null) {
			View view = LayoutInflater.from(getActivity()).inflate(
					R.layout.typhoon_msg_info_view, null);
			typhoonMsgInfoView = new TyphoonMsgInfoView(view);
		}
		onePageLayout.addView(typhoonMsgInfoView.getView());
		viewPager.setVisibility(View.GONE);
		onePageLayout.setVisibility(View.VISIBLE);
		setLocationAddress(addStr);
	}

	/**
	 * Swaps the single page over to the forecast-line view, which is also created once and reused.
	 */
	public void initForcastItemLine() {
		onePageLayout.removeAllViews();
		if (typhoonLineForcastView == null) {
			LinearLayout layout = (LinearLayout) LayoutInflater.from(
					getActivity()).inflate(R.layout.typhoon_forcast_line_layout,
					null);
			typhoonLineForcastView = new TyphoonLineForcastView(layout);
		}
		onePageLayout.addView(typhoonLineForcastView.getView());
		viewPager.setVisibility(View.GONE);
		onePageLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Bounds are set to the drawable's intrinsic size so it has a size to draw at. Null is ignored
	 * and the previous drawable is kept.
	 */
	public void setDrawable(Drawable drawable) {
		if (drawable != null) {
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
					drawable.getIntrinsicHeight());
			this.drawable = drawable;
		}
	}

	public void setLocationAddress(String text) {
		if (typhoonForcastView != null) {
			typhoonForcastView.showLocation(text, drawable);
		}
		if (typhoonMsgInfoView != null) {
			typhoonMsgInfoView.showLocationAddress(text, drawable);
		}
		if (typhoonMsgRainDisInfoView != null) {
			typhoonMsgRainDisInfoView.showMsgLocation(text, drawable);
		}
	}

	/**
	 * The code handles both a location returned at once and one delivered later through the
	 * callback. Each starts its own address lookup.
	 */
	private void initLocation() {
		Location location = new AsyncLocationLoader().loadLocation(
				getActivity(), new AsyncLocationLoader.LocationCallback() {

					@Override
					public void locationLoaded(Location location) {
						showLocationAddress(location);
					}
				});
		if (location != null) {
			showLocationAddress(location);
		}
	}

	public void showLocationAddress(Location location) {
		LocationService.requestLocationAddress(location,
				new LocationService.BaiduAddressListener() {

					@Override
					public void onSuccess(BaiduAddress baiduAddress) {
						if (baiduAddress != null) {
							// The province name is stripped from the full address before it is
							// stored and shown.
							addStr = baiduAddress.getFullAddress().replace(
									"浙江省", "");
							setLocationAddress(addStr);
						}
					}
				});
	}

	/**
	 * Marks the single page as current and swaps the button icon, while slipClose does the
	 * reverse. Neither changes which layout is visible.
	 */
	public void slipOpen() {
		isPen = true;
		openBt.setImageResource(R.drawable.open);
	}

	public void slipClose() {
		isPen = false;
		openBt.setImageResource(R.drawable.close);
	}

	/**
	 * The message is cached only while the info view exists, so it can be shown again when
	 * switching back to the single page.
	 */
	public void showMsgInfo(String msg) {
		if (typhoonMsgInfoView != null) {
			msgInfo = msg;
			typhoonMsgInfoView.showMsgInfo(msg);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case 2:

			break;
		case R.id.open_id:
			if (typhoonMsgFragmentListener != null) {
				typhoonMsgFragmentListener.openTyphoonMsg();
			}
			// Toggle between the single info page and the rain/forecast pager
			if (isPen) {
				// Each opening inflates new pages and replaces the rain and forecast views. Their
				// content then comes only from caches, new requests and the address pushed at the
				// end.
				views = new ArrayList<View>();
				views.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.typhoon_rain_disinfo_layout, null));
				views.add(LayoutInflater.from(getActivity()).inflate(
						R.layout.typhoon_forcast_info_item, null));
				resetViewPager(views);
				typhoonMsgRainDisInfoView = new TyphoonMsgRainDisInfoView(
						views.get(0));
				initForcastView(views.get(1));
				showTyphoonMsgRainDisInfo();
				isPen = false;
				onePageLayout.setVisibility(View.GONE);
				viewPager.setVisibility(View.VISIBLE);
				setLocationAddress(addStr);
			} else {
				// Returning reuses the info view and re-sends the cached message.
				initFirstViewPage();
				typhoonMsgInfoView.showMsgInfo(msgInfo);
				isPen = true;
				onePageLayout.setVisibility(View.VISIBLE);
				viewPager.setVisibility(View.GONE);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Needs both a location and a typhoon number from the host; without them the rain page stays
	 * empty. A cached result is shown directly; otherwise the shared listener fills the view and
	 * the cache when the response arrives.
	 */
	private void showTyphoonMsgRainDisInfo() {
		if (selectLocation == null || typhoonNo == null) {
			return;
		}
		if (typhoonRainDisInfoTemp != null) {
			typhoonMsgRainDisInfoView.showCurrentMsg(typhoonRainDisInfoTemp);
			return;
		}
		TyphoonMsgInfoService.getTyphoonRainDisInfo(selectLocation, typhoonNo,
				typhoonMsgInfoServiceListener);
	}

	/**
	 * Clears every cache and returns to the single page. It keeps the address in addStr and the
	 * location and number set by the host.
	 */
	public void removeDatas() {
		typhoonForcasts = null;
		typhoonRainDisInfoTemp = null;
		forcastTableDatasTemp = null;
		msgInfo = null;
		initFirstViewPage();
		isPen = true;
	}

	public interface TyphoonMsgFragmentListener {
		public void openTyphoonMsg();
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * The response is cached before it is shown, so later selections of the forecast page reuse
	 * it.
	 */
	private void requestFocast6HData() {
		if (selectLocation == null) {
			return;
		}
		ForcastService.getFuture6H(selectLocation, "",
				new ForcastService.ForcastServiceListener() {

					@Override
					public void onSuccessData(List<ForcastTableData> list,
							String addrName) {
						forcastTableDatasTemp = list;
						showFocastData(list);
					}

				});
	}

	/**
	 * Acts only once the forecast view exists, which means after the pager has been opened. A null
	 * list becomes a request whose callback calls back here with the result.
	 */
	public void showFocastData(List<ForcastTableData> forcastDatas) {
		if (typhoonForcastView != null) {
			if (forcastDatas == null) {
				requestFocast6HData();
			} else {
				typhoonForcastView.showData(forcastDatas);
			}
			setLocationAddress(addStr);
		}
	}

	private void initForcastView(View view) {
		typhoonForcastView = new TyphoonForcastView(view);
	}

	/**
	 * Should be set, along with setTyphoonNum, before the pager is opened, or
	 * showTyphoonMsgRainDisInfo returns without loading.
	 */
	public void setLocation(Location location) {
		this.selectLocation = location;
	}

	public void setTyphoonNum(String no) {
		this.typhoonNo = no;
	}

	public void setTyphoonMsgFragmentListener(
			TyphoonMsgFragmentListener typhoonMsgFragmentListener) {
		this.typhoonMsgFragmentListener = typhoonMsgFragmentListener;
	}

	public void resetMsgLayout() {
	}
}

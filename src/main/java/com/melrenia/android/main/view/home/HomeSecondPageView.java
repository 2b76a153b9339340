/*
 * Fills the second home page with two forecasts: a day list in a ListView and a row of hourly
 * cells built one per entry. The constructor only stores the view and its context. setView must
 * run before any show method, because it looks up the child views those methods use. Tapping a day
 * row or an hourly cell opens a detail activity with the whole list as a Serializable extra and
 * the tapped index as "page"; hourly cells also pass the last shown location. The flag set by
 * removeFirst3H drops the first three hourly cells from the current row and from every later
 * rebuild.
 */
package com.melrenia.android.main.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.activity.C24HoursActivity;
import com.melrenia.android.main.activity.NewDayWeatherAcitivity;
import com.melrenia.android.main.adapter.C7DayWeatherItemAdapter;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.ForcastTableData;
import com.melrenia.android.main.domain.FutureNHourTableData;
import com.melrenia.android.main.domain.forecast15Info;
import com.melrenia.android.main.view.DirectionalViewPager;
import com.melrenia.android.main.view.HourCurve;

import java.io.Serializable;
import java.util.List;

@SuppressLint("InflateParams")
public class HomeSecondPageView {

	private Context context;
	private LinearLayout day7forcast;
	private View view;
	private ListView listView;
	private HourCurve hourCurve;
	int j = 0;
	int nextInt;
	int preInt;
	private LinearLayout hourTitleLayout, dateTimeLayout;
	private LinearLayout timeLinearLayout;
	private LinearLayout timeLayout;
	private TextView dayTitle, daySubTitle, hourSubTitle, hourTitle;
	private LinearLayout blockLayout;
	private DirectionalViewPager viewPager;
	/**
	 * Created on the first hourly cell and shared by all later cells.
	 */
	private AsyncImageLoader asyncImageLoader;
	private boolean hideFirst3h = false;
	/**
	 * Read when an hourly cell is tapped, so every cell sends the location of the latest
	 * showFocastWeather call, not the one it was built with.
	 */
	private Location location;

	public HomeSecondPageView(View view) {
		this.view = view;
		this.context = view.getContext();
	}

	public void setView(View view) {
		this.view = view;
		initView();
	}

	private void initView() {
		timeLinearLayout = (LinearLayout) view
				.findViewById(R.id.weather_time_layout);
		dateTimeLayout = (LinearLayout) view
				.findViewById(R.id.date_time_layout);
		hourTitleLayout = (LinearLayout) view.findViewById(R.id.ll_hpsit_title);
		day7forcast = (LinearLayout) view.findViewById(R.id.ll_7dayforcast);
		listView = (ListView) view.findViewById(R.id.lv_second);
		daySubTitle = (TextView) view.findViewById(R.id.day_subtitle);
		dayTitle = (TextView) view.findViewById(R.id.day_title);
		hourSubTitle = (TextView) view.findViewById(R.id.hour_subtitle);
		hourTitle = (TextView) view.findViewById(R.id.hour_title);
	}

	/**
	 * 显示预报标题
	 * 
	 * @param forecastTitle
	 * @param forecastSubTitle
	 */
	public void showForecastTitle(String forecastTitle, String forecastSubTitle) {
		daySubTitle.setText(forecastTitle);
		hourSubTitle.setText(forecastSubTitle);
	}

	

	public void showForcastDayWeatherInfo(final List<forecast15Info> forcastDatas) {
		// A null or empty list hides the whole day block.
		if (forcastDatas == null || forcastDatas.size() == 0) {
			day7forcast.setVisibility(View.GONE);
			return;
		}
		day7forcast.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		listView.setAdapter(new C7DayWeatherItemAdapter(view.getContext(),
				forcastDatas, listView));
		AppMothod.setListViewHeight(listView);

		// getHandler is null while the list is not attached to a window. In that case no delayed
		// show is posted; otherwise the list is made visible again 200 ms later.
		if (listView != null && listView.getHandler() != null) {
			listView.getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					listView.setVisibility(View.VISIBLE);
				}
			}, 200);
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {
				// The row position indexes forcastDatas directly and is also sent as the starting
				// page.
				forecast15Info info = forcastDatas.get(position);
				Intent dayWeatherIntent = new Intent(context,
						NewDayWeatherAcitivity.class);
				Bundle bundle = new Bundle();
				// The cast works only for a list class that implements Serializable, such as
				// ArrayList. Any other list class throws ClassCastException when a row is tapped.
				bundle.putSerializable("forcastDatas",
						(Serializable) forcastDatas);
				dayWeatherIntent.putExtras(bundle);
				dayWeatherIntent.putExtra("page", position);
				context.startActivity(dayWeatherIntent);
			}
		});

	}

	/**
	 * 显示具体小时信息
	 * 
	 * @param forcastTableDatas
	 * @param location
	 */
	public void showFocastWeather(FutureNHourTableData forcastTableDatas,
			Location location) {
		if (forcastTableDatas == null) {
			dateTimeLayout.setVisibility(View.GONE);
			return;
		}
		this.location = location;
		List<ForcastTableData> datas = forcastTableDatas.getData().getList();
		// Titles are set before the emptiness check, so an empty list still updates them even
		// though their layouts are then hidden.
		hourTitle.setText(forcastTableDatas.getMainTitle());
		hourSubTitle.setText(forcastTableDatas.getSubTitle());
		if (datas == null || datas.size() <= 0) {
			dateTimeLayout.setVisibility(View.GONE);
			hourTitleLayout.setVisibility(View.GONE);
			return;
		}
		dateTimeLayout.setVisibility(View.VISIBLE);
		hourTitleLayout.setVisibility(View.VISIBLE);
		int width = AppMothod.getWindowPx(context)[0];
		// Example: on a 1080 px screen where dipToPx gives 60 for 20 and 30 for 10, each cell is
		// (1080 - 60) / 7 + 30 = 145 + 30 = 175 px wide.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				(width - UnitChange.dipToPx(20, context)) / 7
						+ UnitChange.dipToPx(10, context),
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Cleared first so repeated calls don't stack cells from earlier data.
		timeLinearLayout.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			ForcastTableData data = datas.get(i);
			View view = getForcastView(data, datas, i);
			timeLinearLayout.addView(view, params);
		}
		// Rebuilds apply the flag set earlier by removeFirst3H. Lists of three or fewer entries
		// are kept whole.
		if (this.hideFirst3h && datas.size() > 3) {
			for (int i = 0; i < 3; i++) {
				timeLinearLayout.removeViewAt(0);
			}
		}

	}

	private View getForcastView(ForcastTableData data,
			final List<ForcastTableData> forcastDatas, final int position) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.time_weather_item, null);
		TextView dateTime = (TextView) view.findViewById(R.id.date_time);
		final ImageView imageView = (ImageView) view
				.findViewById(R.id.weather_icon);
		if (asyncImageLoader == null) {
			asyncImageLoader = new AsyncImageLoader();
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				Intent dayWeatherIntent = new Intent(context,
						C24HoursActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("forcastDatas",
						(Serializable) forcastDatas);
				bundle.putParcelable("Location", location);
				dayWeatherIntent.putExtras(bundle);
				dayWeatherIntent.putExtra("page", position);
				context.startActivity(dayWeatherIntent);
			}
		});

		// A non-null bitmap returned at once is set directly; the callback also sets the image
		// whenever it is called.
		String catchFolder = PathManager.getWeatherPath(data.getImgUrl());
		// 实现异步加载相关的图片
		Bitmap cacheImage = asyncImageLoader.loadDrawable(catchFolder,
				new AsyncImageLoader.ImageCallback() {
					@Override
					public void imageLoaded(Bitmap imageDrawable, String url) {
						imageView.setImageBitmap(imageDrawable);
					}
				});
		if (cacheImage != null) {
			imageView.setImageBitmap(cacheImage);
		}
		TextView temp = (TextView) view.findViewById(R.id.temp);
		String timeStr = data.getDateTime();
		// Example: "12日00时" shows "12日" and "12日08时" shows "08时"; text with neither marker is
		// unchanged. A midnight time with no "日" becomes empty, because indexOf returns -1 and the
		// substring ends at 0.
		if (timeStr.contains("00时")) {
			timeStr = timeStr.substring(0, timeStr.indexOf("日") + 1);
		} else if (timeStr.contains("日")) {
			timeStr = timeStr.substring(timeStr.lastIndexOf("日") + 1);
		}
		dateTime.setText(timeStr);
		temp.setText(data.getTemp() + "℃");
		return view;
	}

	public DirectionalViewPager getViewPager() {
		return viewPager;
	}

	public void setViewPager(DirectionalViewPager viewPager) {
		this.viewPager = viewPager;
	}

	/**
	 * The flag is stored whatever the row holds, so later rebuilds trim too. Cells already shown
	 * are removed only when there are more than three. Passing false restores nothing until the
	 * next showFocastWeather.
	 */
	public void removeFirst3H(boolean hideFirst3h) {
		this.hideFirst3h = hideFirst3h;
		if (timeLinearLayout.getChildCount() > 3 && hideFirst3h) {
			for (int i = 0; i < 3; i++) {
				timeLinearLayout.removeViewAt(0);
			}
		}
	}
}

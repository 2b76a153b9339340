/*
 * Shows one day of a multi-day forecast: day and night weather and wind joined with 转 when they
 * differ, the temperature range, icon and background images, and the date with its lunar date and
 * the forecast period. All data comes from the three-argument constructor and lives only in
 * fields. onCreateView binds the views with createView, then initData builds the texts and calls
 * getTemp, showDateTime and setLayoutBg in turn. Without data, as after the no-argument
 * constructor, initData returns at once and the views keep their layout text.
 */
package com.melrenia.android.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.LunarCalendar;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.forecast15Info;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 7天天气的单天Fragment
 * 
 */
@SuppressLint("ValidFragment")
public class Day7WeatherFragment extends Fragment {
	// 农历时间
	private TextView time;
	// 温度
	private TextView temp;
	// 风向
	private TextView wind;
	// 天气
	private TextView weather;
	// 天气图片
	private ImageView day_weather;
	// 背景图片
	private ImageView dayBackground;
	// 上下文对象
	private Context context;
	// 预报信息
	private forecast15Info ciocf7DayData;
	// bitmapUtils
	private BitmapUtils bitmapUtils;

	// 取消返回按钮
	private ImageView cacle_img;

	@SuppressLint("NewApi")
	public Day7WeatherFragment() {
	}

	/**
	 * The values are not saved to arguments, so an instance re-created by the system comes back
	 * through the no-argument constructor with no data.
	 */
	@SuppressLint("NewApi")
	public Day7WeatherFragment(Context context, forecast15Info ciocf7DayData,
			BitmapUtils bitmapUtils) {
		this.context = context;
		this.ciocf7DayData = ciocf7DayData;
		this.bitmapUtils = bitmapUtils;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.day_weather_content, container,
				false);
		createView(view);
		initData();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 创建视图
	 * 
	 * @param view
	 */
	private void createView(View view) {
		dayBackground = (ImageView) view.findViewById(R.id.ll_day_w_bg);
		weather = (TextView) view.findViewById(R.id.day_weather);
		temp = (TextView) view.findViewById(R.id.day_temp);
		wind = (TextView) view.findViewById(R.id.day_wind);
		time = (TextView) view.findViewById(R.id.day_time);
		day_weather = (ImageView) view.findViewById(R.id.day_w_q);
		cacle_img = (ImageView) view.findViewById(R.id.day_w_cancle);
		cacle_img.setVisibility(View.GONE);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		if (ciocf7DayData == null) {
			return;
		}
		StringBuffer stringBuffer = new StringBuffer();
		// Day weather comes first; the night weather follows 转 only when present and different.
		// For example, day 晴 and night 多云 give 晴转多云, while equal values give just 晴.
		stringBuffer.append(ciocf7DayData.getDayWtString());
		if (ciocf7DayData.getNightWtString() != null
				&& !ciocf7DayData.getNightWtString().equals(
						ciocf7DayData.getDayWtString())) {
			stringBuffer.append("转");
			stringBuffer.append(ciocf7DayData.getNightWtString());
		}
		weather.setText(stringBuffer.toString());
		StringBuffer ts = new StringBuffer();
		ts.append(ciocf7DayData.getDayWindD());
		if (!AppMothod.isEmpty(ciocf7DayData.getNightWindD())) {
			if (!ciocf7DayData.getDayWindD()
					.equals(ciocf7DayData.getNightWindD())) {
				ts.append("转");
				ts.append(ciocf7DayData.getNightWindD());
			}
		}
		// Wind speed is the day value after a space, then ~ and the night value when the night
		// value is non-empty and differs from getWind().
		ts.append(" ").append(ciocf7DayData.getDayWindV());
		if (!AppMothod.isEmpty(ciocf7DayData.getNightWindV())) {
			if (!ciocf7DayData.getWind()
					.equals(ciocf7DayData.getNightWindV())) {
				ts.append("~").append(ciocf7DayData.getNightWindV());
			}
		}
		wind.setText(ts.toString());
		// Drops the cached "day_w_forecast" entry each time this page's view is built.
		AppCache.remove("day_w_forecast");
		getTemp();
		showDateTime();
		setLayoutBg();
	}

	/**
	 * 获取当前的温度
	 */
	private void getTemp() {
		// Shown when either bound is empty; otherwise the text is min℃~max℃, for example 12 and 20
		// give 12℃~20℃.
		String temps = "无";
		try {
			if (!AppMothod.isEmpty(ciocf7DayData.getMinTemp())
					&& !AppMothod.isEmpty(ciocf7DayData.getMaxTemp())) {
				ciocf7DayData.getMinTemp();
				ciocf7DayData.getMaxTemp();
				temps = ciocf7DayData.getMinTemp() + "℃~"
						+ ciocf7DayData.getMaxTemp() + "℃";
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		temp.setText(temps);
	}

	/**
	 * 设置背景图片
	 */
	@SuppressLint("NewApi")
	private void setLayoutBg() {
		String url = PathManager.getWeatherPath(ciocf7DayData
				.getDayBigImageUrl());
		bitmapUtils.display(day_weather, url, new DefaultBitmapLoadCallBack());
		String bgUrl = PathManager.getWeatherPath(ciocf7DayData
				.getDayBgImageUrl());
		bitmapUtils.display(dayBackground, bgUrl,
				new DefaultBitmapLoadCallBack());
	}

	@SuppressLint("SimpleDateFormat")
	private void showDateTime() {
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"yyyy/MM/dd E");
		calendar.setTime(ciocf7DayData.getDateTime());
		StringBuffer stringBuffer = new StringBuffer()
				.append(simpleDateFormat.format(calendar.getTime())).append(
						"\n"+"农历");
		long[] datas = LunarCalendar.get(calendar);
		stringBuffer.append(LunarCalendar.getChineseMonth(datas[1])).append("月")
				.append(LunarCalendar.getChinaDate((int) datas[2]));
		// The period runs from 08时 of this day to 08时 of the next. Adding one to DAY_OF_MONTH
		// relies on the lenient Calendar rolling into the next month, so the 31st becomes the 1st.
		// It is done after the date line and lunar date are taken, so those still show the
		// original day.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日08时");
		String timeCurrent = sdf.format(calendar.getTime());
		calendar.set(Calendar.DAY_OF_MONTH,
				calendar.get(Calendar.DAY_OF_MONTH) + 1);
		String timeNext = sdf.format(calendar.getTime());
		stringBuffer.append("\n预报时间段:").append(timeCurrent).append("-")
				.append(timeNext);
		time.setText(stringBuffer.toString());
	}

}

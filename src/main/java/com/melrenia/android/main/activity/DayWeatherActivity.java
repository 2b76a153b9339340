/*
 * Shows one day's forecast handed over through AppCache under "day_w_forecast": the weather text,
 * wind, temperature range, calendar and lunar date, and background and icon images loaded with
 * Volley. initData reads and removes the cached object and then fills the views; with nothing
 * cached the views keep their layout contents. The close image, the back key or a downward fling
 * on the background finishes with a slide-down exit. The request queue is created in setLayoutBg
 * and stopped in onDestroy.
 */
package com.melrenia.android.main.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppCache;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.common.LunarCalendar;
import com.melrenia.android.main.domain.Ciocf7DayData;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DayWeatherActivity extends Activity implements OnClickListener,
		OnTouchListener, OnGestureListener {

	private ImageView DayBackground;

	private TextView weather;
	private TextView temp;
	private TextView wind;
	private TextView time;
	private ImageView day_weather;
	private ImageView cacle_img;

	/**
	 * Null until initData runs; getTemp, showDateTime and setLayoutBg are only called after
	 * initData has checked it is not null.
	 */
	private Ciocf7DayData forcastData = null;

	private GestureDetector gd;

	private RequestQueue queue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉Activity上面的标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.day_weather_content);

		// This activity is its own gesture listener; onTouch feeds the background's touches to
		// this detector.
		gd = new GestureDetector(this, this);
		initView();

		initData();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/** 取代原来的onPause()方法，记录退出的页面 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Null when initData returned early, since the queue is only created in setLayoutBg.
		if (queue != null) {
			queue.stop();
			queue = null;
		}
		super.onDestroy();
	}

	private void initView() {

		DayBackground = (ImageView) this.findViewById(R.id.ll_day_w_bg);
		weather = (TextView) findViewById(R.id.day_weather);
		temp = (TextView) findViewById(R.id.day_temp);
		wind = (TextView) findViewById(R.id.day_wind);
		time = (TextView) findViewById(R.id.day_time);
		day_weather = (ImageView) findViewById(R.id.day_w_q);

		cacle_img = (ImageView) findViewById(R.id.day_w_cancle);
		cacle_img.setOnClickListener(this);

		DayBackground.setOnTouchListener(this);

	}

	private void initData() {
		forcastData = (Ciocf7DayData) AppCache.get("day_w_forecast");

		if (forcastData == null) {
			return;
		}

		// 天气现象
		StringBuffer buffer = new StringBuffer();
		// Day and night weather are joined with "转" only when they differ: day 晴 with night 多云
		// gives "晴转多云", the same weather gives just "晴".
		buffer.append(forcastData.getWtStringDay());
		if (forcastData.getWtStringNight() != null
				&& !forcastData.getWtStringNight().equals(
						forcastData.getWtStringDay())) {
			buffer.append("转");
			buffer.append(forcastData.getWtStringNight());
		}
		weather.setText(buffer.toString());

		// 风向风速
		buffer = new StringBuffer();
		// Direction follows the same rule, then the speed is appended, with a differing night
		// speed after "~", e.g. "北风转南风 3级~4级".
		buffer.append(forcastData.getWindD());
		if (!AppMothod.isEmpty(forcastData.getNightWindD())
				&& !forcastData.getWindD().equals(forcastData.getNightWindD())) {
			buffer.append("转");
			buffer.append(forcastData.getNightWindD());
		}

		buffer.append(" ").append(forcastData.getWind());
		if (!AppMothod.isEmpty(forcastData.getNightWindV())
				&& !forcastData.getWind().equals(forcastData.getNightWindV())) {
			buffer.append("~").append(forcastData.getNightWindV());
		}

		wind.setText(buffer.toString());

		// Removed so a later launch without new data does not show this day again.
		AppCache.remove("day_w_forecast");

		getTemp();
		showDateTime();
		setLayoutBg();
	}

	// 温度
	private void getTemp() {
		// "无" is shown when either temperature is missing, cannot be parsed or fails the range
		// check.
		String temps = "无";

		try {

			if(AppMothod.isEmpty(forcastData.getMinTemp()) || AppMothod.isEmpty(forcastData.getMaxTemp())){ 				
				
				// 输出
				temp.setText(temps);
				return ;
			}

			// 最低温度
			int min = Integer.parseInt(forcastData.getMinTemp());

			// 最高温度
			int max = Integer.parseInt(forcastData.getMaxTemp());
							
			// Only -50 < min < max < 50 is accepted: "12" and "25" give "12℃~25℃", while equal
			// values keep "无".
			if (min > -50 && min < max && max < 50) {
				temps = forcastData.getMinTemp() + "℃"+"~"+forcastData.getMaxTemp()+"℃";
			}

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		// 输出
		temp.setText(temps);
	}

	@SuppressLint("NewApi")
	private void setLayoutBg() {
		// 获取背景图片并设置
		queue = Volley.newRequestQueue(this);
		ImageLoader mImageLoader = new ImageLoader(queue, new DiskBitmapCache());

		if (!AppMothod.isEmpty(forcastData.getBgImageUrl())) {
			// Both requests share one loader, and day_w_bg serves as both the placeholder and the
			// error image.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(
					DayBackground, R.drawable.day_w_bg, R.drawable.day_w_bg);
			mImageLoader.get(
					"http://www.weather-app.example/smart-app/static/" + forcastData.getBgImageUrl(),
					listener);
		}

		if (!AppMothod.isEmpty(forcastData.getBigImageUrl())) {
			ImageLoader.ImageListener listener2 = ImageLoader.getImageListener(
					day_weather, R.drawable.day_w_bg, R.drawable.day_w_bg);
			mImageLoader.get(
					"http://www.weather-app.example/smart-app/static/" + forcastData.getBigImageUrl(),
					listener2);
		}

	}

	@SuppressLint("SimpleDateFormat")
	private void showDateTime() {
		Calendar cCalendar = Calendar.getInstance();
		// "E" adds the short weekday name in the default locale.
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy/MM/dd E");
		cCalendar.setTime(forcastData.getDateTime());
		StringBuffer buffer = new StringBuffer();
		buffer.append(sDateFormat.format(cCalendar.getTime())).append("  \n农历");
		// Elements 1 and 2 of the result are passed to the lunar month and day formatters.
		long[] oDate = LunarCalendar.get(cCalendar);
		buffer.append(LunarCalendar.getChineseMonth(oDate[1])).append("月")
				.append(LunarCalendar.getChinaDate((int) oDate[2]));
		time.setText(buffer.toString());
	}

	@Override
	public void onClick(View v) {
		finish();
		overridePendingTransition(0, R.anim.slide_down_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Finishes with the slide-down exit, then still passes the key on to super.
			finish();
			overridePendingTransition(0, R.anim.slide_down_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Returning true on the down event is what lets the detector go on to report the fling.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// A drop of more than 50 px (e1 minus e2 below -50) at a vertical speed above 50 closes
		// the screen, e.g. from y=100 to y=300 gives -200; the outer test always holds when the
		// inner one does.
		if ((e1.getY() - e2.getY()) < 50 && Math.abs(velocityY) > 50) {
			if (e1.getY() - e2.getY() < -50) {
				finish();
				overridePendingTransition(0, R.anim.slide_down_out);
			}
		}
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The detector's result becomes the touch result, true for the down event because onDown
		// returns true.
		return gd.onTouchEvent(event);
	}

}

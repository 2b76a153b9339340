/*
 * Shows one hourly forecast entry: the date with its lunar month and day, the temperature, the
 * weather text and icon, and up to eight labelled detail lines. The entry travels in the
 * fragment's arguments. onCreateView binds the views in createView, reads the entry back from the
 * arguments and then runs initdata. initdata fills the header and hands out the eight detail
 * TextViews in order through nextSlot, running initDetail first and showMoreDetail after it. The
 * nested handler, tasks and click listener each hold the fragment passed to their constructor and
 * declare their work as native methods.
 */
package com.melrenia.android.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.LunarCalendar;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.ForcastOneHourDetail;
import com.melrenia.android.main.domain.ForcastTableData;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.callback.DefaultBitmapLoadCallBack;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 24小时天气fragment
 * 
 */
@SuppressLint("ValidFragment")
public class C24HoursFragment extends Fragment {
	// 农历时间
	private TextView time;
	// 温度
	private TextView temp;
	// 天气
	private TextView weather;
	// 天气图片
	private ImageView day_weather;
	// 背景图片
	private ImageView dayBackground;
	// bitmapUtils
	private BitmapUtils bitmapUtils;
	private Context context;

	private TextView textView1;
	private TextView textView2;
	private TextView textView3;
	private TextView textView4;
	private TextView textView5;
	private TextView textView6;
	private TextView textView7;
	private TextView textView8;
	private ImageView cancle_imgButton;
	/**
	 * Detail lines in layout order, textView1 to textView8; nextSlot is the index of the next
	 * unused one. initDetail tests three fields and showMoreDetail tests five, so even with every
	 * field present nextSlot reaches 8 and never indexes past the list.
	 */
	private List<TextView> textViews;
	private int nextSlot = 0;

	/**
	 * The system re-creates the fragment through this constructor: onCreateView takes forcastData
	 * from the arguments and makes a bitmapUtils of its own.
	 */
	@SuppressLint("NewApi")
	public C24HoursFragment() {
	}

	/**
	 * Besides keeping the values in fields, this puts forcastData into the arguments. An instance
	 * the system re-creates through the no-argument constructor can then read it back; location,
	 * context and bitmapUtils are not saved there.
	 */
	@SuppressLint("NewApi")
	public C24HoursFragment(ForcastTableData forcastData, Location location,
			Context context, BitmapUtils bitmapUtils) {
		this.location = location;
		this.forcastData = forcastData;
		this.context = context;
		this.bitmapUtils = bitmapUtils;
		Bundle args = new Bundle();
		args.putSerializable("forcastData", forcastData);
		setArguments(args);
	}

	private boolean hasLoadMore = false;
	private Location location;
	private ForcastTableData forcastData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hours_waether, container, false);

		createView(view);
		// Always read from the arguments, so the fragment needs a Bundle holding a
		// ForcastTableData under "forcastData". An instance built with the no-argument constructor
		// and never given arguments fails here.
		forcastData = (ForcastTableData) getArguments().getSerializable("forcastData");
		// After re-creation no BitmapUtils was passed in, so one is made from the activity.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(getActivity());
		}
		// Must follow createView, since it writes into the views that createView looks up.
		initdata();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化界面
	 */
	private void initdata() {
		// 时间
		showDateTime(forcastData);
		temp.setText(forcastData.getTemp() + "℃");
		weather.setText(forcastData.getWeatherString());
		String path = PathManager.getWeatherPath(forcastData.getImgUrl());
		Log.e("24小时天气图标", path);
		bitmapUtils.display(day_weather, path, new DefaultBitmapLoadCallBack());
		// Reset so that a view re-created for the same fragment instance starts filling at
		// textView1 again. Otherwise nextSlot would still hold its old value, for example 8, and
		// the first get would throw.
		nextSlot = 0;
		initDetail(forcastData);
		showMoreDetail(forcastData);
	}

	/**
	 * 必要信息的详情
	 * 
	 * @param forcastData
	 */
	private void initDetail(ForcastTableData forcastData) {
		// Each present field takes the next free line, so lines shift up when fields are missing.
		// With AQI null but visibility and wind set, visibility goes to textView1 and wind to
		// textView2. AQI is tested by getAqi but shown from getAqiCn.
		if(forcastData.getAqi()!=null){
			textViews.get(nextSlot).setText("AQI:"+forcastData.getAqiCn());
			nextSlot++;
		}
		if(forcastData.getVis()!=null){
			textViews.get(nextSlot).setText("能见度:"+forcastData.getVis());
			nextSlot++;
		}
		if(forcastData.getWindV()!=null){
			textViews.get(nextSlot).setText("风: "+forcastData.getWindV()+"级");
			nextSlot++;
		}
		
	}

	/**
	 * Continues from the slot where initDetail stopped; with all three earlier fields present,
	 * comfort lands in textView4. Lines never reached keep the text the layout gives them.
	 */
	private void showMoreDetail(ForcastTableData forcastData) {
		// 结合其他数据显示详情
		if (forcastData.getComfort() != null) {
			textViews.get(nextSlot).setText("舒适度:"+forcastData.getComfortCn());
			nextSlot++;
		}
		if(forcastData.getPm25()!=null){
			textViews.get(nextSlot).setText("pm2.5: "+forcastData.getPm25());
			nextSlot++;
		}
		if(forcastData.getRain()!=null){
			textViews.get(nextSlot).setText("降雨量:"+forcastData.getRain());
			nextSlot++;
		}
		if(forcastData.getTg()!=null){
			textViews.get(nextSlot).setText("体感温度:"+forcastData.getTg());
			nextSlot++;
		}
		if(forcastData.getRh2()!=null){
			textViews.get(nextSlot).setText("湿度:"+forcastData.getRh2());
			nextSlot++;
		}
	}

	/**
	 * 显示时间
	 * 
	 * @param data
	 */
	@SuppressLint({ "SimpleDateFormat", "NewApi" })
	private void showDateTime(ForcastTableData data) {
		Calendar c = Calendar.getInstance();

		// Expects getDateTime1 as a two-digit year, month, day and hour with no separators. If
		// parsing fails, the stack trace is printed and c keeps the current time, so today's lunar
		// date is shown.
		SimpleDateFormat format = new SimpleDateFormat("yyMMddHH");
		try {
			c.setTime(format.parse(data.getDateTime1()));
			c.get(Calendar.DATE);
			c.get(Calendar.HOUR_OF_DAY);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		c.get(Calendar.DATE);
		c.get(Calendar.HOUR_OF_DAY);
		// The result is getDateTime2 as given, then a line starting with 农历. That line holds the
		// lunar month name, 月 and the lunar day name from LunarCalendar, taken from indexes 1 and
		// 2 of its array.
		StringBuffer stringBuffer = new StringBuffer().append(
				data.getDateTime2()).append("  "+"\n农历");
		long[] TheDay = LunarCalendar.get(c);
		stringBuffer.append(LunarCalendar.getChineseMonth(TheDay[1])).append(
				"月");
		stringBuffer.append(LunarCalendar.getChinaDate((int) TheDay[2]));
		time.setText(stringBuffer.toString());
	}

	private void createView(View view) {
		dayBackground = (ImageView) view.findViewById(R.id.ll_day_w_bg);
		weather = (TextView) view.findViewById(R.id.day_weather);
		temp = (TextView) view.findViewById(R.id.day_temp);
		time = (TextView) view.findViewById(R.id.day_time);
		day_weather = (ImageView) view.findViewById(R.id.day_w_q);
		cancle_imgButton = (ImageView) view.findViewById(R.id.day_w_cancle);
		// The close button in the layout is hidden on this page.
		cancle_imgButton.setVisibility(View.GONE);
		textViews = new ArrayList<TextView>();
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView4 = (TextView) view.findViewById(R.id.textView4);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		textView6 = (TextView) view.findViewById(R.id.textView6);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView8 = (TextView) view.findViewById(R.id.textView8);
		textViews.add(textView1);
		textViews.add(textView2);
		textViews.add(textView3);
		textViews.add(textView4);
		textViews.add(textView5);
		textViews.add(textView6);
		textViews.add(textView7);
		textViews.add(textView8);
		
	}

	/**
	 * Holds a plain reference to the fragment it is given; message handling is a native method.
	 */
	static class FragmentHandler extends Handler {

		C24HoursFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{5886, 5887});
		}

		FragmentHandler(C24HoursFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		 native public void handleMessage(Message msg);
	}

	static class OneHourDetailTask extends AsyncTask<String, Object, ForcastOneHourDetail> {

		C24HoursFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{5926, 5927, 5928, 5929, 5930});
		}

		OneHourDetailTask(C24HoursFragment fragment) {
			this.fragment = fragment;
		}

		 native protected ForcastOneHourDetail doInBackground(String... params);

		 native protected void onPostExecute(ForcastOneHourDetail justForcast);
	}

	static class SecondOneHourDetailTask extends AsyncTask<String, Object, ForcastOneHourDetail> {

		C24HoursFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{4571, 4572, 4573, 4574, 4575});
		}

		SecondOneHourDetailTask(C24HoursFragment fragment) {
			this.fragment = fragment;
		}

		 native protected ForcastOneHourDetail doInBackground(String... params);

		 native protected void onPostExecute(ForcastOneHourDetail justForcast);
	}

	static class FragmentClickListener implements View.OnClickListener {

		C24HoursFragment fragment;

		static {
			fixHelper.fixfunc(new int[]{4592, 4593});
		}

		FragmentClickListener(C24HoursFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		native public void onClick(View v);
	}
}

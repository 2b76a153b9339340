/*
 * A ListView adapter that shows a forecast list two entries per row, with the entry at the even
 * index in the first panel and the next entry in the night panel. getView maps the row position to
 * list indexes. It fills each panel's date, label, temperature, weather text and wind, and
 * requests the weather icon through a Volley ImageLoader using a path from PathManager. A panel is
 * hidden when its entry or its date time is missing. The first panel shows its date as month/day,
 * and the second shows it as a weekday name.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.core.common.AsyncImageLoader;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.ForcastDayData;

import java.text.SimpleDateFormat;
import java.util.List;

public class WeatherItemAdapter extends BaseAdapter{
	private List<ForcastDayData> forcastDatas;
	private Context context;
	/**
	 * Uses the device's default locale, so "E" gives the short weekday name in that language.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
	private SimpleDateFormat weekDateFormat = new SimpleDateFormat("E");
	private AsyncImageLoader loader;
	private ListView listView;
	private ImageLoader imageLoader;
	public WeatherItemAdapter(Context context, List<ForcastDayData> forcastDatas, ListView listView) {
		super();
		this.context = context;
		this.forcastDatas = forcastDatas;
		this.listView = listView;
		imageLoader = new ImageLoader(RequestManager.getRequestQueue(), new DiskBitmapCache());
	}
	@Override
	public int getCount() {
		// Integer division pairs the entries. With 7 entries there are 3 rows, the last entry is
		// never shown, and row 2 reads indexes 4 and 5, so positionTemp + 1 always stays inside
		// the list.
		return (forcastDatas == null) ? 0 : forcastDatas.size()/2;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers can't get the forecast data back through the
		// adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder viewHolder = null;
		// A newly inflated row caches all fourteen views in its holder; recycled rows reuse that
		// holder and skip the lookups.
		if(convertView==null){
			view = LayoutInflater.from(context).inflate(R.layout.wether_list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.date1 = (TextView)view.findViewById(R.id.date_1);
			viewHolder.day1 = (TextView)view.findViewById(R.id.day_1);
			viewHolder.weatherIcon1 = (ImageView)view.findViewById(R.id.weather_icon_1);
			viewHolder.weatherInfo1 = (TextView)view.findViewById(R.id.weather_info_1);
			viewHolder.temp1 = (TextView)view.findViewById(R.id.temp_1);
			viewHolder.wind1 = (TextView)view.findViewById(R.id.wind_1);
			viewHolder.date2 = (TextView)view.findViewById(R.id.date_2);
			viewHolder.day2 = (TextView)view.findViewById(R.id.day_2);
			viewHolder.weatherIcon2 = (ImageView)view.findViewById(R.id.weather_icon_2);
			viewHolder.weatherInfo2 = (TextView)view.findViewById(R.id.weather_info_2);
			viewHolder.temp2 = (TextView)view.findViewById(R.id.temp_2);
			viewHolder.wind2 = (TextView)view.findViewById(R.id.wind_2);

			viewHolder.dayLayout = (LinearLayout) view.findViewById(R.id.day_layout);
			viewHolder.nightLayout = (LinearLayout) view.findViewById(R.id.night_layout);
			view.setTag(viewHolder);
		}else{
			view = convertView;
			viewHolder = (ViewHolder)view.getTag();
		}

		// each row shows two consecutive entries: day then night
		int positionTemp=position*2;
		ForcastDayData dayData = forcastDatas.get(positionTemp);
		ForcastDayData nightData = forcastDatas.get(positionTemp+1);

		// VISIBLE is set explicitly because a recycled row may have had this panel set to GONE by
		// an earlier entry.
		if(dayData != null && dayData.getDateTime() != null){
			viewHolder.dayLayout.setVisibility(View.VISIBLE);

			if(dayData.getDateTime() != null){
				viewHolder.date1.setText(simpleDateFormat.format(dayData.getDateTimeDate()));
			}
			viewHolder.day1.setText(AppMothod.getDayOrNignt(dayData.getDayOrNight()));
			SpannableStringBuilder msp = new SpannableStringBuilder();
			msp.append("TG ");
			msp.append(dayData.getTemp());
			msp.append("℃");

			// The span covers index 1 only, so the second letter of "TG " (and of "TD " below) is
			// drawn at half size; SPAN_POINT_MARK makes text inserted at its start join the span.
			msp.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_POINT_MARK);
			viewHolder.temp1.setText(msp);

			String weatherImg1 = PathManager.getWeatherPath(dayData.getImgUrl());
			// Tags follow the list index with a letter prefix: row 1 gives "b2" here and "w3" for
			// the night icon.
			viewHolder.weatherIcon1.setTag("b" + positionTemp);
			viewHolder.weatherInfo1.setText(dayData.getWeatherInfo());
			// The tran drawable is used both as the placeholder while the icon loads and as the
			// image on error.
			final ImageLoader.ImageListener listener= ImageLoader.getImageListener(viewHolder.weatherIcon1, R.drawable.tran,R.drawable.tran);
			imageLoader.get(weatherImg1,listener);


			viewHolder.wind1.setText(dayData.getWindD()+" "+dayData.getWindV());
		}else{
			viewHolder.dayLayout.setVisibility(View.GONE);
		}



		// The same rules as the day panel, written the other way round: hide the panel when there
		// is no entry or no date time, otherwise show it and fill it.
		if(nightData == null || nightData.getDateTime() == null){
			viewHolder.nightLayout.setVisibility(View.GONE);
		}else{
			viewHolder.nightLayout.setVisibility(View.VISIBLE);

			if(nightData.getDateTime() != null){
				viewHolder.date2.setText(weekDateFormat.format(nightData.getDateTimeDate()));
			}
			viewHolder.day2.setText(AppMothod.getDayOrNignt(nightData.getDayOrNight()));
			SpannableStringBuilder msp = new SpannableStringBuilder();
			msp.append("TD ");
			msp.append(nightData.getTemp());
			msp.append("℃");
			msp.setSpan(new RelativeSizeSpan(0.5f), 1, 2, Spannable.SPAN_POINT_MARK);
			viewHolder.temp2.setText(msp);


			String weatherImg2 = PathManager.getWeatherPath(nightData.getImgUrl());
			// Uses the odd index of the pair, matching the nightData entry bound in this panel.
			viewHolder.weatherIcon2.setTag("w" + (positionTemp+1));
			viewHolder.weatherInfo2.setText(nightData.getWeatherInfo());

			final ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.weatherIcon2, R.drawable.tran,R.drawable.tran);
			imageLoader.get(weatherImg2,listener);

			viewHolder.wind2.setText(nightData.getWindD()+" "+nightData.getWindV());
		}

		return view;
	}

	static class ViewHolder{
		TextView date1;
		TextView date2;
		TextView day1;
		TextView day2;
		ImageView weatherIcon1;
		ImageView weatherIcon2;
		TextView weatherInfo1;
		TextView weatherInfo2;
		TextView temp1;
		TextView temp2;
		TextView wind1;
		TextView wind2;
		LinearLayout dayLayout;
		LinearLayout nightLayout;
	}
}

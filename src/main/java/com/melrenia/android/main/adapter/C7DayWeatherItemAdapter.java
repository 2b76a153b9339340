/*
 * A list adapter that renders one row per daily forecast: the date as month/day, the weekday, a
 * max/min temperature, the day weather text joined to the night text, and day and night icons
 * fetched through a Volley ImageLoader backed by a disk cache. Rows are recycled through a
 * ViewHolder in the view tag. Every bind sets each text and icon again, so a recycled row is
 * refilled for its current item.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.main.common.DiskBitmapCache;
import com.melrenia.android.main.common.PathManager;
import com.melrenia.android.main.domain.forecast15Info;

import java.text.SimpleDateFormat;
import java.util.List;

public class C7DayWeatherItemAdapter extends BaseAdapter {

	private Context context;
	private List<forecast15Info> forcastDatas;
	private ListView listView;

	/**
	 * Formats a two-digit month and a two-digit day joined by a slash; one instance serves all
	 * rows.
	 */
	private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
	private ImageLoader imageLoader;

	public C7DayWeatherItemAdapter(Context context,
			List<forecast15Info> forcastDatas, ListView listView) {
		this.context = context;
		this.forcastDatas = forcastDatas;
		this.listView = listView;
		// Adapter instances share one Volley request queue; each creates its own disk cache.
		RequestQueue mQueue = RequestManager.getRequestQueue();
		imageLoader = new ImageLoader(mQueue, new DiskBitmapCache());

	}

	@Override
	public int getCount() {
		return forcastDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wether_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.date1 = (TextView) convertView.findViewById(R.id.date_1);
			viewHolder.day1 = (TextView) convertView.findViewById(R.id.day_1);
			viewHolder.weatherIcon1 = (ImageView) convertView
					.findViewById(R.id.weather_icon_1);
			viewHolder.weatherIcon2 = (ImageView) convertView
					.findViewById(R.id.weather_icon_2);
			viewHolder.weatherInfo1 = (TextView) convertView
					.findViewById(R.id.weather_info_1);
			viewHolder.temp1 = (TextView) convertView.findViewById(R.id.temp_1);
			viewHolder.dayLayout = (LinearLayout) convertView
					.findViewById(R.id.day_layout);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final forecast15Info forcastData = forcastDatas.get(position);
		// Made visible on every bind, so a recycled row always shows its day layout.
		viewHolder.dayLayout.setVisibility(View.VISIBLE);
		if (forcastData.getDateTime() != null) {
			viewHolder.date1.setText(simpleDateFormat.format(forcastData
					.getDateTime()));
		} else {
			viewHolder.date1.setText("");
		}
		viewHolder.day1.setText(forcastData.getWeekDay());
		// Fallback text, kept when either temperature is empty, unparseable or out of range.
		String temp = "无";
		try {
			if (!AppMothod.isEmpty(forcastData.getMinTemp())
					&& !AppMothod.isEmpty(forcastData.getMaxTemp())) {
				double minTemp = Double.parseDouble(forcastData.getMinTemp());
				double maxTemp = Double.parseDouble(forcastData.getMaxTemp());
				// Both values must lie strictly between -50 and 50, with min not above max. Min 12
				// and max 20 show as 20 / 12℃, while min 25 and max 20 keep the fallback. The
				// original strings are shown, so 20.0 stays 20.0.
				if (-50 < minTemp && minTemp <= maxTemp && maxTemp < 50) {
					temp = forcastData.getMaxTemp() + " / "
							+ forcastData.getMinTemp() + "℃";
				}
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		viewHolder.temp1.setText(temp);
		StringBuffer buffer = new StringBuffer();
		buffer.append(forcastData.getDayWtString());
		// Night text follows the separator only when it is present and differs from the day text,
		// so identical day and night weather is shown once.
		if (forcastData.getNightWtString() != null
				&& !forcastData.getNightWtString().equals(
						forcastData.getDayWtString())) {
			buffer.append("转");
			buffer.append(forcastData.getNightWtString());
		}
		String endPath1 = forcastData.getDayImageUrl();
		String endPath2 = forcastData.getNightImageUrl();
		viewHolder.weatherInfo1.setText(buffer.toString());
		// The transparent drawable serves as both the placeholder and the error image, so a
		// missing icon leaves the slot blank.
		ImageLoader.ImageListener weatherIcon1 = ImageLoader.getImageListener(
				viewHolder.weatherIcon1, R.drawable.tran, R.drawable.tran);
		// Volley calls the listener at once with the cached bitmap if it has one, or with the
		// placeholder until the response arrives.
		imageLoader.get(PathManager.getWeatherPath(endPath1), weatherIcon1);
		ImageLoader.ImageListener weatherIcon2 = ImageLoader.getImageListener(
				viewHolder.weatherIcon2, R.drawable.tran, R.drawable.tran);
		imageLoader.get(PathManager.getWeatherPath(endPath2), weatherIcon2);

		return convertView;
	}

	static class ViewHolder {
		public TextView date1;
		public TextView day1;
		public ImageView weatherIcon1;
		public ImageView weatherIcon2;
		public TextView weatherInfo1;
		public TextView temp1;
		public LinearLayout dayLayout;

	}

}

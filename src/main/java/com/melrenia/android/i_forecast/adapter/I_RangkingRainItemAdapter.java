/*
 * Shows exactly four weather rows, the observed conditions and the next three hours, each with
 * wind, temperature, rain and an icon fetched through Volley. The row title comes from the
 * position, not from the data. The image loader is built on the first bind and kept for later
 * rows.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.android.volley.toolbox.Volley;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.i_forecast.common.DiskBitmapCache;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.PathManager;

import java.util.List;

public class I_RangkingRainItemAdapter extends BaseAdapter {
	private Context context;
	private List<ForcastTableData> forcastTableDatas;
	private ImageLoader imageLoader;
	/**
	 * Null until the first getView; its null check makes sure the loader is built only once.
	 */
	RequestQueue queue;

	public I_RangkingRainItemAdapter(Context context,
			List<ForcastTableData> forcastTableDatas) {
		this.context = context;
		this.forcastTableDatas = forcastTableDatas;
	}

	@Override
	public int getCount() {
		// Fixed at four, so the list must hold at least four items or get(position) throws in
		// getView.
		return 4;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.i_rangking_rain_item, null);
			viewHolder = new ViewHolder();
			viewHolder.i_rainitem_title = (TextView) convertView
					.findViewById(R.id.i_rainitem_title);
			viewHolder.i_rainitem_wind = (TextView) convertView
					.findViewById(R.id.i_rainitem_wind);
			viewHolder.i_rainitem_rain = (TextView) convertView
					.findViewById(R.id.i_rainitem_rain);
			viewHolder.i_rainitem_temp = (TextView) convertView
					.findViewById(R.id.i_rainitem_temp);
			viewHolder.i_rainitem_image = (ImageView) convertView.findViewById(R.id.i_itemimage);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ForcastTableData forcastTableData = forcastTableDatas.get(position);

		String time = forcastTableData.getDateTime();
		// Position 0 is labelled as observed data, and positions 1 to 3 as one, two and three
		// hours ahead.
		if (position == 0) {
			viewHolder.i_rainitem_title.setText("实况");
		} else if (position == 1) {
			viewHolder.i_rainitem_title.setText("未来1小时");
		} else if (position == 2) {
			viewHolder.i_rainitem_title.setText("未来2小时");
		} else if (position == 3) {
			viewHolder.i_rainitem_title.setText("未来3小时");
		}
		viewHolder.i_rainitem_wind.setText("风  " + forcastTableData.getWindV());
		viewHolder.i_rainitem_temp.setText("温度" + forcastTableData.getTemp());
		viewHolder.i_rainitem_rain.setText("降水" + forcastTableData.getRain());

		// The tag is "w" followed by 2p+1: position 0 gives "w1" and position 3 gives "w7".
		viewHolder.i_rainitem_image.setTag("w" + (position * 2 + 1));
		if (Volley.class != null) {
			// The item's image value is passed through PathManager.getWeatherPath to form the
			// request URL.
			String url = PathManager.getWeatherPath(forcastTableData
					.getImgUrl());
			// weather_b_icon shows while loading and stays if the request fails.
			ImageListener listener = ImageLoader.getImageListener(
					viewHolder.i_rainitem_image, R.drawable.weather_b_icon,
					R.drawable.weather_b_icon);
			// The loader is made on the first bind, on the app's one queue, and reused after.
			if (queue == null) {
				queue = RequestManager.getRequestQueue();
				imageLoader = new ImageLoader(queue, new DiskBitmapCache());
			}
			// The listener sets the bitmap on the row's ImageView when the response arrives.
			imageLoader.get(url, listener);
		}

		return convertView;
	}

	static class ViewHolder {
		TextView i_rainitem_title, i_rainitem_wind, i_rainitem_temp,
				i_rainitem_rain;
		ImageView i_rainitem_image;
	}
}

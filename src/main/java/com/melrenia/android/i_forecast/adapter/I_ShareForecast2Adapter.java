/*
 * Lists forecast rows with time, wind, temperature, rain and a weather icon, with the share
 * checkbox hidden in every row. The first row is always labelled as current; later rows show the
 * hour cut from the item's time string. Icons are requested through the app's shared Volley queue,
 * with a new ImageLoader made on each bind.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.melrenia.android.core.images.RequestManager;
import com.melrenia.android.i_forecast.common.DiskBitmapCache;
import com.melrenia.android.i_forecast.common.PathManager;
import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.main.R;

import java.util.List;

public class I_ShareForecast2Adapter extends BaseAdapter {
	private Context context;
	private List<ForcastTableData> forcastTableDatas;
	private ImageLoader imageLoader;
	private RequestQueue queue;

	public I_ShareForecast2Adapter(Context context,
			List<ForcastTableData> forcastTableDatas) {
		this.context = context;
		this.forcastTableDatas = forcastTableDatas;
		// The app's one request queue serves every row's image requests.
		queue = RequestManager.getRequestQueue();
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of throwing.
		if (forcastTableDatas != null)
			return forcastTableDatas.size();
		return 0;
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
					R.layout.i_share_info_item2, null);
			viewHolder = new ViewHolder();

			viewHolder.i_share_item_time = (TextView) convertView
					.findViewById(R.id.i_share_item_time);
			viewHolder.i_share_item_wind = (TextView) convertView
					.findViewById(R.id.i_share_item_wind);
			viewHolder.i_share_item_rain = (TextView) convertView
					.findViewById(R.id.i_share_item_rain);
			viewHolder.i_share_item_temp = (TextView) convertView
					.findViewById(R.id.i_share_item_temp);
			viewHolder.i_share_item_img = (ImageView) convertView
					.findViewById(R.id.i_share_item_img);
			viewHolder.i_share_item_checkbox = (CheckBox) convertView
					.findViewById(R.id.i_share_item_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ForcastTableData forcastTableData = forcastTableDatas.get(position);
		String time = forcastTableData.getDateTime();
		// Only strings longer than 10 characters are cut: for "yyyyMMdd HH", substring(9) leaves
		// "HH"; shorter values are shown whole.
		if (time.length()>10) {
			time = time.substring(9);
		}
		// Position 0 ignores its time and always reads as current.
		if (position == 0) {
			viewHolder.i_share_item_time.setText("当前");
		} else {
			viewHolder.i_share_item_time.setText(time + "时");
		}
		// Direction and speed are joined with no separator.
		viewHolder.i_share_item_wind.setText(forcastTableData.getWindD()
				+ forcastTableData.getWindV());
		viewHolder.i_share_item_temp.setText(forcastTableData.getTemp());
		String rain = forcastTableData.getRain();
		// Every "mm" is stripped and then one is appended, so "3mm" and "3" both become "降水3mm".
		rain = ("降水" + rain).replace("mm", "") + "mm";
		viewHolder.i_share_item_rain.setText(rain);
		// The tag is "w" plus 2p+1, so position 2 gives "w5".
		viewHolder.i_share_item_img.setTag("w" + (position * 2 + 1));
		// Hidden on every bind, including recycled rows.
		viewHolder.i_share_item_checkbox.setVisibility(View.GONE);
		String imageUrl = PathManager.getWeatherPath(forcastTableData
				.getImgUrl());
		// The transparent colour is used as both the placeholder and the error image.
		ImageListener listener = ImageLoader.getImageListener(
				viewHolder.i_share_item_img, R.color.transparent,
				R.color.transparent);
		// Each bind builds a fresh loader and DiskBitmapCache; only the queue is shared across
		// rows.
		imageLoader = new ImageLoader(queue, new DiskBitmapCache());
		imageLoader.get(imageUrl, listener);
		return convertView;
	}

	static class ViewHolder {
		TextView i_share_item_time, i_share_item_wind, i_share_item_temp,
				i_share_item_rain;
		ImageView i_share_item_img;
		CheckBox i_share_item_checkbox;
	}
}

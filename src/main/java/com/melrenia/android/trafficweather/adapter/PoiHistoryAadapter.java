/*
 * Binds a list of map POI items to list rows that reuse the search-result layout, and keeps the
 * caller's list rather than a copy, so changes to it show after notifyDataSetChanged. Each row
 * shows the title, then the city name followed by the snippet, and then a distance. The distance
 * is taken from the location stored under "startLocation", and only when that location and the
 * item's coordinates both exist. Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.melrenia.android.trafficweather.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.main.R;
import com.melrenia.android.trafficweather.commnon.AppMethod;

import java.util.ArrayList;
import java.util.List;

/**
 * 目的地搜索历史列表，行布局与搜索结果相同。
 */
public class PoiHistoryAadapter extends BaseAdapter {

	/**
	 * The empty list is replaced by the constructor argument, which must not be null because
	 * getCount and getView read it directly.
	 */
	private List<PoiItem> list = new ArrayList<PoiItem>();
	private Context context;

	public PoiHistoryAadapter(Context context, List<PoiItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id follows the slot, not the POI, when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a newly inflated row looks up its five text views; a recycled row gets them back
		// from the tag set just below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.poi_search_item, null);
			holder = new ViewHolder();
			holder.nameTv1 = (TextView) convertView.findViewById(R.id.result_name1);
			holder.nameTv2 = (TextView) convertView.findViewById(R.id.result_name2);
			holder.nameTv3 = (TextView) convertView.findViewById(R.id.result_name3);
			holder.detailTv = (TextView) convertView.findViewById(R.id.result_detail);
			holder.distance = (TextView) convertView.findViewById(R.id.distance_text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PoiItem item = list.get(position);
		holder.nameTv1.setText(item.getTitle());
		// These two fields are blanked on every bind so a recycled row never keeps text in them.
		holder.nameTv2.setText("");
		holder.nameTv3.setText("");
		// A null city or snippet becomes empty so the concatenation never shows "null"; for
		// example, city "A" with snippet null displays "A".
		String city = item.getCityName() == null ? "" : item.getCityName();
		String snippet = item.getSnippet() == null ? "" : item.getSnippet();
		holder.detailTv.setText(city + snippet);
		// 与当前位置的距离
		Location lc = AppConfig.getInistance(context).getLocation("startLocation");
		// Without a start location or POI coordinates, the field is cleared so a recycled row does
		// not keep an older distance; otherwise the gpsKm value is shown unformatted with "km"
		// appended.
		if (lc != null && item.getLatLonPoint() != null) {
			double distances = AppMethod.gpsKm(lc.getLatitude(), lc.getLongitude(),
					item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
			holder.distance.setText(distances + "km");
		} else {
			holder.distance.setText("");
		}
		return convertView;
	}

	static class ViewHolder {
		TextView nameTv1;
		TextView nameTv2;
		TextView nameTv3;
		TextView detailTv;
		TextView distance;
	}
}

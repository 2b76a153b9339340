/*
 * A grid adapter listing area names for one city. Every cell's text view shares the single click
 * listener passed in. Each bind stores a comma-joined city and area string in that view's tag for
 * the listener to read.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;

import java.util.List;

public class CityGridViewAdapter extends BaseAdapter {

	private Context context;
	private List<AreaName> areaNames;
	private String cityName;
	private View.OnClickListener onClickListener;

	public CityGridViewAdapter(Context context, List<AreaName> areaNames,
			View.OnClickListener onClickListener, String cityName) {
		this.context = context;
		this.areaNames = areaNames;
		this.cityName = cityName;
		this.onClickListener = onClickListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return areaNames == null ? 0 : areaNames.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.city_item_layout, null);
			viewHolder.cityTv = (TextView) convertView.findViewById(R.id.city_id);
			// The listener is set only when a view is inflated, which is enough because it is the
			// same for every cell; only the tag changes per bind.
			viewHolder.cityTv.setOnClickListener(onClickListener);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		AreaName area = areaNames.get(position);
		// The first cell is tagged with an empty part before the comma and the city name after it,
		// whatever its own area name. For city C, position 0 gives ,C, and an area D at a later
		// position gives C,D.
		if (position == 0) {
			viewHolder.cityTv.setTag("," + cityName);

		} else {
			viewHolder.cityTv.setTag(cityName + "," + area.getName());
		}

		viewHolder.cityTv.setText(area.getName());
		return convertView;
	}

	static class ViewHolder {
		TextView cityTv;
	}

}

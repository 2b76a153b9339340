/*
 * Binds forecast rows into a list, one inflated row per item, showing a time label, wind,
 * temperature and rain. The code given to the constructor picks how the time label is built: "syb"
 * keeps the hour after the space, and "ryb" takes a six-character slice and adds a day or night
 * word. Rows are recycled through a ViewHolder stored as the view's tag.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.i_forecast.domain.ForcastTableData;
import com.melrenia.android.main.R;

import java.text.SimpleDateFormat;
import java.util.List;

public class ForcastDataTableAdapter extends BaseAdapter {
	private Context context;
	private List<ForcastTableData> forcastTableDatas;
	/**
	 * Compared with equals in getView, so it must not be null.
	 */
	private String code;
	private SimpleDateFormat simpleDateFormat = null;
	private SimpleDateFormat toDateFormat = null;

	public ForcastDataTableAdapter(Context context,
			List<ForcastTableData> forcastTableDatas, String code) {
		this.context = context;
		this.code = code;
		this.forcastTableDatas = forcastTableDatas;
		simpleDateFormat = new SimpleDateFormat("yyyyMMdd HH");
		toDateFormat = new SimpleDateFormat("MM/dd");
	}

	@Override
	public int getCount() {
		return forcastTableDatas == null ? 0 : forcastTableDatas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.forcast_info_item_item, null);
			viewHolder = new ViewHolder();
			viewHolder.dateTimeTv = (TextView) convertView
					.findViewById(R.id.forcast_time_id);
			viewHolder.windTv = (TextView) convertView
					.findViewById(R.id.forcast_wind_id);
			viewHolder.rainTv = (TextView) convertView
					.findViewById(R.id.forcast_rain_id);
			viewHolder.tempTv = (TextView) convertView
					.findViewById(R.id.forcast_temp_id);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ForcastTableData forcastTableData = forcastTableDatas.get(position);
		String dateTime = forcastTableData.getDateTime();
		// For a value shaped like "yyyyMMdd HH" the space sits at index 8, so substring(9) leaves
		// "HH" and the label becomes "HH时"; with no space indexOf gives -1 and the whole string is
		// kept.
		if (code.equals("syb")) {
			int index = dateTime.indexOf(" ");
			dateTime = dateTime.substring(index+1);
			dateTime = dateTime + "时";
			viewHolder.dateTimeTv.setText(dateTime);
		} else if (code.equals("ryb")) {
			viewHolder.dateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			// Takes characters 5 through 10, so the value must be at least 11 characters long or
			// subSequence throws.
			String weekScope = dateTime.subSequence(5, 11).toString();
			// Only the string "1" means daytime; any other value gives the night label.
			if (forcastTableData.getDayOrNight().equals("1")) {
				dateTime = weekScope + "白天";
			} else {
				dateTime = weekScope + "夜间";
			}
			viewHolder.dateTimeTv.setText(dateTime);
		}
		// Appending an empty string turns the value into a String before it reaches setText.
		viewHolder.windTv.setText(forcastTableData.getWindV() + "");
		viewHolder.tempTv.setText(forcastTableData.getTemp() + "");
		viewHolder.rainTv.setText(forcastTableData.getRain());
		return convertView;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		TextView dateTimeTv, windTv, tempTv, rainTv;
	}
}

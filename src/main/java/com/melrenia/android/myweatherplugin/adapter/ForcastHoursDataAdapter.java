/*
 * Binds hourly forecast records to an eleven-column row, one text view per field, reusing rows
 * through a ViewHolder kept in the view tag. Unlike the other adapters in this package, it returns
 * the record from getItem and uses the position as the item id. Every bind writes all eleven
 * fields, so no column keeps text from an earlier record.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.util.List;

public class ForcastHoursDataAdapter extends BaseAdapter {
	private Context context;
	private List<ForcastTableData> forcastTableDatas;
	
	public ForcastHoursDataAdapter(Context context, List<ForcastTableData> forcastTableDatas) {
		this.context = context;
		this.forcastTableDatas = forcastTableDatas;
	}

	@Override
	public int getCount() {
		// There is no null check, so the constructor's list must be non-null or the first layout
		// pass throws.
		return forcastTableDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the record itself, so callers such as an item click handler can read the row's
		// data.
		return forcastTableDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The list index serves as the id, so ids follow positions and change if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.forcast_hours_info_item_item_layout, null);
			viewHolder = new ViewHolder();
			// Tagging before the lookups works because the tag holds a reference to this holder,
			// which the following lines fill in.
			convertView.setTag(viewHolder);

			viewHolder.forcastTime = (TextView) convertView.findViewById(R.id.forcast_time_id);
			viewHolder.forcastWeatherTv = (TextView) convertView.findViewById(R.id.forcast_weather_id);

			viewHolder.forcastAptmpTv = (TextView) convertView.findViewById(R.id.forcast_aptmp_id);
			viewHolder.forcastRainTv = (TextView) convertView.findViewById(R.id.forcast_rain_id);
			viewHolder.forcastTempTv  = (TextView) convertView.findViewById(R.id.forcast_temp_id);
			viewHolder.forcastWindTv = (TextView) convertView.findViewById(R.id.forcast_wind_id);

			viewHolder.forcastRhTv = (TextView) convertView.findViewById(R.id.forcast_rh_id);
			viewHolder.forcastVisTv = (TextView) convertView.findViewById(R.id.forcast_vis_id);
			viewHolder.forcastAptmpTv = (TextView) convertView.findViewById(R.id.forcast_aptmp_id);


			viewHolder.forcastComfortTv = (TextView) convertView.findViewById(R.id.forcast_comfort_id);

			viewHolder.forcastAQITv = (TextView) convertView.findViewById(R.id.forcast_aqi_id);
			viewHolder.forcastPMTv = (TextView) convertView.findViewById(R.id.forcast_pm_id);

		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// TextView shows a null text as empty, so a null field clears its column and a recycled
		// row does not keep the text of the row last bound to it.
		ForcastTableData forcastTableData = forcastTableDatas.get(position);
		
		viewHolder.forcastWeatherTv.setText(forcastTableData.getWeatherType());
		viewHolder.forcastTime.setText(forcastTableData.getDateTime());
		viewHolder.forcastRainTv.setText(forcastTableData.getRain());
		viewHolder.forcastTempTv.setText(forcastTableData.getTemp());
		viewHolder.forcastWindTv.setText(forcastTableData.getWindV());
		viewHolder.forcastAptmpTv.setText(forcastTableData.getAptmp());
		viewHolder.forcastVisTv.setText(forcastTableData.getVis());
		viewHolder.forcastComfortTv.setText(forcastTableData.getComfort());
		viewHolder.forcastAQITv.setText(forcastTableData.getAqi());
		viewHolder.forcastPMTv.setText(forcastTableData.getPm25());
		viewHolder.forcastRhTv.setText(forcastTableData.getRh());

		return convertView;
	}
	
	static class ViewHolder{
		TextView forcastTime;
		TextView forcastRainTv;
		TextView forcastWeatherTv;
		TextView forcastTempTv;
		TextView forcastWindTv;
		TextView forcastRhTv;
		TextView forcastAptmpTv;
		TextView forcastAQITv;
		TextView forcastVisTv;
		TextView forcastComfortTv;
		TextView forcastPMTv;
	}

}

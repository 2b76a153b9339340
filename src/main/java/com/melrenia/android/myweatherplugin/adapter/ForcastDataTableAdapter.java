/*
 * Binds forecast table rows to a five-column item layout, choosing which field goes into which
 * column from the code given at construction. With "syb" the time column shows only the part after
 * the space, and with "ryb" it shows the whole date-time in smaller text while the rain column
 * carries the weather type. The temperature column is filled for every code.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.text.SimpleDateFormat;
import java.util.List;

public class ForcastDataTableAdapter extends BaseAdapter {
	
	private SimpleDateFormat simpleDateFormat = null;
	private SimpleDateFormat toDateFormat = null;
	
	private List<ForcastTableData> forcastTableDatas;
	private Context context;
	/**
	 * Compared with equals on every bind, so it must be non-null. Codes other than "syb" and "ryb"
	 * fill only the temperature column.
	 */
	private String code;

	public ForcastDataTableAdapter(Context context, List<ForcastTableData> forcastTableDatas, String code){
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
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.forcast_info_item_item, null);
			vh = new ViewHolder();
			vh.dateTimeTv = (TextView) convertView.findViewById(R.id.forcast_time_id);
			vh.weatherTv = (TextView) convertView.findViewById(R.id.forcast_weather_id);
			vh.windTv = (TextView) convertView.findViewById(R.id.forcast_wind_id);
			vh.rainTv = (TextView) convertView.findViewById(R.id.forcast_rain_id);
			vh.tempTv = (TextView) convertView.findViewById(R.id.forcast_temp_id);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		ForcastTableData data = forcastTableDatas.get(position);
		String dateTime = data.getDateTime();
		if (code.equals("syb")){
			// Takes everything after the first space and appends 时, so "x 08" becomes "08时". With
			// no space, indexOf gives -1, the start index becomes 0 and the whole string is kept.
			vh.dateTimeTv.setText(dateTime.substring(dateTime.indexOf(" ")+1)+"时");
			vh.weatherTv.setText(data.getWeatherType());
			vh.rainTv.setText(data.getRain() + "");
			vh.windTv.setText(data.getWindV());
		}else if (code.equals("ryb")){

			// This branch does not set the weather column, which keeps whatever text the layout
			// gives it.
			vh.dateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			vh.dateTimeTv.setText(dateTime);

			vh.rainTv.setText(data.getWeatherType());
			vh.windTv.setText(data.getWindV()+"");
		}
		vh.tempTv.setText(data.getTemp()+"");
		return convertView;
	}
	
	static class ViewHolder{
		TextView dateTimeTv;
		TextView weatherTv;
		TextView windTv;
		TextView rainTv;
		TextView tempTv;
	}

}

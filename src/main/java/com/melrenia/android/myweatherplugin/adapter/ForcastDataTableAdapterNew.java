/*
 * Binds forecast table rows to a ten-column item layout in one of two modes chosen by code. In
 * "syb" mode it sets the text of two columns and leaves the rest as inflated. In "ryb" mode it
 * hides every value column, shows the date-time, makes at most one column visible according to
 * type, and sets the row's weight sum to the number of visible columns. Both strings are compared
 * with equals on each bind, so code must be non-null, and type must be non-null whenever code is
 * "ryb".
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melrenia.android.main.R;
import com.melrenia.android.myweatherplugin.domain.ForcastTableData;

import java.text.SimpleDateFormat;
import java.util.List;

public class ForcastDataTableAdapterNew extends BaseAdapter {
	
	private SimpleDateFormat simpleDateFormat = null;
	private SimpleDateFormat toDateFormat = null;
	
	private List<ForcastTableData> forcastTableDatas;
	private Context context;
	private String code;
	private String type;

	public ForcastDataTableAdapterNew(Context context, List<ForcastTableData> forcastTableDatas, String code, String type){
		this.context = context;
		this.code = code;
		this.type = type;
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
        Log.e("6666",String.valueOf(forcastTableDatas));
		ViewHolder vh = null;
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.forcast_info_item_item_new, null);
			vh = new ViewHolder();
			vh.ll = (LinearLayout) convertView.findViewById(R.id.forcast_ll_id);
			vh.dateTimeTv = (TextView) convertView.findViewById(R.id.forcast_time_id);
			vh.weatherTv = (TextView) convertView.findViewById(R.id.forcast_weather_id);
			vh.rainTv = (TextView) convertView.findViewById(R.id.forcast_rain_id);
			vh.tempTv = (TextView) convertView.findViewById(R.id.forcast_temp_id);
			vh.windTv = (TextView) convertView.findViewById(R.id.forcast_wind_id);
			vh.visTv = (TextView) convertView.findViewById(R.id.forcast_vis_id);
			vh.rhTv = (TextView) convertView.findViewById(R.id.forcast_rh_id);
			vh.snowfTv = (TextView) convertView.findViewById(R.id.forcast_snowf_id);
			vh.snowdTv = (TextView) convertView.findViewById(R.id.forcast_snowd_id);
			convertView.setTag(vh);
		}else {
			vh = (ViewHolder) convertView.getTag();
		}

		ForcastTableData data = forcastTableDatas.get(position);
		String dateTime = data.getDateTime();
		if (code.equals("syb")){
			vh.windTv.setText(data.getRain());
			vh.rainTv.setText(data.getWeatherType()+"");
		}else if (code.equals("ryb")){

			// Every value column is hidden first, so only the one chosen below shows, even in a
			// row recycled from another position.
			vh.weatherTv.setVisibility(View.GONE);
			vh.rainTv.setVisibility(View.GONE);
			vh.tempTv.setVisibility(View.GONE);
			vh.windTv.setVisibility(View.GONE);
			vh.visTv.setVisibility(View.GONE);
			vh.rhTv.setVisibility(View.GONE);
			vh.snowfTv.setVisibility(View.GONE);
			vh.snowdTv.setVisibility(View.GONE);

			vh.dateTimeTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
			vh.dateTimeTv.setText(dateTime);

			// A weight sum of 2 covers the date column plus one value column. It drops to 1 when
			// no value column is shown, which happens for "ocf_vis" and for any unrecognised type.
			int num = 2;
			if (type.equals("OCF_WW12")){
				String weatherType = data.getWeatherType();
				vh.weatherTv.setText(weatherType);
				vh.weatherTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF_Pr24")){
				String rain = data.getRain();
				vh.rainTv.setText(rain);
				vh.rainTv.setVisibility(View.VISIBLE);
			}else if (type.equals("ocf_t") || type.equals("OCF_T")){
				String temp = data.getTemp();
				vh.tempTv.setText(temp);
				vh.tempTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF_surfacet")) {
				String snowf = data.getSnowf();
				vh.tempTv.setText(snowf);
				vh.tempTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF_TMax24") || type.equals("OCF_TMin24")) {
				String temp = data.getTemp();
				vh.tempTv.setText(temp);
				vh.tempTv.setVisibility(View.VISIBLE);
			}else if (type.equals("ocf_tmin")){
				String temp = data.getTemp();
				vh.tempTv.setText(temp);
				vh.tempTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF_WindV")){
				String windV = data.getWindV();
				vh.windTv.setText(windV);
				vh.windTv.setVisibility(View.VISIBLE);
			}else if (type.equals("ocf_vis")){
				// No column is made visible for this key, so the row shows only the date-time and
				// visTv stays hidden.
				num = 1;
			}else if (type.equals("OCF_Rh")){
				String rh = data.getRh();

				vh.rhTv.setText(rh);
				vh.rhTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF/SNOWF24")){
				String snowf = data.getSnowf();

				vh.snowfTv.setText(snowf);
				vh.snowfTv.setVisibility(View.VISIBLE);
			}else if (type.equals("OCF/SNOWD")){
				String snowd = data.getSnowd();

				vh.snowdTv.setText(snowd);
				vh.snowdTv.setVisibility(View.VISIBLE);
			}else {
				num = 1;
			}
			// Set only in "ryb" mode. In "syb" mode the layout's own weight sum stays.
			vh.ll.setWeightSum(num);
		}
		return convertView;
	}
	
	static class ViewHolder{
		LinearLayout ll;
		TextView dateTimeTv;
		TextView weatherTv;
		TextView windTv;
		TextView rainTv;
		TextView tempTv;
		TextView visTv;
		TextView snowdTv;
		TextView snowfTv;
		TextView rhTv;
	}

}

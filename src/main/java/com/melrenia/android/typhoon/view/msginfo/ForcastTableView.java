/*
 * Inflates a forecast table whose top row shows current values and whose list shows forecast
 * entries through an adapter.
 */
package com.melrenia.android.typhoon.view.msginfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.typhoon.adapter.ForcastDataTableAdapter;
import com.melrenia.android.typhoon.domain.ForcastTableData;

import java.util.List;

public class ForcastTableView {
	public View view;
	private Context context;

	public ForcastTableView(View view) {
		this.view = view;
		context = view.getContext();
	}

	/**
	 * Each call inflates a new layout from the host view's context. With fewer than two entries it
	 * is returned unfilled.
	 */
	public View showForcastTable(List<ForcastTableData> list,String code) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.forcast_info_item, null);
		if (list != null&&list.size()>1) {
			TextView title = (TextView) view.findViewById(R.id.forcast_rain);
			TextView time = (TextView) view.findViewById(R.id.forcast_time_id);
			TextView rainTv = (TextView) view
					.findViewById(R.id.forcast_rain_id);
			TextView windTv = (TextView) view
					.findViewById(R.id.forcast_wind_id);
			TextView tempTv = (TextView) view
					.findViewById(R.id.forcast_temp_id);
			// Entry 0 fills the current-values row with its rain, wind and temperature.
			ForcastTableData ft = list.get(0);
			time.setText("当前");
			rainTv.setText(ft.getRain());
			windTv.setText(ft.getWindV());
			tempTv.setText(ft.getTemp());
				ListView listView = (ListView) view.findViewById(R.id.list_id);
				// For "ryb" the current row is hidden and the adapter receives the whole list,
				// entry 0 included. For other codes the row stays visible and the adapter receives
				// entries 1 onward, as a subList view of the caller's list.
				if("ryb".equals(code)){
					View nowingl = view.findViewById(R.id.nowing_layout_id);
					nowingl.setVisibility(View.GONE);
					title.setText("天气");
				}else{
					View nowingl = view.findViewById(R.id.nowing_layout_id);
					nowingl.setVisibility(View.VISIBLE);
					list = list.subList(1, list.size());
					title.setText("降水");
				}
				listView.setAdapter(new ForcastDataTableAdapter(context, list,code));
		}
		return view;
	}
}

/*
 * Shows station rankings as an expandable list: one group per title, and under it the stations
 * from the map entry keyed by that title, laid out two per child row. Child row c shows stations
 * 2c and 2c+1 with rank numbers 2c+1 and 2c+2, and an odd station count leaves the right half of
 * the last row blank. The top three ranks are coloured yellow and the rest white.
 */
package com.melrenia.android.i_forecast.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.melrenia.android.i_forecast.domain.Ranking;
import com.melrenia.android.main.R;

import java.util.List;
import java.util.Map;

public class RainkingRainStationAdapter extends BaseExpandableListAdapter {
	private int showType = 0;
	private Context context;
	private Map<String, List<Ranking>> stationMap;
	/**
	 * Each title is both the group header text and the key into stationMap; array order is group
	 * order.
	 */
	private String []groupTitles;

	public RainkingRainStationAdapter(Context context,
			Map<String, List<Ranking>> stationMap, String []groupTitles) {
		this.context = context;
		this.stationMap = stationMap;
		this.groupTitles = groupTitles;
	}

	@Override
	public int getGroupCount() {
		return groupTitles==null?0:groupTitles.length;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(stationMap!=null&&groupTitles!=null){
			// A title with no map entry gets no children.
			if(stationMap.get(groupTitles[groupPosition])==null){
				return 0;
			}
			int count = stationMap.get(groupTitles[groupPosition]).size();
			// Rounds up to whole pairs: 4 stations give 2 rows and 5 give 3.
			return count%2==0?count/2:((count+1)/2);
		}else
			return 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		// Every id is 0, so ids are reported as not stable.
		return false;
	}
	static class GroupViewHolder{
		TextView textView;
	}
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.ranking_group_title, null);
			viewHolder.textView = (TextView)convertView.findViewById(R.id.group_title_txt);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (GroupViewHolder)convertView.getTag();
		}
		// The group header shows its title text straight from groupTitles.
		viewHolder.textView.setText(groupTitles[groupPosition]);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	static class ViewHolder {
		public TextView no;
		public TextView stationName;
		public TextView value;
		public TextView no2;
		public TextView stationName2;
		public TextView value2;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ranking_station_rain_list, null);
			// The tag is set before the fields are filled, which works because it holds the same
			// holder object.
			convertView.setTag(viewHolder);

			viewHolder.no = (TextView) convertView.findViewById(R.id.ranking_no);
			viewHolder.stationName = (TextView) convertView
					.findViewById(R.id.ranking_station);
			viewHolder.value = (TextView) convertView
					.findViewById(R.id.ranking_value);

			viewHolder.no2 = (TextView) convertView
					.findViewById(R.id.ranking_no1);
			viewHolder.stationName2 = (TextView) convertView
					.findViewById(R.id.ranking_station1);
			viewHolder.value2 = (TextView) convertView
					.findViewById(R.id.ranking_value1);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// A missing title gives 0 from getChildrenCount, so a child row is only asked for when
		// this list exists.
		List<Ranking>stationList = stationMap.get(groupTitles[groupPosition]);
		// Child 2 reads list indices 4 and 5 and numbers them 5 and 6.
		Ranking station = stationList.get(childPosition * 2);
		viewHolder.no.setText(String.valueOf(childPosition*2+1));
		if(station.getCityName()==null||station.getCityName().length()<1)
			viewHolder.stationName.setText(station.getStationName());
		else {
			viewHolder.stationName.setText(station.getStationName());
		}
		viewHolder.value.setText(station.getValue());

		// With 5 stations, child 2 has index 5 out of range, so the right half is blanked;
		// clearing it also wipes text left over from a recycled row.
		if (childPosition * 2 + 1 < stationList.size()) {
			Ranking station1 = stationList.get(childPosition * 2 + 1);
			viewHolder.no2.setText(String.valueOf(childPosition*2+2));
			if(station1.getCityName()==null||station1.getCityName().length()<1)
				viewHolder.stationName2.setText(station1.getStationName());
			else {
				viewHolder.stationName2.setText(station1.getStationName());
			}
			viewHolder.value2.setText(station1.getValue());
		} else {
			viewHolder.no2.setText("");
			viewHolder.stationName2.setText("");
			viewHolder.value2.setText("");
		}
		// Colours are reset on every bind so recycled rows do not keep old ones: child 0
		// highlights ranks 1 and 2, child 1 highlights only rank 3 on the left, and all other rows
		// are white.
		if (childPosition == 0) {
			viewHolder.no.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.stationName.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.value.setTextColor(Color.rgb(252, 221, 66));
			
			viewHolder.no2.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.stationName2.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.value2.setTextColor(Color.rgb(252, 221, 66));
		} else if (childPosition == 1) {
			viewHolder.no.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.stationName.setTextColor(Color.rgb(252, 221, 66));
			viewHolder.value.setTextColor(Color.rgb(252, 221, 66));
			
			viewHolder.no2.setTextColor(Color.WHITE);
			viewHolder.stationName2.setTextColor(Color.WHITE);
			viewHolder.value2.setTextColor(Color.WHITE);
		} else {
			viewHolder.no.setTextColor(Color.WHITE);
			viewHolder.stationName.setTextColor(Color.WHITE);
			viewHolder.value.setTextColor(Color.WHITE);
			
			viewHolder.no2.setTextColor(Color.WHITE);
			viewHolder.stationName2.setTextColor(Color.WHITE);
			viewHolder.value2.setTextColor(Color.WHITE);
		}
		
		return convertView;
	}

}

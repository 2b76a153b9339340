/*
 * Renders RoadInfo entries as rows with a name-plus-county title, a coloured tip label, level text
 * and a road icon. An entry's iLevel, counted from 1, picks a ColorBatch from cList. That batch's
 * ARGB colour and name replace the road's own colour and the default tip "无影响". Rows reuse their
 * inflated views through ViewHolder tags.
 */
package com.melrenia.android.trafficweather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.main.R;
import com.melrenia.android.trafficweather.domain.RoadInfo;

import java.util.ArrayList;
import java.util.List;

public class LineInfoAadapter extends BaseAdapter {

	private List<RoadInfo> list = new ArrayList<RoadInfo>();
	private List<ColorBatch> cList = new ArrayList<ColorBatch>();
	private Context context;

	public LineInfoAadapter(Context context, List<RoadInfo> list, List<ColorBatch> cList) {
		this.context = context;
		this.list = list;
		this.cList = cList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Items are not exposed: getItem always yields null and getItemId always yields 0.
	 */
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lineinfo_item, parent, false);
			holder = new ViewHolder();
			holder.titleTv = (TextView) convertView.findViewById(R.id.line_name);
			holder.detailTv = (TextView) convertView
					.findViewById(R.id.line_description);
			holder.tipIv = (TextView) convertView.findViewById(R.id.line_tip);
			holder.wayIcon = (ImageView) convertView.findViewById(R.id.free_icon);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		RoadInfo info=list.get(position);
		//设置名称
		String roadts=info.getCountyName();
		// Takes the county name's last character; replace then strips every occurrence of it, so
		// "X市" gives the title "name(X段)". An empty county name makes substring throw
		// StringIndexOutOfBoundsException.
		String lastChar=roadts.substring(roadts.length()-1);
		
		
		holder.titleTv.setText(info.getName() + "(" + roadts.replace(lastChar, "")+ "段)");
		
		
		int lineColor = info.getColor();
		String tip="无影响";
		// Valid levels run from 1 to cList.size(); level 2 uses cList.get(1). Level 0 or a level
		// beyond the list keeps the road colour and "无影响".
		if(info!=null && info.getiLevel()>=1 && cList.size()>=info.getiLevel()){
			ColorBatch colorBatch = cList.get(info.getiLevel()-1);
			lineColor =Color.argb(colorBatch.getAlpha(), colorBatch.getRed(), colorBatch.getGreen(), colorBatch.getBlue());
			tip=colorBatch.getName();
		}
		holder.tipIv.setBackgroundColor(lineColor);
		holder.tipIv.setText(tip);
		holder.detailTv.setText(info.getLevel());
		// The ice icon is shown only for the exact level text "易结冰"; every other level gets the
		// freeway icon.
		if("易结冰".equals(info.getLevel())){
			holder.wayIcon.setImageResource(R.drawable.ice_icon);
		}else{
			holder.wayIcon.setImageResource(R.drawable.freeway_icon);
		}
		return convertView;
	}
	//自定义缓存viewHolder
	static class ViewHolder {
		TextView titleTv;
		TextView detailTv;
		TextView tipIv;
		ImageView wayIcon;
	}

}

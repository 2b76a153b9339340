/*
 * Shows AMap PoiItem results, splitting each title across three text views so the keyword sits in
 * the middle one. Each row also shows city plus snippet and its distance from a stored start
 * location. The keyword is the type description of item 0, captured whenever row 0 is drawn and
 * reused for other rows. Distance comes from AppMethod.gpsKm using the "startLocation" held by
 * AppConfig.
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

public class PoiTextAadapter extends BaseAdapter {

	private List<PoiItem> list = new ArrayList<PoiItem>();
	private Context context;
	/**
	 * While empty, every title passes contains and startsWith, so the whole title lands in nameTv3
	 * and the first two views stay blank.
	 */
	private String index = "";

	public PoiTextAadapter(Context context, List<PoiItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.poi_search_item, null);
			holder = new ViewHolder();
			holder.nameTv1 = (TextView) convertView
					.findViewById(R.id.result_name1);
			holder.nameTv2 = (TextView) convertView
					.findViewById(R.id.result_name2);
			holder.nameTv3 = (TextView) convertView
					.findViewById(R.id.result_name3);
			holder.detailTv = (TextView) convertView
					.findViewById(R.id.result_detail);
			holder.distance = (TextView) convertView
					.findViewById(R.id.distance_text);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		PoiItem item = list.get(position);
		if (position == 0) {
			// Only row 0 updates the keyword; later rows reuse whatever was captured last.
			index = item.getTypeDes();
		}
		
		String text = item.getTitle();
		// A null title leaves a recycled row's previous name texts in place.
		if (text != null) {
			if (text.contains(index)) {
				// A prefix keyword leaves nameTv1 blank and puts the text after its first
				// occurrence in nameTv3; both replaceFirst and split treat the keyword as a
				// regular expression.
				if (text.startsWith(index)) {
					holder.nameTv1.setText("");
					holder.nameTv2.setText(index);
					holder.nameTv3.setText(item.getTitle().replaceFirst(index, ""));
				}else{
					//普通匹配
					String[] ts=text.split(index);
					holder.nameTv1.setText(ts[0]);
					holder.nameTv2.setText(index);
					String dd="";
					for(int i=1;i<ts.length;i++){
						dd+=ts[i];
					}
					holder.nameTv3.setText(dd);
				}
			} else {
				holder.nameTv1.setText(text);
				holder.nameTv2.setText("");
				holder.nameTv3.setText("");
			}
		}
		holder.detailTv.setText(item.getCityName() + item.getSnippet());
		//计算距离当前位置距离
		Location lc=AppConfig.getInistance(context).getLocation("startLocation");
		// Distance needs both a stored location and a point on the item; otherwise it is cleared
		// so a recycled row drops its old value. The raw double is shown with "km" appended,
		// unrounded here.
		if(lc!=null && item.getLatLonPoint()!=null){
			double distances=AppMethod.gpsKm(lc.getLatitude(), lc.getLongitude(),item.getLatLonPoint().getLatitude(),item.getLatLonPoint().getLongitude());
			holder.distance.setText(distances+"km");
		} else {
			holder.distance.setText("");
		}
		
		return convertView;
	}

	static class ViewHolder {
		TextView nameTv1;// 名称1
		TextView nameTv2;//名称2
		TextView nameTv3;//名称3
		TextView detailTv;//地址
		TextView distance;//距离
	}

}

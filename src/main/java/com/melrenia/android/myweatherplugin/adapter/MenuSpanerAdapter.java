/*
 * Lists menu group names, one text row per group, reusing the city item layout and keeping the
 * text view in a ViewHolder in the view tag.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.MenuGroup;

import java.util.List;

public class MenuSpanerAdapter extends BaseAdapter {
	private Context context;
	private List<MenuGroup> menuGroups;
	
	public MenuSpanerAdapter(Context context, List<MenuGroup> menuGroups){
		this.context = context;
		this.menuGroups = menuGroups;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getView is never asked to read it.
		return menuGroups == null ? 0 : menuGroups.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, and getItemId returns 0 for every row, so callers have
		// to go to menuGroups for the data.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.city_item_layout, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.city_id);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		MenuGroup menuGroup = menuGroups.get(position);
		viewHolder.textView.setText(menuGroup.getName());
		return convertView;
	}
	
	class ViewHolder{
		TextView textView;
	}

}

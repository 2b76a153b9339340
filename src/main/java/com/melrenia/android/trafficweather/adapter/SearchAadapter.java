/*
 * Lists roads as single TextViews reading "code  name", built in code instead of being inflated.
 * The row whose untrimmed text equals the string last passed to setIndex is drawn blue, and every
 * other row is drawn black. setIndex refreshes the list so the highlight moves at once.
 */
package com.melrenia.android.trafficweather.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melrenia.android.core.tools.UnitChange;
import com.melrenia.android.trafficweather.domain.RoadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 高速公路筛选列表：每行显示“编号  名称”，选中的一行（setIndex）高亮。
 */
public class SearchAadapter extends BaseAdapter {

	private List<RoadInfo> list = new ArrayList<RoadInfo>();
	private Context context;
	/** 选中行的文字：编号 + 两个空格 + 名称 */
	private String index = "";

	public SearchAadapter(Context context, List<RoadInfo> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Stores the selected text and calls notifyDataSetChanged so every visible row recomputes its
	 * colour; a string that matches no row leaves every row black.
	 */
	public void setIndex(String index) {
		this.index = index;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		// A recycled view is reused only when it is a TextView, which also rules out null; a new
		// one gets 10dp padding, 15sp text and full width.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
			int padding = UnitChange.dipToPx(10, context);
			textView.setPadding(padding, padding, padding, padding);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		RoadInfo info = list.get(position);
		String text = info.getCode() + "  " + info.getName();
		textView.setText(text.trim());
		// The match uses the untrimmed text while the display is trimmed; for example, an empty
		// code with name "N" shows "N" but matches only "  N".
		if (text.equals(index)) {
			textView.setTextColor(Color.rgb(0, 166, 243));
		} else {
			textView.setTextColor(Color.BLACK);
		}
		return textView;
	}
}

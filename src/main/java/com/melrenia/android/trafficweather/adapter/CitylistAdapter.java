/*
 * Adapts a list of strings for a ListView. "常用" and any one-character string become grey section
 * headers, and all other strings become selectable white city rows. Header status decides the view
 * type, whether the row is enabled, and its padding, colours and text size. Rows are plain
 * TextViews built in code and reused through convertView.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：字母（一个字）和“常用”为分组标题，其余为城市。
 */
public class CitylistAdapter extends BaseAdapter {

	private List<String> list = new ArrayList<String>();
	private Context context;

	public CitylistAdapter(Context context, List<String> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * For example "A" is a header and "杭州" is not.
	 */
	private boolean isHeader(String text) {
		return "常用".equals(text) || text.length() == 1;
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
	public int getViewTypeCount() {
		// Two types, matching getItemViewType's 0 for headers and 1 for cities, so the list
		// recycles each kind separately.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return isHeader(list.get(position)) ? 0 : 1;
	}

	@Override
	public boolean isEnabled(int position) {
		// Header rows cannot be clicked or selected.
		return !isHeader(list.get(position));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		String text = list.get(position);
		boolean header = isHeader(text);
		TextView textView;
		// All styling below is set again on each call, so a reused view never keeps another row's
		// look.
		if (convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else {
			textView = new TextView(context);
			textView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT));
		}
		// Headers get 4 dp top, bottom and right padding, cities 12 dp; the left padding is always
		// 12 dp, so the text of both kinds lines up.
		int padding = UnitChange.dipToPx(header ? 4 : 12, context);
		textView.setPadding(UnitChange.dipToPx(12, context), padding, padding, padding);
		if (header) {
			textView.setBackgroundColor(Color.rgb(230, 230, 230));
			textView.setTextColor(Color.DKGRAY);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
		} else {
			textView.setBackgroundColor(Color.WHITE);
			textView.setTextColor(Color.BLACK);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		}
		textView.setText(text);
		return textView;
	}
}

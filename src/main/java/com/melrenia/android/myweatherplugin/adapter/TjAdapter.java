/*
 * Lists alarm groups in a RecyclerView, one row per inner list. setdata replaces the whole list
 * and refreshes the view. Rows are built in code from a weighted name TextView and a right-aligned
 * count TextView, and binding takes the category from the group's first alarm and the count from
 * the group's size.
 */
package com.melrenia.android.myweatherplugin.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrenia.android.myweatherplugin.domain.AlarmInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警统计列表：每行一类预警（同一类的预警放在一组），显示类别和条数。
 */
public class TjAdapter extends RecyclerView.Adapter<TjAdapter.ViewHolder> {

	/**
	 * Never null, because setdata swaps null for an empty list. The caller's list is held by
	 * reference, so later changes to it show only after the adapter is notified again.
	 */
	private List<List<AlarmInfo>> data = new ArrayList<List<AlarmInfo>>();

	public void setdata(List<List<AlarmInfo>> data) {
		this.data = data == null ? new ArrayList<List<AlarmInfo>>() : data;
		notifyDataSetChanged();
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LinearLayout row = new LinearLayout(parent.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
				RecyclerView.LayoutParams.WRAP_CONTENT));
		// 12 dp converted to pixels for this screen, e.g. 24 px at density 2.0, and applied on all
		// four sides.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
				parent.getResources().getDisplayMetrics());
		row.setPadding(padding, padding, padding, padding);
		TextView name = new TextView(parent.getContext());
		name.setTextColor(Color.BLACK);
		name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		// Width 0 with weight 1 lets the name take all the space the count leaves free.
		row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView count = new TextView(parent.getContext());
		count.setTextColor(Color.BLACK);
		count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		count.setGravity(Gravity.RIGHT);
		row.addView(count, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return new ViewHolder(row, name, count);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// Each group must hold at least one alarm, because the category is read from its first
		// element.
		List<AlarmInfo> group = data.get(position);
		String ch = group.get(0).getCh();
		// 分组用的类别是 ch 去掉前两个字
		holder.name.setText(ch != null && ch.length() > 2 ? ch.substring(2) : ch);
		// The count is the group size, e.g. a group of 3 alarms shows "3条".
		holder.count.setText(group.size() + "条");
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	/**
	 * Keeps both TextViews so binding needs no view lookups.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView name;
		TextView count;

		ViewHolder(LinearLayout itemView, TextView name, TextView count) {
			super(itemView);
			this.name = name;
			this.count = count;
		}
	}
}

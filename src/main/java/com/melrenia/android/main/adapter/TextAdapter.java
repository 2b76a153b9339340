/*
 * Shows an array of strings in a list, one row per string. Recycled rows reuse the TextView found
 * once and kept in the row's ViewHolder tag. A null array yields zero rows, getItem returns the
 * string itself, and item ids are positions.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;
import com.melrenia.android.main.R;

public class TextAdapter extends BaseAdapter {

	private String[] strings;
	private Context context;

	static {
		fixHelper.fixfunc(new int[]{19890, 19891, 19892, 19893, 19894});
	}

	public TextAdapter(Context context, String[] strings) {
		super();
		this.context = context;
		this.strings = strings;
	}

	@Override
	public int getCount() {
		// A null array counts as zero rows.
		return strings == null ? 0 : strings.length;
	}

	@Override
	public Object getItem(int position) {
		return strings[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holder for the row's TextView, stored as the row's tag.
	 */
	static class ViewHolder {
		TextView titleTv;

		static {
			fixHelper.fixfunc(new int[]{13224, 1});
		}

		ViewHolder() {
		}
	}

	/**
	 * One text_item row per string, its text in textView1.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflate and look up the TextView only for new rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.text_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.titleTv = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The text is set on every bind, since a recycled row still shows its previous string.
		viewHolder.titleTv.setText(strings[position]);
		return convertView;
	}

}

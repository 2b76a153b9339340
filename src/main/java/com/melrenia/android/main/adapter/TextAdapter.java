package com.melrenia.android.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ali.fixHelper;

/**
 * Adapter over a plain String array held by reference. Changes to the array appear only after
 * notifying the adapter.
 */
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
	public native int getCount() ;

	@Override
	public native Object getItem(int position) ;

	@Override
	public native long getItemId(int position) ;

	static class ViewHolder {
		TextView titleTv;

		static {
			fixHelper.fixfunc(new int[]{13224, 1});
		}

		ViewHolder() {
		}
	}

	@Override
	public native View getView(int position, View convertView, ViewGroup parent) ;

}

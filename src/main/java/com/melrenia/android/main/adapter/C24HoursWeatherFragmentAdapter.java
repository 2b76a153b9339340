/*
 * A pager adapter with one page per ForcastTableData entry. Each page is a C24HoursFragment built
 * from that entry plus the location, the context and one BitmapUtils shared by all pages.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.melrenia.android.main.domain.ForcastTableData;
import com.melrenia.android.main.fragment.C24HoursFragment;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class C24HoursWeatherFragmentAdapter extends FragmentStatePagerAdapter {
	private List<ForcastTableData> forcastDatas;
	private Context context;
	private Location location;
	private BitmapUtils bitmapUtils;

	public C24HoursWeatherFragmentAdapter(FragmentManager fm,
			Location location, List<ForcastTableData> forcastDatas,
			Context context) {
		super(fm);
		this.location = location;
		this.forcastDatas = forcastDatas;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public Fragment getItem(int position) {
		// A fresh fragment is made on each call. The state pager adapter calls getItem only when a
		// page has no live fragment, so pages destroyed off screen are rebuilt here.
		Fragment fragment = null;
		ForcastTableData forcastData = forcastDatas.get(position);
		fragment = new C24HoursFragment(forcastData, location, context, bitmapUtils);
		return fragment;
	}

	@Override
	public int getCount() {
		return forcastDatas.size();
	}

}

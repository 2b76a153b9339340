/*
 * A pager adapter with one Day7WeatherFragment per daily forecast. Each fragment is built on first
 * request and kept in a SparseArray keyed by position, so a position returns the same instance on
 * every getItem call. All fragments share one BitmapUtils created with the adapter.
 */
package com.melrenia.android.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.util.SparseArray;

import com.melrenia.android.main.domain.forecast15Info;
import com.melrenia.android.main.fragment.Day7WeatherFragment;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Day7WeatherFragmentAdapter extends FragmentStatePagerAdapter {

	private List<forecast15Info> forcastDatas;
	private Context context;
	private BitmapUtils bitmapUtils;
	private final SparseArray<Day7WeatherFragment> frags = new SparseArray<Day7WeatherFragment>();

	public Day7WeatherFragmentAdapter(FragmentManager fm,
			List<forecast15Info> forcastDatas, Context context) {
		super(fm);
		this.forcastDatas = forcastDatas;
		this.context = context;
		bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public Fragment getItem(int position) {
		Log.e("FragementTest", position+"创建了");
		// The cache is never cleared, so if forcastDatas changes, a position that already has a
		// fragment keeps the entry it was built from.
		Day7WeatherFragment fragment = frags.get(position);

		if (fragment == null) {
			forecast15Info forcastData = forcastDatas.get(position);
			fragment = new Day7WeatherFragment(context, forcastData, bitmapUtils);
			frags.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return forcastDatas.size();
	}

}

/*
 * Item click listener that keeps a CitySearchListener in outer and a raw List of cities;
 * onItemClick is native, and the class passes a fixed integer array to fixHelper.fixfunc when it
 * loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener
{
	CitySearchListener outer;
	private List cities;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{8973, 8974});
	}
	
	CityItemClickListener(CitySearchListener outer,List cities)
	{
		this.cities = cities;
		this.outer = outer;
	}

	@Override
	public native void onItemClick(AdapterView<?> parent, View view,
			int position, long id);
}

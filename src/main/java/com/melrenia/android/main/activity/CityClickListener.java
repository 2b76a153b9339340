/*
 * Item click listener that keeps an AddAttentionActivity and a raw List of cities given at
 * construction; onItemClick is native, and the class passes a fixed integer array to
 * fixHelper.fixfunc when it loads.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import java.util.List;

class CityClickListener implements AdapterView.OnItemClickListener
{
	AddAttentionActivity activity;
	private List cities;

	// 注册本地方法的实现
	static {
		fixHelper.fixfunc(new int[]{4153, 4154});
	}
	
	CityClickListener(AddAttentionActivity activity,List cities)
	{
		this.cities = cities;
		this.activity = activity;
	}

	@Override
	public native void onItemClick(AdapterView<?> parent, View view,
			int position, long id);
}

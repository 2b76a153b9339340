/*
 * Item-click listener for an AdapterView that keeps the CityListActivity given to its constructor
 * in this$0; onItemClick itself is declared native.
 */
package com.melrenia.android.main.activity;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

class CityListActivity$1 implements AdapterView.OnItemClickListener {
	CityListActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 25165, 25166 });
	}

	CityListActivity$1(CityListActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void onItemClick(AdapterView<?> parent,
			View view, int position, long id);
}

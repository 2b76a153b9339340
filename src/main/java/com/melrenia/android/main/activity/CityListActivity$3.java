/*
 * Click listener that keeps the CityListActivity passed to its constructor in this$0; its onClick
 * is declared native.
 */
package com.melrenia.android.main.activity;

import android.view.View;

import com.ali.fixHelper;

class CityListActivity$3 implements View.OnClickListener {
	CityListActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 25296, 25297 });
	}

	CityListActivity$3(CityListActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void onClick(View view);
}

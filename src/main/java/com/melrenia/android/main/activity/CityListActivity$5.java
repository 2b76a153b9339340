/*
 * Remove listener for a DragSortListView; remove(which) is declared native, and this$0 keeps the
 * CityListActivity passed to the constructor.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.drag.DragSortListView;

class CityListActivity$5 implements DragSortListView.RemoveListener {
	CityListActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 24845, 24846 });
	}

	CityListActivity$5(CityListActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void remove(int which);
}

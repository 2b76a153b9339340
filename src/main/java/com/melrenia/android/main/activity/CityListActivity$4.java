/*
 * Drop listener for a DragSortListView whose drop receives the from and to indices and is declared
 * native; this$0 holds the owning CityListActivity.
 */
package com.melrenia.android.main.activity;

import com.ali.fixHelper;
import com.melrenia.android.core.drag.DragSortListView;

class CityListActivity$4 implements DragSortListView.DropListener {
	CityListActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 25233, 25234 });
	}

	CityListActivity$4(CityListActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void drop(int from, int to);
}

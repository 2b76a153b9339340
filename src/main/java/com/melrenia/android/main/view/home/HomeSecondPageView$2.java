/*
 * Item-click listener for an AdapterView that keeps its HomeSecondPageView and the forcastDatas
 * list given at construction; onItemClick is native, and these two fields are the only Java-side
 * state it has.
 */
package com.melrenia.android.main.view.home;

import android.view.View;
import android.widget.AdapterView;

import com.ali.fixHelper;

import java.util.List;

class HomeSecondPageView$2 implements AdapterView.OnItemClickListener {
	HomeSecondPageView this$0;
	private List val$forcastDatas;

	static {
		fixHelper.fixfunc(new int[]{13572, 13573});
	}

	HomeSecondPageView$2(HomeSecondPageView parent, List forcastDatas) {
		this.this$0 = parent;
		this.val$forcastDatas = forcastDatas;
	}

	@Override
	public native void onItemClick(AdapterView<?> parent, View view,
			int position, long id);
}

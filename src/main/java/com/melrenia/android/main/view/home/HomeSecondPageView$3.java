/*
 * Click listener bound to a HomeSecondPageView, the forcastDatas list and one fixed position, so
 * each instance stands for a single entry; onClick is native and these three fields are the state
 * it is given.
 */
package com.melrenia.android.main.view.home;

import android.view.View;

import com.ali.fixHelper;

import java.util.List;

class HomeSecondPageView$3 implements View.OnClickListener {
	HomeSecondPageView this$0;
	private List val$forcastDatas;
	private int val$position;

	static {
		fixHelper.fixfunc(new int[]{13208, 13209});
	}

	HomeSecondPageView$3(HomeSecondPageView parent, List forcastDatas, int position) {
		this.this$0 = parent;
		this.val$forcastDatas = forcastDatas;
		this.val$position = position;
	}

	@Override
	public native void onClick(View view);
}

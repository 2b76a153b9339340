package com.melrenia.android.main.activity;

import android.support.v4.view.ViewPager;

import com.ali.fixHelper;

class HelpActivity$1 implements ViewPager.OnPageChangeListener {
	HelpActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 17869, 17870, 17871, 17872 });
	}

	HelpActivity$1(HelpActivity activity) {
		this.this$0 = activity;
	}

	/**
	 * state is one of ViewPager's SCROLL_STATE constants, and onPageSelected gets the new page
	 * index.
	 */
	@Override
	public native void onPageScrollStateChanged(int state);

	@Override
	public native void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels);

	@Override
	public native void onPageSelected(int page);
}

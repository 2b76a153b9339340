package com.melrenia.android.main.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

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
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	/**
	 * The page indicator follows the page. The last page is transparent, so reaching it ends the
	 * guide and shows the screen underneath.
	 */
	@Override
	public void onPageSelected(int page) {
		if (this$0.radioGroup != null && page < this$0.radioGroup.getChildCount()) {
			((RadioButton) this$0.radioGroup.getChildAt(page)).setChecked(true);
		}
		if (page == this$0.giViewPager.getAdapter().getCount() - 1) {
			this$0.finish();
		}
	}
}

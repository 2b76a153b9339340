package com.melrenia.android.main.activity;

import com.ali.fixHelper;

/**
 * Runnable bound to one FeedBackActivity through this$0.
 */
class FeedBackActivity$1 implements Runnable {
	FeedBackActivity this$0;

	// 注册本类的 native 方法
	static {
		fixHelper.fixfunc(new int[] { 8694, 8695 });
	}

	FeedBackActivity$1(FeedBackActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public native void run();
}

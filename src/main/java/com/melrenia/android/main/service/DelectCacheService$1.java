package com.melrenia.android.main.service;

import com.ali.fixHelper;

/**
 * Call start(), not run(), or the work runs on the calling thread.
 */
class DelectCacheService$1 extends Thread {
	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{557, 558});
	}

	public native void run();
	DelectCacheService service;

	DelectCacheService$1(DelectCacheService service) {
		this.service = service;
	}
}

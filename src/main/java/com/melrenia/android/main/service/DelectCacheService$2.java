package com.melrenia.android.main.service;

import com.ali.fixHelper;
import com.melrenia.android.main.domain.AppError;

/**
 * Carries one AppError along with the service; the constructor sets both fields, including the one
 * declared below.
 */
class DelectCacheService$2 extends Thread {
	static {
		// 由 fixHelper 绑定 native 方法
		fixHelper.fixfunc(new int[]{2363, 2364});
	}

	public native void run();
	private AppError appError;

	DelectCacheService$2(DelectCacheService paramDelectCacheService, AppError paramAppError) {
		this.service = paramDelectCacheService;
		this.appError = paramAppError;
	}

	DelectCacheService service;
}

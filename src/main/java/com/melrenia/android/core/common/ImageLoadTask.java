/*
 * Runnable that keeps one image URL together with the AsyncImageLoader and a Handler; its run
 * method is declared native, so its body is not in Java.
 */
package com.melrenia.android.core.common;

import android.os.Handler;

import com.ali.fixHelper;

/**
 * Runnable：http加载图片的异步线程
 */
class ImageLoadTask implements Runnable {
	private Handler handler;
	private String imageUrl;
	AsyncImageLoader loader;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{3779, 3780});
	}

	ImageLoadTask(AsyncImageLoader loader, String imageUrl, Handler handler) {
		this.loader = loader;
		this.imageUrl = imageUrl;
		this.handler = handler;
	}

	@Override
	public native void run();
}

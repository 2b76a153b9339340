/*
 * Handler tied to one image URL that keeps the AsyncImageLoader and its ImageCallback for that
 * URL; handleMessage is declared native, so its message handling is not written in Java.
 */
package com.melrenia.android.core.common;

import android.os.Handler;
import android.os.Message;

import com.ali.fixHelper;

/**
 * Handler:加载图片后的更新UI
 */
class ImageLoadHandler extends Handler {
	private AsyncImageLoader.ImageCallback imageCallback;
	private String imageUrl;
	AsyncImageLoader loader;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{3684, 3685});
	}


	ImageLoadHandler(AsyncImageLoader loader,AsyncImageLoader.ImageCallback imageCallback,
			String imageUrl) {
		this.loader = loader;
		this.imageCallback = imageCallback;
		this.imageUrl = imageUrl;
	}

	@Override
	public native void handleMessage(Message message);
}

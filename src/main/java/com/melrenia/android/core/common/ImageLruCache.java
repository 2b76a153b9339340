/*
 * LruCache of string-keyed bitmaps created with a maxSize and a reference to AsyncImageLoader;
 * sizeOf is native, and its weighing of entries decides what unit maxSize is counted in.
 */
package com.melrenia.android.core.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;

@SuppressLint("NewApi")
class ImageLruCache extends LruCache<String, Bitmap> {
	AsyncImageLoader loader;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{17304, 17305, 17306});
	}

	
	ImageLruCache(AsyncImageLoader loader,int maxSize) {
		super(maxSize);
		this.loader=loader;
		
	}


	@Override
	protected native int sizeOf(String key, Bitmap bitmap);
	
}

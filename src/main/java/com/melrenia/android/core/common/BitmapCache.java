package com.melrenia.android.core.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader cache keyed by URL. Lookups and stores are native, and memClass and cacheSize
 * start at zero.
 */
public class BitmapCache implements ImageLoader.ImageCache {

	private LruCache<String, Bitmap> mCache;
	int memClass;
	int cacheSize ;

	static {
		fixHelper.fixfunc(new int[]{13041, 13042, 13043});
	}

	public BitmapCache() {
	}
	@Override
	public native  Bitmap getBitmap(String url);
	@Override
	public native  void putBitmap(String url, Bitmap bitmap);
}

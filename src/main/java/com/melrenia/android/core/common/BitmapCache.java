package com.melrenia.android.core.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley ImageLoader cache keyed by URL, in memory. memClass and cacheSize start at zero and are
 * set on first use.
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
	public  Bitmap getBitmap(String url) {
		return cache().get(url);
	}
	@Override
	public  void putBitmap(String url, Bitmap bitmap) {
		cache().put(url, bitmap);
	}

	/** Made on first use: an eighth of the heap, weighed in bytes. */
	private LruCache<String, Bitmap> cache() {
		if (mCache == null) {
			memClass = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
			cacheSize = 1024 * 1024 * memClass / 8;
			mCache = new BitmapLruCache(this, cacheSize);
		}
		return mCache;
	}
}

/*
 * LRU cache of string-keyed bitmaps whose capacity AssetBitmapCache gives in bytes, because sizeOf
 * weighs each entry by its pixel bytes rather than counting entries.
 */
package com.melrenia.android.core.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;

class AssetBitmapLruCache extends LruCache<String, Bitmap> {

	AssetBitmapCache cache;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{21639, 21640, 21641});
	}

	AssetBitmapLruCache(AssetBitmapCache cache, int maxSize) {
		super(maxSize);
		this.cache = cache;
	}

	/** Bytes of the bitmap's pixels. */
	@Override
	protected int sizeOf(String key, Bitmap bitmap) {
		// Pixel bytes are row bytes times rows, so a 100×50 ARGB_8888 bitmap (400 bytes per row)
		// weighs 400 × 50 = 20000 against maxSize.
		return bitmap.getRowBytes() * bitmap.getHeight();
	}
}

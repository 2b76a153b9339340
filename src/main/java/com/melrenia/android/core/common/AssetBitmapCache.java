package com.melrenia.android.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;

/**
 * Volley's ImageLoader asks getBitmap first and loads the image only on a null result. It hands
 * decoded images to putBitmap.
 */
public class AssetBitmapCache implements ImageLoader.ImageCache {

	int memClass;
	int cacheSize;
	private LruCache<String, Bitmap> mCache;
	private Context context;

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{5487, 5488, 5489, 5490});
	}

	public AssetBitmapCache(Context context) {
		this.context = context;
	}
	
	

	@Override
	public native Bitmap getBitmap(String name);

	@Override
	public native void putBitmap(String name, Bitmap bitmap);
	
	
	
	public native boolean saveBitmap2file(Bitmap bitmap,String name);
}

/*
 * Initializes the request queue first and then the image cache manager, configured with a
 * 52,428,800-byte (50 MB) disk cache named volley_cache, PNG compression at quality 100 and
 * CacheType.BOTH.
 */
package com.melrenia.android.core.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.melrenia.android.core.images.ImageCacheManager;
import com.melrenia.android.core.images.RequestManager;

public class InitLoader {
	
	private static int DISK_IMAGECACHE_SIZE = 1024*1024*50;
	private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
	/**
	 * PNG is lossless, so this quality value does not change the encoded image.
	 */
	private static int DISK_IMAGECACHE_QUALITY = 100; 
	
	public static void init(Context context){
		// 初始化请求队列
		RequestManager.init(context);
		createImageCache(context);
	}
	
	private static void createImageCache(Context context) {
		ImageCacheManager.getInstance().init(context,
                "volley_cache",
                DISK_IMAGECACHE_SIZE, DISK_IMAGECACHE_COMPRESS_FORMAT,
                DISK_IMAGECACHE_QUALITY,ImageCacheManager.CacheType.BOTH);
    }

}

/*
 * Loads bitmaps by URL and keeps decoded ones in a memory LRU cache limited to one eighth of the
 * heap. On a cache miss, a two-thread pool decodes the file at the local path derived from the
 * URL, downloading it to that path first if it is absent or empty. The pool caches each successful
 * result and posts it through a Handler created on the calling thread to the caller's
 * ImageCallback. For that reason loadDrawable must run on a thread that has a Looper. The keys
 * list records cached URLs so that clearBitmap can recycle their bitmaps.
 */
package com.melrenia.android.core.common;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.melrenia.android.core.tools.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncImageLoader {

	private LruCache<String, Bitmap> mMemoryCache;

	/**
	 * memClass is the max heap in KiB, and the cache gets one eighth of it. For example, a 64 MiB
	 * heap gives memClass 65536 and cacheSize 8388608 bytes.
	 */
	final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);
	final int cacheSize = memClass / 8 * 1024;
	/**
	 * Two worker threads run the downloads and decoding; further requests wait in the pool's
	 * queue.
	 */
	ExecutorService pool = Executors.newFixedThreadPool(2);
	int reflectionGap = 7;

	/**
	 * Keys are only appended, so the list can name entries the LRU has already evicted;
	 * clearBitmap skips those because their lookup returns null.
	 */
	private List<String> keys = new ArrayList<String>();

	public AsyncImageLoader() {
		try {
			mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {

				/**
				 * Measure item size in bytes rather than units which is more
				 * practical for a bitmap cache
				 */
				@SuppressLint("NewApi")
				@Override
				protected int sizeOf(String key, Bitmap bitmap) {
					// Before API 12 the size is rowBytes times height, so a 100x100 ARGB_8888
					// bitmap counts 400*100 = 40000 bytes.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR1) {
						return bitmap.getRowBytes() * bitmap.getHeight();
					} else {
						return bitmap.getByteCount();
					}
				}
			};
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public synchronized void addBitmapToMemoryCache(String key, Bitmap bitmap) {
		// Only the first bitmap for a key is stored, and later puts for the same key are ignored;
		// the method is synchronized with clearBitmap.
		if (getBitmapFromMemCache(key) == null) {
			keys.add(key);
			mMemoryCache.put(key, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String key) {
		return (Bitmap) mMemoryCache.get(key);
	}

	/**
	 * 清除所有Bitmap
	 */
	public synchronized void clearBitmap() {
		if (keys != null) {
			for (String key : keys) {
				Bitmap bmp = getBitmapFromMemCache(key);
				Log.w("cleanBitmap", key);
				// Recycling frees pixel memory right away, before the cache is emptied; callers
				// must stop drawing any bitmap they got from this loader.
				if (bmp != null && !bmp.isRecycled())
					bmp.recycle();
			}
			mMemoryCache.evictAll();

			System.gc();
		}
	}

	private boolean addPhotoFrame = false;

	public boolean isAddPhotoFrame() {
		return addPhotoFrame;
	}

	public void setAddPhotoFrame(boolean addPhotoFrame) {
		this.addPhotoFrame = addPhotoFrame;
	}

	/**
	 * Returns the cached bitmap or null and never starts a load.
	 */
	public Bitmap loadDrawableCache(final String imageUrl) {
		if (imageUrl == null)
			return null;
		if (getBitmapFromMemCache(imageUrl) != null) {
			if (getBitmapFromMemCache(imageUrl) != null) {
				Bitmap drawable = getBitmapFromMemCache(imageUrl);
				if (drawable != null) {
					Log.w("缓存的bitmap", imageUrl);
					return drawable;
				}
			}
		}
		return null;
	}

	public Bitmap loadDrawable(final String imageUrl,
			final ImageCallback imageCallback) {
		// A cache hit returns the bitmap directly and fires no callback.
		if (getBitmapFromMemCache(imageUrl) != null) {
			Bitmap drawable = getBitmapFromMemCache(imageUrl);
			if (drawable != null) {
				Log.w("缓存的bitmap", imageUrl);
				return drawable;
			}
		}

		// The Handler binds to the calling thread's Looper, so imageLoaded runs on that thread
		// rather than on a pool thread.
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message message) {
				imageCallback.imageLoaded((Bitmap) message.obj, imageUrl);
			}
		};

		pool.submit(new Runnable() {
			@Override
			public void run() {
				Bitmap drawable = loadImageFromUrl(imageUrl);

				// A failed load sends nothing, so the caller's callback is never invoked for that
				// URL.
				if (drawable != null) {
					addBitmapToMemoryCache(imageUrl, drawable);
					Message message = handler.obtainMessage(0, drawable);
					handler.sendMessage(message);
				}
			}
		});
		// Null here means the bitmap will arrive through imageCallback if loading succeeds.
		return null;
	}

	private Bitmap loadImageFromUrl(String url) {

		Bitmap bitmap = null;
		try {
			File exitFile = new File(BasePathManager.getLocalPathByUrl(url));
			// A zero-length local file counts as absent and triggers a fresh download to the same
			// path.
			if (exitFile.exists() && exitFile.isFile() && exitFile.length() > 0) {
				Log.w("exit", "true");
				bitmap = BitmapFactory.decodeFile(exitFile.getPath());
			} else {
				// not cached locally yet: download it first
				FileUtil.downloadForCache(url,
						BasePathManager.getLocalPathByUrl(url));
				if (exitFile.exists() && exitFile.isFile()) {
					bitmap = FileUtil.getBitmap(exitFile.getPath());
					Log.w("exit", "download true");
				} else {
					Log.w("exit", "download false");
				}
			}
		} catch (Exception e) {
			// Errors are swallowed and yield a null bitmap, which the pool task treats as a failed
			// load.
			e.printStackTrace();
		}
		return bitmap;
	}

	public interface ImageCallback {
		public void imageLoaded(Bitmap imageDrawable, String imageUrl);
	}

	/**
	 * 原样返回图像，不做处理
	 * 
	 * @param bitmap
	 * @return
	 */
	private Bitmap ProcessBitmap(Bitmap bitmap) {
		return bitmap;
	}

}

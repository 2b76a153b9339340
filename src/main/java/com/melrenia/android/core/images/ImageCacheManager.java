package com.melrenia.android.core.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * The app's image cache for Volley: in memory (an eighth of the heap), on disk (DiskLruCache in the
 * app's cache folder), or both, memory first. init builds it once, with the ImageLoader on
 * RequestManager's queue.
 */
public class ImageCacheManager {

	private static final String TAG = "ImageCacheManager";

	/** Where images are kept. */
	public enum CacheType {
		DISK, MEMORY, BOTH
	}

	private static ImageCacheManager mInstance;

	private ImageCache mImageCache;
	private ImageLoader mImageLoader;

	public static synchronized ImageCacheManager getInstance() {
		if (mInstance == null) {
			mInstance = new ImageCacheManager();
		}
		return mInstance;
	}

	public ImageLoader getImageLoader() {
		return mImageLoader;
	}

	/**
	 * @param uniqueName     folder name of the disk cache under the app's cache folder
	 * @param cacheSize      bytes of disk for the disk cache
	 * @param compressFormat format of the images written to disk
	 * @param quality        compression quality (PNG ignores it)
	 * @param type           memory, disk or both
	 */
	public void init(Context context, String uniqueName, int cacheSize, Bitmap.CompressFormat compressFormat,
			int quality, CacheType type) {
		MemoryCache memory = type == CacheType.DISK ? null : new MemoryCache();
		DiskCache disk = null;
		if (type != CacheType.MEMORY) {
			try {
				disk = new DiskCache(DiskLruCache.open(new File(context.getCacheDir(), uniqueName), cacheSize),
						compressFormat, quality);
			} catch (IOException e) {
				Log.e(TAG, "no disk cache: " + e.getMessage());
			}
		}
		mImageCache = new TwoLevelCache(memory, disk);
		mImageLoader = new ImageLoader(RequestManager.getRequestQueue(), mImageCache);
	}

	/** Bitmaps in memory, weighed in bytes, up to an eighth of the heap. */
	private static class MemoryCache extends LruCache<String, Bitmap> {
		MemoryCache() {
			super((int) (Runtime.getRuntime().maxMemory() / 8));
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}
	}

	/** Bitmaps on disk, one file per key digest. */
	private static class DiskCache {
		private final DiskLruCache cache;
		private final Bitmap.CompressFormat format;
		private final int quality;

		DiskCache(DiskLruCache cache, Bitmap.CompressFormat format, int quality) {
			this.cache = cache;
			this.format = format;
			this.quality = quality;
		}

		Bitmap get(String key) {
			try {
				InputStream in = cache.get(digest(key));
				if (in == null) {
					return null;
				}
				try {
					return BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
			} catch (IOException e) {
				return null;
			}
		}

		void put(String key, Bitmap bitmap) {
			DiskLruCache.Editor editor = cache.edit(digest(key));
			try {
				OutputStream out = editor.newOutputStream();
				boolean written;
				try {
					written = bitmap.compress(format, quality, out);
				} finally {
					out.close();
				}
				if (written) {
					editor.commit();
				} else {
					editor.abort();
				}
			} catch (IOException e) {
				editor.abort();
				Log.e(TAG, "disk cache write: " + e.getMessage());
			}
		}

		private static String digest(String key) {
			try {
				byte[] d = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
				StringBuilder sb = new StringBuilder();
				for (byte b : d) {
					sb.append(String.format("%02x", b & 0xff));
				}
				return sb.toString();
			} catch (Exception e) {
				return String.valueOf(key.hashCode());
			}
		}
	}

	/** Memory first, then disk; a disk hit is kept in memory too. Either level may be absent. */
	private static class TwoLevelCache implements ImageCache {
		private final MemoryCache memory;
		private final DiskCache disk;

		TwoLevelCache(MemoryCache memory, DiskCache disk) {
			this.memory = memory;
			this.disk = disk;
		}

		@Override
		public Bitmap getBitmap(String url) {
			Bitmap bitmap = memory == null ? null : memory.get(url);
			if (bitmap == null && disk != null) {
				bitmap = disk.get(url);
				if (bitmap != null && memory != null) {
					memory.put(url, bitmap);
				}
			}
			return bitmap;
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			if (memory != null) {
				memory.put(url, bitmap);
			}
			if (disk != null) {
				disk.put(url, bitmap);
			}
		}
	}
}

/*
 * Two-level image cache for Volley's ImageLoader. It pairs an in-memory LruCache keyed by url with
 * files on disk, whose paths PathManager.getLocalPathByUrl derives from the same url. Lookups try
 * memory first and then decode the disk file. Stores go into memory at once, and when no file
 * exists yet the bitmap is also written to disk as PNG on one background thread, so file writes
 * run one at a time.
 */
package com.melrenia.android.i_forecast.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.tools.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bitmap 缓存
 */
public class DiskBitmapCache implements ImageLoader.ImageCache {

	// 内存缓存
	final int memClass = (int) (Runtime.getRuntime().maxMemory());
	/**
	 * The budget is one eighth of the heap limit in bytes, so a 256 MB limit gives 32 MB. sizeOf
	 * below charges each bitmap's row bytes times its height against it.
	 */
	final int cacheSize = memClass / 8;
	private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(
			cacheSize) {
		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			return bitmap.getRowBytes() * bitmap.getHeight();
		}

	};
	// 单线程用于保存文件
	private ExecutorService executorService = Executors.newSingleThreadExecutor();

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = mCache.get(url);
		if (bitmap != null) {
			AppMothod.Log(getClass(), "lurcache缓存");
			return bitmap;
		} else {
			// A disk hit is decoded and returned but not put into mCache, so every later call for
			// that url reads the file again until the url is stored in memory.
			String path = PathManager.getLocalPathByUrl(url);
			File file = new File(path);
			if (file.exists()) {
				AppMothod.Log(getClass(), "文件缓存");
				bitmap = FileUtil.getBitmap(path);
			}
		}
		return bitmap;

	}

	@Override
	public void putBitmap(final String url, final Bitmap bitmap) {
		String path = PathManager.getLocalPathByUrl(url);
		File file = new File(path);
		// Only a url that has no file yet is written. saveBitmap2file also returns early if the
		// file appears before the task runs.
		if (!file.exists()) {

			executorService.submit(new Runnable() {

				@Override
				public void run() {
					saveBitmap2file(bitmap, PathManager.getLocalPathByUrl(url));
					mCache.put(url, bitmap);
				}

			});
		}
		mCache.put(url, bitmap);
	}

	/**
	 * @param bitmap
	 * @param filepath
	 *            例如: /sdcard/2.png
	 */
	public boolean saveBitmap2file(Bitmap bitmap, String filepath) {

		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;

		int quality = 100;
		FileOutputStream stream = null;
		try {
			File file = new File(filepath);
			if (file.exists()) {
				return true;
			}
			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}
			file.createNewFile();
			stream = new FileOutputStream(filepath);

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (stream == null) {
			return false;
		}
		boolean result = bitmap.compress(format, quality, stream);
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;

	}

}

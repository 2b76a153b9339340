/*
 * Serves as Volley's image cache, with two tiers: an in-memory LRU of bitmaps and PNG files on
 * disk. Local paths come from PathManager.getLocalPathByUrl. Reads check memory first and then the
 * file. Writes go into memory at once, and a single background thread writes any file that does
 * not exist yet.
 */
package com.melrenia.android.myweatherplugin.common;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.tools.FileUtil;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DiskBitmapCache implements ImageLoader.ImageCache {

	final int memClass = (int) Runtime.getRuntime().maxMemory();
	/**
	 * The cache budget is one eighth of the max heap in bytes; for example, a 256 MB heap gives a
	 * 32 MB LRU.
	 */
	final int cacheSize = memClass / 8;
	private LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(cacheSize) {
		protected int sizeOf(String key, Bitmap value) {
			// Sizes are measured in bytes to match the budget; a 100x100 ARGB_8888 bitmap counts
			// 400 * 100 = 40000.
			return value.getRowBytes() * value.getHeight();
		}
	};
	/**
	 * A single thread writes files one at a time, so no two saves run at once.
	 */
	private ExecutorService executorService = Executors.newSingleThreadExecutor();

	@Override
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = mCache.get(url);
		if (bitmap != null) {
			AppMothod.Log(getClass(), "lurcache缓存");
		} else {
			String path = PathManager.getLocalPathByUrl(url);
			// A bitmap loaded from disk is returned but not added to the memory cache.
			if (new File(path).exists()) {
				AppMothod.Log(getClass(), "文件缓存");
				bitmap = FileUtil.getBitmap(path);
			}
		}
		return bitmap;
	}

	@Override
	public void putBitmap(final String url, final Bitmap bitmap) {
		String localPath = PathManager.getLocalPathByUrl(url);
		// Only URLs with no file on disk get a background save; existing files are never rewritten
		// here.
		if (!new File(localPath).exists()) {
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
	 * Returns true at once if the file already exists, false if the file or stream can't be
	 * opened, and otherwise the result of compress. PNG is lossless, so the quality of 100 does
	 * not affect the output. Parent directories are created when missing.
	 */
	public boolean saveBitmap2file(Bitmap bitmap, String path) {
		Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
		FileOutputStream stream = null;
		try {
			File file = new File(path);
			if (file.exists()) {
				return true;
			}
			if (!file.getParentFile().exists())
				file.getParentFile().mkdirs();
			file.createNewFile();
			stream = new FileOutputStream(path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (stream == null) {
			return false;
		}
		try {
			return bitmap.compress(format, 100, stream);
		} finally {
			IOUtils.closeQuietly(stream);
		}
	}

}

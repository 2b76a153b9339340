package com.melrenia.android.core.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.util.LruCache;

import com.ali.fixHelper;
import com.android.volley.toolbox.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Volley's ImageLoader asks getBitmap first and loads the image only on a null result. It hands
 * decoded images to putBitmap.
 */
public class AssetBitmapCache implements ImageLoader.ImageCache {

	int memClass;
	int cacheSize;
	private LruCache<String, Bitmap> mCache;
	private Context context;

	/** Cache sub-folder of the bitmaps putBitmap saves. */
	private static final String SAVE_DIR = "asset_images";

	// 方法实现由 fixHelper 在运行时绑定
	static {
		fixHelper.fixfunc(new int[]{5487, 5488, 5489, 5490});
	}

	public AssetBitmapCache(Context context) {
		this.context = context;
	}
	
	

	/**
	 * The bitmap in memory, else the one bundled in the app's assets under the image's name, else
	 * the one saved by putBitmap; null sends Volley to the network. name is Volley's cache key
	 * ("#W..#H..#S.." and the url or image name).
	 */
	@Override
	public Bitmap getBitmap(String name) {
		Bitmap bitmap = cache().get(name);
		if (bitmap != null) {
			return bitmap;
		}
		String file = fileName(name);
		InputStream in = null;
		try {
			in = context.getAssets().open(file);
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			bitmap = null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		if (bitmap == null) {
			File saved = new File(context.getCacheDir(), SAVE_DIR + File.separator + savedName(name));
			if (saved.isFile()) {
				bitmap = BitmapFactory.decodeFile(saved.getPath());
			}
		}
		if (bitmap != null) {
			mCache.put(name, bitmap);
		}
		return bitmap;
	}

	@Override
	public void putBitmap(String name, Bitmap bitmap) {
		cache().put(name, bitmap);
		saveBitmap2file(bitmap, name);
	}

	/** Made on first use: an eighth of the heap, in bytes as AssetBitmapLruCache weighs entries. */
	private LruCache<String, Bitmap> cache() {
		if (mCache == null) {
			memClass = (int) (Runtime.getRuntime().maxMemory() / (1024 * 1024));
			cacheSize = 1024 * 1024 * memClass / 8;
			mCache = new AssetBitmapLruCache(this, cacheSize);
		}
		return mCache;
	}
	
	
	
	/**
	 * Saves the bitmap as PNG under a digest of the whole cache key in the cache folder "asset_images"; false when
	 * it cannot be written.
	 */
	public boolean saveBitmap2file(Bitmap bitmap,String name) {
		File file = new File(context.getCacheDir(), SAVE_DIR + File.separator + savedName(name));
		File parent = file.getParentFile();
		if (!parent.exists() && !parent.mkdirs()) {
			return false;
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** "#W0#H0#S7http://h/p/a.png" gives "a.png"; an asset path ("#W0#H0#S7alarm/a.png") stays whole. */
	private static String fileName(String name) {
		String n = name.replaceFirst("^#W\\d+#H\\d+(#S\\d+)?", "");
		int q = n.indexOf('?');
		if (q >= 0) {
			n = n.substring(0, q);
		}
		return n.contains("://") ? n.substring(n.lastIndexOf('/') + 1) : n;
	}

	/** Hex MD5 of the whole cache key, so each url and size has its own saved file. */
	private static String savedName(String name) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(name.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

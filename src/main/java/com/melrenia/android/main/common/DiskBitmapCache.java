/*
 * Serves as Volley's ImageLoader.ImageCache, built on an in-memory LruCache whose limit comes from
 * the heap ceiling, and provides getDiskCacheDir for choosing a per-app cache directory. The
 * disk-cache settings held here are a 50 MB size, PNG format and quality 90.
 */
package com.melrenia.android.main.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;
import com.melrenia.android.core.images.DiskLruCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DiskBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public static final int cacheSize;
    private static final int APP_VERSION = 1;
    private static final int VALUE_COUNT = 1;
    public static final String CACHE_NAME = "mb_cache";
    public static final int memClass;
    static {
        // maxMemory returns a long that is cast to int, and the memory limit is one eighth of it:
        // a 64 MB heap (67,108,864 bytes) gives cacheSize 8,388,608.
        memClass = (int) Runtime.getRuntime().maxMemory();
        cacheSize = memClass / 8;
    }
    /**
     * 1024*1024*50 = 52,428,800 bytes.
     */
    private static int DISK_IMAGECACHE_SIZE = 1024*1024*50;//50M磁盘缓存
    private static Bitmap.CompressFormat DISK_IMAGECACHE_COMPRESS_FORMAT = Bitmap.CompressFormat.PNG;
    private static int DISK_IMAGECACHE_QUALITY = 90;  //PNG is lossless so quality is ignored but must be provided
    private int mCompressQuality;
    private DiskLruCache mDiskCache;
    private Bitmap.CompressFormat mCompressFormat;

    private static int IO_BUFFER_SIZE = 8*1024;

    /**
     * When getExternalCacheDir returns null, or the state check fails, the internal cache dir is
     * used instead. For example, uniqueName "mb_cache" yields the chosen directory path plus the
     * separator plus "mb_cache".
     */
    public static String getDiskCacheDir(Context context, String uniqueName) {

        // Check if media is mounted or storage is built-in, if so, try and use external cache dir
        // otherwise use internal cache dir
        final File externalCacheDir =
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ||
                        !Environment.isExternalStorageRemovable() ?
                        context.getExternalCacheDir() : null;
        final String cachePath = externalCacheDir != null ?
                externalCacheDir.getPath() : context.getCacheDir().getPath();

        return cachePath + File.separator + uniqueName;
    }

    public DiskBitmapCache() {
        this(cacheSize);

    }

    public DiskBitmapCache(int maxSize) {
        super(maxSize);
    }

    /**
     * The memory limit here is always the heap-derived cacheSize, and only the compression format
     * and quality are stored.
     */
    public DiskBitmapCache(String uniqueName, int diskCacheSize,
                           Bitmap.CompressFormat compressFormat, int quality) {
        super(cacheSize);
        this.mCompressFormat = compressFormat;
        this.mCompressQuality = quality;
    }

    @Override
    protected int sizeOf(String url, Bitmap bitmap) {
        return 0;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return null;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
    }

    private boolean writeBitmapToFile(Bitmap bitmap, DiskLruCache.Editor editor)
            throws IOException, FileNotFoundException {
        return false;
    }

    private String createKey(String url) {
       return null;
    }

    public void clearCache() {
    }

    public File getCacheFolder() {
       return null;
    }

    public boolean containsKey(String key)  {
                return false;
    }
}

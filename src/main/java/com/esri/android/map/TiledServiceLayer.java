package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

/**
 * Tiled layer whose tile bytes come from a subclass's getTile; pending holds in-flight work keyed
 * by string.
 */
abstract public class TiledServiceLayer extends TiledLayer {
    public static final int initWithDpi = 96;
    public static final int WEB_MERCATOR_SPATIAL_REFERENCE_WKID = 102100;
    protected boolean isBingMap;
    TiledServiceLayer.TileInfo tileInfo;
    protected ConcurrentHashMap<String, Future<?>> pending;

    static {
        // binds the native method implementations
        fixHelper.fixfunc(new int[]{16701, 16702, 16703, 16704, 16705, 16706, 16707, 16708, 16709, 16710, 16711, 16712,
                16713});
    }

    public TiledServiceLayer(boolean initLayer) {
        super(initLayer);
    }

    /**
     * Unlike the boolean constructor, this one always passes false for initLayer.
     */
    public TiledServiceLayer(String url) {
        super(url, false);
    }

    native String a(int level, int column, int row);

    protected native void cancelRequest(int level, int column, int row);

    native long nativeCreateLayer();

    /**
     * Takes the tiling scheme as flat values: origin x and y, extent corners, per-level resolution
     * and scale arrays, tile size in pixels, dpi and level count.
     */
    native boolean nativeInitialize(long handle, int spatialReferenceId, String spatialReferenceText, double originX,
            double originY, double minX, double minY, double maxX, double maxY, double[] resolutions, double[] scales,
            int tileWidth, int tileHeight, int dpi, int levels);

    native void nativeSetCachePath(long handle, String path);

    /**
     * The byte count is passed separately from the array.
     */
    native void nativeSetTile(long handle, int level, int column, int row, byte[] tile, int length);

    protected native void requestTile(int level, int column, int row);

    protected native void setTileInfo(TiledServiceLayer.TileInfo tileInfo);

    @Override
    public native void recycle();

    native void b(String cachePath);

    native void a(int level, int column, int row, byte[] tile);

    @Override
    protected native long create();

    /**
     * Subclasses return the bytes for one tile address; any exception they throw reaches the
     * caller.
     */
    protected abstract byte[] getTile(int level, int column, int row) throws Exception;

    public native TiledServiceLayer.TileInfo getTileInfo();

    @Override
    protected native void initLayer();

    protected native void cancelPendingTasks();

    /**
     * Tiling scheme of a service. The constructor keeps the given origin and arrays by reference,
     * so later changes by the caller show through.
     */
    public static class TileInfo {
        Point origin;
        double[] resolutions;
        double[] scales;
        int tileWidth;
        int tileHeight;
        int dpi;
        int levels;

        static {
            // binds the native method implementations
            fixHelper.fixfunc(new int[]{20493, 20494, 20495, 20496, 20497, 20498, 20499, 20500});
        }

        public TileInfo(Point origin, double[] resolutions, double[] scales, int tileWidth, int tileHeight, int dpi,
                int levels) {
            this.origin = origin;
            this.resolutions = resolutions;
            this.scales = scales;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            this.dpi = dpi;
            this.levels = levels;
        }

        public native int getDPI();

        public native int getLevels();

        public native Point getOrigin();

        public native double[] getResolutions();

        public native double[] getScales();

        public native int getTileHeight();

        public native int getTileWidth();
    }

    /**
     * Callback for one tile request, carrying its level, column, row and the retry count it was
     * created with.
     */
    class TileRequestCallback<T> implements CallbackListener<T> {
        TiledServiceLayer layer;
        private int level;
        private int column;
        private int row;
        private int retryCount;

        static {
            // binds the native method implementations
            fixHelper.fixfunc(new int[]{6776, 6777, 6778, 6779});
        }

        public TileRequestCallback(int level, int column, int row, int retryCount) {
            // Same object as the implicit outer instance, held in a plain field.
            this.layer = TiledServiceLayer.this;
            this.level = level;
            this.column = column;
            this.row = row;
            this.retryCount = retryCount;
        }

        @Override
        public native void onCallback(T result);

        private native void a();

        @Override
        public native void onError(Throwable error);
    }

    /**
     * Bridges a TaskListener to a CallbackListener for one URL.
     */
    class ServiceTaskListener<V> implements TaskListener<V> {
        TiledServiceLayer layer;
        private String url;
        private CallbackListener<V> callback;

        static {
            // binds the native method implementations
            fixHelper.fixfunc(new int[]{6830, 6831, 6832});
        }

        public ServiceTaskListener(String url, CallbackListener<V> callback) {
            this.layer = TiledServiceLayer.this;
            this.url = url;
            this.callback = callback;
        }

        @Override
        public native void onCompletion(short status, V result);

        @Override
        public native void onError(Throwable error);
    }
}

/*
 * Base for tiled layers whose tiles come from a subclass's getTile, fetched off the calling
 * thread. requestTile keys each tile as level/column/row, records a FutureTask in the shared
 * pending map and runs it on the pool executor. That task calls getTile and, for non-empty bytes,
 * posts a copy to the layer's handler as a tile message, removing its key when done. cancelRequest
 * and cancelPendingTasks take futures out of the same map and interrupt them. A subclass must set
 * a TileInfo before initLayer runs; initLayer checks the scheme and reports the layer initialized
 * or failed.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

abstract public class TiledServiceLayer extends TiledLayer {
    public static final int initWithDpi = 96;
    public static final int WEB_MERCATOR_SPATIAL_REFERENCE_WKID = 102100;
    protected boolean isBingMap;
    /**
     * Set by subclasses through setTileInfo and read by initLayer, so it must be set before
     * initialization or the layer reports failure.
     */
    TiledServiceLayer.TileInfo tileInfo;
    /**
     * Maps a tile key to its running fetch. putIfAbsent keeps at most one fetch per key, and an
     * entry leaves when its fetch ends or is cancelled.
     */
    protected ConcurrentHashMap<String, Future<?>> pending;

    static {
        // binds the native method implementations
        fixHelper.fixfunc(new int[]{16701, 16702, 16703, 16704, 16705, 16706, 16707, 16708, 16709, 16710, 16711, 16712,
                16713});
    }

    public TiledServiceLayer(boolean initLayer) {
        super(initLayer);
        pending = new ConcurrentHashMap<String, Future<?>>();
    }

    public TiledServiceLayer(String url) {
        // Passes false as initLayer to the superclass; the url is stored through setUrl in
        // TiledLayer.
        super(url, false);
        pending = new ConcurrentHashMap<String, Future<?>>();
    }

    /** Key of a tile: "level/column/row". */
    String a(int level, int column, int row) {
        // Example: level 3, column 5, row 7 gives "3/5/7". The same string is the pending-map key
        // and the key sent with each tile message.
        return level + "/" + column + "/" + row;
    }

    protected void cancelRequest(int level, int column, int row) {
        // Removing the entry first means a cancelled fetch no longer blocks a later requestTile
        // for the same tile. cancel(true) interrupts the worker if it is inside getTile. A fetch
        // that already finished has no entry, so nothing happens.
        Future<?> task = pending.remove(a(level, column, row));
        if (task != null) {
            task.cancel(true);
        }
    }

    long nativeCreateLayer() {
        return nextHandle();
    }

    /**
     * Returns false for a zero handle, null arrays, levels outside 1 to either array's length, a
     * non-positive tile size or a NaN origin. For example, 4 levels with 3 resolutions fails. dpi
     * and the extent values are not checked.
     */
    boolean nativeInitialize(long handle, int spatialReferenceId, String spatialReferenceText, double originX,
            double originY, double minX, double minY, double maxX, double maxY, double[] resolutions, double[] scales,
            int tileWidth, int tileHeight, int dpi, int levels) {
        // The map reads the scheme from the layer itself; here it is only checked.
        return handle != 0 && resolutions != null && scales != null && levels > 0 && levels <= resolutions.length
                && levels <= scales.length && tileWidth > 0 && tileHeight > 0 && !Double.isNaN(originX)
                && !Double.isNaN(originY);
    }

    native void nativeSetCachePath(long handle, String path);

    /**
     * Copies the first length bytes, so the posted array is separate from the caller's buffer. A
     * length above tile.length pads the copy with zeros.
     */
    void nativeSetTile(long handle, int level, int column, int row, byte[] tile, int length) {
        android.os.Handler h = handler;
        // Only the layer's current handle posts. A handle from an earlier native layer, or a
        // missing handler, drops the tile.
        if (h != null && handle == nativeHandle) {
            h.obtainMessage(MapView.MSG_TILE, new Object[]{this, a(level, column, row),
                    java.util.Arrays.copyOf(tile, length)}).sendToTarget();
        }
    }

    /** Fetches the tile through getTile on the pool executor, unless it is already on its way. */
    protected void requestTile(int level, int column, int row) {
        String key = a(level, column, row);
        // Skips tiles already being fetched. This check is only a shortcut; the putIfAbsent below
        // settles races between threads.
        if (pending.containsKey(key)) {
            return;
        }
        java.util.concurrent.FutureTask<Void> task = new java.util.concurrent.FutureTask<Void>(
                new TileFetchRunnable(this, key, level, column, row), null);
        // If another thread recorded the same key between the check and here, this task is
        // discarded without running.
        if (pending.putIfAbsent(key, task) == null) {
            getPoolExecutor().execute(task);
        }
    }

    protected void setTileInfo(TiledServiceLayer.TileInfo tileInfo) {
        this.tileInfo = tileInfo;
    }

    @Override
    public native void recycle();

    native void b(String cachePath);

    /** A fetched tile, handed to the map that draws this layer. */
    void a(int level, int column, int row, byte[] tile) {
        // Passes the full array length, so nativeSetTile copies the whole tile.
        nativeSetTile(nativeHandle, level, column, row, tile, tile.length);
    }

    @Override
    protected long create() {
        return nativeCreateLayer();
    }

    protected abstract byte[] getTile(int level, int column, int row) throws Exception;

    public TiledServiceLayer.TileInfo getTileInfo() {
        return tileInfo;
    }

    /**
     * Checks the tiling scheme set by the subclass, takes its scale range and reports the layer
     * initialised, or failed without a usable scheme.
     */
    @Override
    protected void initLayer() {
        // Reads tileInfo once into a local, so the checks and the values passed below come from
        // the same object.
        TiledServiceLayer.TileInfo info = tileInfo;
        SpatialReference sr = getSpatialReference();
        Envelope full = getFullExtent();
        if (info != null && info.origin != null && full != null && nativeInitialize(nativeHandle,
                sr == null ? 0 : sr.getID(), sr == null ? null : sr.getText(), info.origin.getX(), info.origin.getY(),
                full.getXMin(), full.getYMin(), full.getXMax(), full.getYMax(), info.resolutions, info.scales,
                info.tileWidth, info.tileHeight, info.dpi, info.levels)) {
            // nativeInitialize confirmed that levels is at least 1 and at most scales.length, so
            // both indexes are in range. For example, 3 levels uses scales[0] and scales[2] and
            // ignores any further entries.
            initializeMinMaxScale(info.scales[0], info.scales[info.levels - 1]);
            changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
        } else {
            // Also reached when tileInfo, its origin or the full extent is null. A null spatial
            // reference alone does not fail; it passes id 0 and null text.
            changeStatus(OnStatusChangedListener.STATUS.INITIALIZATION_FAILED);
        }
    }

    protected void cancelPendingTasks() {
        // Iterating a ConcurrentHashMap key set tolerates the removals in this loop, but a fetch
        // recorded while the loop runs may be missed and keep running.
        for (String key : pending.keySet()) {
            Future<?> task = pending.remove(key);
            if (task != null) {
                task.cancel(true);
            }
        }
    }

    /**
     * Stores the arrays it is given without copying, and the getters return those same arrays, so
     * changing one changes the scheme a layer uses.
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

        /**
         * The argument order differs from the field order: scales come before resolutions, and
         * levels and dpi come before the tile size.
         */
        public TileInfo(Point origin, double[] scales, double[] resolutions, int levels, int dpi, int tileWidth,
                int tileHeight) {
            this.origin = origin;
            this.resolutions = resolutions;
            this.scales = scales;
            this.tileWidth = tileWidth;
            this.tileHeight = tileHeight;
            this.dpi = dpi;
            this.levels = levels;
        }

        public int getDPI() {
            return dpi;
        }

        public int getLevels() {
            return levels;
        }

        public Point getOrigin() {
            return origin;
        }

        public double[] getResolutions() {
            return resolutions;
        }

        public double[] getScales() {
            return scales;
        }

        public int getTileHeight() {
            return tileHeight;
        }

        public int getTileWidth() {
            return tileWidth;
        }
    }

    /**
     * An inner class bound to the enclosing layer, which it also stores in layer. It keeps the
     * tile position and a retry count for its natively implemented callbacks.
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
     * Keeps the enclosing layer, a url and a callback of the same value type for its natively
     * implemented completion and error handlers.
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

    /**
     * A static nested class, so it reaches the layer only through the layer field. Its url field
     * holds the pending-map key, not a service address.
     */
    static class TileFetchRunnable implements Runnable {
        int level;
        int column;
        int row;
        String url;
        TiledServiceLayer layer;

        static {
            // binds the native method implementations
            fixHelper.fixfunc(new int[]{11711, 11712});
        }

        TileFetchRunnable(TiledServiceLayer layer, String url, int level, int column, int row) {
            this.layer = layer;
            this.url = url;
            this.level = level;
            this.column = column;
            this.row = row;
        }

        /** Fetches the tile through the layer's getTile and hands a non-empty one on. */
        @Override
        public void run() {
            try {
                byte[] tile = layer.getTile(level, column, row);
                // A null or empty result counts as no tile: nothing is posted, but the key is
                // still cleared.
                if (tile != null && tile.length > 0) {
                    layer.a(level, column, row, tile);
                }
            } catch (Exception e) {
                // Any exception from getTile is logged with the tile key and not rethrown.
                android.util.Log.w("TiledServiceLayer", "tile " + url + " failed: " + e);
            } finally {
                // Runs on every outcome so the tile can be requested again. Without it, a failed
                // tile would stay in pending and block every later request for it.
                layer.pending.remove(url);
            }
        }
    }
}

/*
 * Abstract base for map layers that keeps each layer's name, URL, extents, scale range,
 * credentials, popup and query settings, and a volatile native handle. Class initialization binds
 * the native method implementations and then calls initStatics, which initializes RuntimeHelper,
 * so both are done before any layer is constructed. Subclasses must supply create, which returns a
 * long (the layer's handle, which getID returns), and initLayer. The accessors a map needs keep
 * their values in the fields here; the nativeX counterparts that take that long handle as their
 * first argument stay native. Status changes travel through Handler fields: statusHandler toward
 * an OnStatusChangedListener, handler toward the MapView holding the layer.
 */
package com.esri.android.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.popup.Popup;
import com.esri.android.map.popup.PopupLayoutInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.RuntimeHelper;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Feature;
import com.esri.core.portal.WebMapLayer;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public abstract class Layer {
    private String name;
    private String url;
    private Envelope fullExtent;
    private SpatialReference spatialReference;
    protected UserCredentials credentials;
    private double minScale;
    private double maxScale;
    private String webMapLayerId;
    /**
     * These two weak references do not by themselves keep the WebMapLayerLoader or WebMapLayer
     * reachable, so get() can return null once either has been collected.
     */
    private WeakReference<WebMapLayerLoader> loaderRef;
    private WeakReference<WebMapLayer> webMapLayerRef;
    float opacity;
    boolean visible;
    private int queryCount;
    /**
     * AtomicInteger, so increments and decrements from different threads are not lost.
     */
    private AtomicInteger lockCount;
    Layer parent;
    int dpi;
    /**
     * Marked transient, so Java serialization skips both handlers and a deserialized copy holds
     * null in them.
     */
    transient Handler handler;
    transient Handler statusHandler;
    float renderPixelsPerInch;
    OnStatusChangedListener statusListener;
    LayerLoader loader;
    MapSurface mapSurface;
    /**
     * Held as Object so any service description type fits; setServiceInfo also takes an Object.
     */
    protected Object serviceInfo;
    WebMapLayer webMapLayer;
    protected Map<Integer, ArcGISPopupInfo> popUpInfos;
    Map<Integer, String> queryUrls;
    String queryUrl;
    /**
     * Volatile, so a handle written on one thread is seen by reads on other threads without extra
     * locking.
     */
    protected volatile long nativeHandle;
    private boolean initialized;
    private boolean recycled;
    private boolean renderNativeResolution;
    private volatile boolean loaded;
    /** Source of layer handles (ids); 0 means none. */
    private static final AtomicLong handles = new AtomicLong();
    private static ExecutorService serviceExecutor;
    private static ExecutorService poolExecutor;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{23842, 23843, 23844, 23845, 23846, 23847, 23848, 23849, 23850, 23851, 23852, 23853,
                23854, 23855, 23856, 23857, 23858, 23859, 23860, 23861, 23862, 23863, 23864, 23865, 23866, 23867, 23868,
                23869, 23870, 23871, 23872, 23873, 23874, 23875, 23876, 23877, 23878, 23879, 23880, 23881, 23882, 23883,
                23884, 23885, 23886, 23887, 23888, 23889, 23890, 23891, 23892, 23893, 23894, 23895, 23896, 23897, 23898,
                23899, 23900, 23901, 23902, 23903, 23904, 23905, 23906, 23907, 23908, 23909, 23910, 23911, 23912, 23913,
                23914, 23915, 23916});
        // Called after the bindings above are in place, so runtime setup starts only once the
        // native methods are bound.
        initStatics();
    }

    public Layer() {
        visible = true;
        opacity = 1;
        lockCount = new AtomicInteger();
        statusHandler = new Handler(Looper.getMainLooper(), new StatusChangeCallback(this));
    }

    protected Layer(long nHandle) {
        this();
        nativeHandle = nHandle;
    }

    protected Layer(boolean autoCreate) {
        this();
        if (autoCreate) {
            nativeHandle = create();
        }
    }

    /** A new handle for create(): unique and never 0. */
    static long nextHandle() {
        return handles.incrementAndGet();
    }

    /** Asks the map holding this layer, if any, to draw again. */
    private void requestRedraw() {
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(MapView.MSG_REDRAW);
        }
    }

    /** Daemon threads, so pending work never keeps the process alive. */
    private static ExecutorService newExecutor(final String name, int threads) {
        final AtomicInteger count = new AtomicInteger();
        return Executors.newFixedThreadPool(threads, r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    static void initStatics() {
        RuntimeHelper.initialize();
    }

    /**
     * Subclasses return a long, the same type as nativeHandle and the handle parameter of the
     * nativeX methods.
     */
    protected abstract long create();

    /**
     * Initialization hook every subclass must provide; DynamicLayer and GroupLayer both implement
     * it natively.
     */
    protected abstract void initLayer();

    public void setVisible(boolean visible) {
        this.visible = visible;
        requestRedraw();
    }

    protected native void setCredentials(UserCredentials credentials);

    public void setOnStatusChangedListener(OnStatusChangedListener listener) {
        statusListener = listener;
    }

    /**
     * Takes the Handler explicitly, so the caller chooses which of handler and statusHandler
     * delivers the status.
     */
    private void notifyStatus(Handler handler, OnStatusChangedListener.STATUS status) {
        if (handler != null) {
            handler.obtainMessage(MapView.MSG_LAYER_STATUS, status == null ? Integer.MIN_VALUE : status.getValue(), 0,
                    this).sendToTarget();
        }
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
        requestRedraw();
    }

    public void setMinScale(double minScale) {
        this.minScale = minScale;
    }

    public void setMaxScale(double maxScale) {
        this.maxScale = maxScale;
    }

    public double getMinScale() {
        return minScale;
    }

    public double getMaxScale() {
        return maxScale;
    }

    public boolean isVisible() {
        return visible;
    }

    public native String getTitle();

    public void setName(String name) {
        this.name = name;
    }

    protected void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public native UserCredentials getCredentials();

    public native int getHeight();

    public native int getWidth();

    protected native boolean verifyCredentials();

    public native double getResolution();

    protected native float getDpi();

    protected native void setRenderPixelsPerInch(float pixelsPerInch);

    public native boolean isRenderNativeResolution();

    protected native void setRenderNativeResolution(boolean renderNativeResolution);

    /**
     * Records the status (INITIALIZED marks the layer initialised) and reports it to the status
     * listener, on the main thread, and to the map holding the layer.
     */
    protected void changeStatus(OnStatusChangedListener.STATUS status) {
        Handler mapHandler;
        synchronized (this) {
            if (status == OnStatusChangedListener.STATUS.INITIALIZED) {
                initialized = true;
            } else if (status == OnStatusChangedListener.STATUS.INITIALIZATION_FAILED) {
                initialized = false;
            }
            mapHandler = handler;
        }
        notifyStatus(statusHandler, status);
        notifyStatus(mapHandler, status);
    }

    protected native void updateSpatialReferenceStatus(int status);

    public String getUrl() {
        return url;
    }

    public native int getUrlHashCode();

    /** The layer's full extent as a polygon, or null while it is not known. */
    public Polygon getExtent() {
        Envelope full = getFullExtent();
        if (full == null || full.isEmpty()) {
            return null;
        }
        Polygon p = new Polygon();
        p.startPath(full.getXMin(), full.getYMax());
        p.lineTo(full.getXMax(), full.getYMax());
        p.lineTo(full.getXMax(), full.getYMin());
        p.lineTo(full.getXMin(), full.getYMin());
        return p;
    }

    protected void setFullExtent(Envelope extent) {
        fullExtent = extent;
    }

    public native void reinitializeLayer(UserCredentials credentials);

    public native String getWebMapLayerID();

    public native ArcGISPopupInfo getPopupInfo(int layerId);

    public native Map<Integer, ArcGISPopupInfo> getPopupInfos();

    public native Popup createPopup(MapView mapView, int layerId, Feature feature);

    public native Popup createPopup(MapView mapView, int layerId, Feature feature, PopupLayoutInfo layoutInfo, boolean editable);

    native Object getLoaderState();

    native void setLoaderState(LayerLoader loaderState);

    public native void setPopupInfos(Map<Integer, ArcGISPopupInfo> popUpInfos);

    public native String getQueryUrl(int layerInfoId);

    public native void setQueryUrls(Map<Integer, String> queryUrls);

    public native void recycle();

    public native boolean isShowLegend();

    public long getID() {
        return nativeHandle;
    }

    /**
     * Generic over the Callable's result type and declared to throw Exception, matching
     * Callable.call, which may throw any checked exception.
     */
    protected native <T> T loadServiceInfo(Callable<T> loader) throws Exception;

    protected native Envelope getInitialExtent();

    protected native void setInitialExtent(Envelope extent);

    public native boolean isWebMapBaselayer();

    /**
     * Two separate executors are exposed, one for pooled work and one for service work.
     */
    protected ExecutorService getPoolExecutor() {
        synchronized (Layer.class) {
            if (poolExecutor == null) {
                poolExecutor = newExecutor("layer-pool", 4);
            }
            return poolExecutor;
        }
    }

    protected ExecutorService getServiceExecutor() {
        synchronized (Layer.class) {
            if (serviceExecutor == null) {
                serviceExecutor = newExecutor("layer-service", 1);
            }
            return serviceExecutor;
        }
    }

    public native Layer getParent();

    public SpatialReference getDefaultSpatialReference() {
        return spatialReference;
    }

    protected void setDefaultSpatialReference(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    private native boolean isAncestorOf(Layer layer);

    private native Handler getHandler();

    /**
     * lock returns a long and unlock takes a long, the same types nativeLock and nativeUnlock use.
     */
    protected native long lock();

    protected native void unlock(long handle);

    private native void setRecycled(boolean recycled);

    public native boolean isRecycled();

    public Envelope getFullExtent() {
        return fullExtent;
    }

    native void setLoaded(boolean loaded);

    native void updateStatus();

    /** Sets the scale range the layer's data was made for, unless one was set already. */
    protected void initializeMinMaxScale(double minScale, double maxScale) {
        if (this.minScale == 0) {
            this.minScale = minScale;
        }
        if (this.maxScale == 0) {
            this.maxScale = maxScale;
        }
    }

    native void setQueryCount(int count);

    native void setInitialized(boolean initialized);

    /**
     * Returns the initial extent as a double array, while nativeSetInitialExtent takes the same
     * extent as four separate doubles.
     */
    native double[] navtiveGetInitialExtent(long handle);

    native void nativeSetVisible(long handle, boolean visible);

    native void nativeSetName(long handle, String name);

    native float nativeGetRenderPixelsPerInch(long handle);

    native void nativeSetRenderPixelsPerInch(long handle, float pixelsPerInch);

    native long nativeLock(long handle);

    native void nativeRelease(long handle);

    native double nativeGetMinScale(long handle);

    native double nativeGetMaxScale(long handle);

    native void nativeSetMinScale(long handle, double minScale);

    native void nativeSetMaxScale(long handle, double maxScale);

    native double[] nativeGetFullExtent(long handle);

    native void nativeSetOpacity(long handle, float opacity);

    native void nativeSetInitialExtent(long handle, double xMin, double yMin, double xMax, double yMax);

    native void setServiceInfo(Object serviceInfo);

    native long nativeUnlock(long handle);

    native void bindWebMapLayer(WebMapLayerLoader loader, WebMapLayer webMapLayer);

    native void setWebMapLayer(WebMapLayer webMapLayer);

    native void setWebMapLayerId(String id);

    /**
     * Called by the garbage collector at most once before the layer is reclaimed; declared to
     * throw Throwable as Object.finalize is.
     */
    @Override
    protected native void finalize() throws Throwable;

    /*
     * Handler callback bound to one Layer; by Android's contract, handleMessage returning true marks
     * the message as handled.
     */
    static class StatusChangeCallback
        implements Handler.Callback
    {
        Layer layer;

        static {
            fixHelper.fixfunc(new int[]{11764, 11765});
        }

        StatusChangeCallback(Layer layer)
        {
            this.layer = layer;
        }
 
        /** Hands a status change (arg1 is its code) to the layer's status listener. */
        @Override
        public boolean handleMessage(Message message)
        {
            OnStatusChangedListener listener = layer.statusListener;
            if (listener != null) {
                listener.onStatusChanged(layer, OnStatusChangedListener.STATUS.fromInt(message.arg1));
            }
            return true;
        }
    }

    /*
     * Runnable that keeps the Layer passed to its constructor for run to use.
     */
    static class LayerRunnable
        implements Runnable
    {
        Layer layer;

        static {
            fixHelper.fixfunc(new int[]{11693, 11694});
        }

        LayerRunnable(Layer layer)
        {
            this.layer = layer;
        }
 
        @Override
        public native void run();
    }
}

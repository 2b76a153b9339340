/*
 * Abstract layer whose content is image bytes: subclasses implement getImage for a pixel width,
 * height and extent, and the class adds brightness, contrast and gamma controls, popup
 * permissions, refresh and task cancellation. Class initialization binds the native methods and
 * then runs initStatics, which sets the shared default brightness. Many operations have nativeX
 * counterparts that take a long handle first, and the inner listener classes each keep a
 * DynamicLayer reference alongside a callback or the request's position, resolution and rotation.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskListener;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Feature;

import java.util.concurrent.Future;

public abstract class DynamicLayer extends Layer implements PopupLayer {
    private boolean wrapAroundEnabled;
    private static final long VERSION = 1L;
    protected SpatialReference[] supportedSRs;
    Future<?> pendingTask;
    /**
     * minX, minY, maxX and maxY hold one extent as four doubles, the same form that requestImage,
     * nativeInitialize and nativeSetImage take.
     */
    double minX;
    double minY;
    double maxX;
    double maxY;
    ImageCallbackListener imageCallback;
    /**
     * Static, so one value is shared by every DynamicLayer; initStatics sets it to 213.0 during
     * class initialization.
     */
    static float defaultBrightness;
    private double centerMeridian;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{23951, 23952, 23953, 23954, 23955, 23956, 23957, 23958, 23959, 23960, 23961, 23962,
                23963, 23964, 23965, 23966, 23967, 23968, 23969, 23970, 23971, 23972, 23973});
        // Runs after the bindings above, so defaultBrightness is set before any instance can
        // exist.
        initStatics();
    }

    static void initStatics() {
        defaultBrightness = 213.0F;
    }

    public DynamicLayer(String url) {
        setUrl(url);
    }

    public native float getBrightness();

    public native void setBrightness(float brightness);

    public native float getContrast();

    public native void setContrast(float contrast);

    public native float getGamma();

    public native void setGamma(float gamma);

    @Override
    public native boolean isPopupDeletable(Feature feature);

    @Override
    public native boolean isPopupEditable(Feature feature);

    @Override
    public native boolean isPopupAllowGeometryUpdate(Feature feature);

    @Override
    protected native void initLayer();

    @Override
    protected native long create();

    /**
     * Subclasses return the image for a width by height pixel request over the given extent; being
     * declared to throw Exception, any failure propagates to the caller.
     */
    protected abstract byte[] getImage(int width, int height, Envelope extent) throws Exception;

    /**
     * Same inputs as getImage plus a CallbackListener typed for byte[], the type that
     * ImageCallbackListener implements.
     */
    protected native void getImageAsych(int width, int height, Envelope extent, CallbackListener<byte[]> callback);

    protected native boolean isCrossDateline();

    protected native double getCenterMeridan();

    protected native boolean isWrapAroundEnabled();

    @Override
    public native void recycle();

    public native void refresh();

    public native void cancelPendingTasks();

    @Override
    public native void setRenderNativeResolution(boolean renderNativeResolution);

    /**
     * Takes the extent as four separate doubles rather than an Envelope; createEnvelope accepts
     * the same four values.
     */
    protected native void requestImage(int width, int height, double xMin, double yMin, double xMax, double yMax);

    private native Envelope adjustEnvelope(Envelope envelope, double value, boolean flag);

    native Envelope createEnvelope(double xMin, double yMin, double xMax, double yMax);

    native long nativeCreateLayer();

    /**
     * Accepts the spatial reference both as a well-known ID and as WKT text, the extent as four
     * doubles, and an int array and a String array.
     */
    native boolean nativeInitialize(long handle, int wkid, String wkt, double xMin, double yMin, double xMax, double yMax, int[] ids, String[] names, boolean flag);

    native void nativeRefresh(long handle);

    native void nativeSetContrast(long handle, float contrast);

    native void nativeSetBrightness(long handle, float brightness);

    native void nativeSetGamma(long handle, float gamma);

    native float nativeGetContrast(long handle);

    native float nativeGetBrightness(long handle);

    native float nativeGetGamma(long handle);

    native void nativeSetImage(long handle, double xMin, double yMin, double xMax, double yMax, byte[] image, int length);

    /**
     * Generic TaskListener that keeps a CallbackListener of the same result type V along with a
     * DynamicLayer reference; onCompletion receives a short status with the result.
     */
    class TaskCompletionListener<V> implements TaskListener<V> {
        DynamicLayer layer;
        private CallbackListener<V> callback;

        static {
            fixHelper.fixfunc(new int[]{14464, 14465, 14466});
        }

        public TaskCompletionListener(String name, CallbackListener<V> callback) {
            this.callback = callback;
        }

        @Override
        public native void onCompletion(short status, V result);

        @Override
        public native void onError(Throwable error);
    }

    /**
     * Listener for byte[] results that captures the request's xMin, yMin, resolution and rotation
     * when it is constructed.
     */
    class ImageCallbackListener implements CallbackListener<byte[]> {
        double resolution;
        double xMin;
        double yMin;
        private double rotation;
        DynamicLayer layer;

        static {
            fixHelper.fixfunc(new int[]{14589, 14590, 14591, 14592});
        }

        ImageCallbackListener(double xMin, double yMin, double resolution, double rotation) {
            this.xMin = xMin;
            this.yMin = yMin;
            this.resolution = resolution;
            this.rotation = rotation;
        }

        @Override
        public native void onCallback(byte[] image);

        @Override
        public native void onError(Throwable error);

        public native void handleImage(byte[] image);
    }

    /*
     * Runnable that captures a layer, a name, a callback, a pixel width and height and an extent in
     * its constructor, the request values getImageAsych also takes, so run can use them on whatever
     * thread executes it.
     */
    static class ImageRequestRunnable
        implements Runnable
    {
        String name;
        CallbackListener callback;
        int width;
        int height;
        Envelope envelope;
        DynamicLayer layer;

        static {
            fixHelper.fixfunc(new int[]{7304, 7305});
        }

        ImageRequestRunnable(DynamicLayer layer, String name, CallbackListener callback, int width, int height, Envelope envelope)
        {
            this.layer = layer; this.name = name; this.callback = callback; this.width = width; this.height = height; this.envelope = envelope;
        }
 
        @Override
        public native void run();
    }
}

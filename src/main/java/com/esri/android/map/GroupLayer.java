/*
 * Layer that holds child layers: children can be added at the end or at an index, removed by index
 * or by name, and looked up by index, name or ID. The group keeps its own long handle and a List
 * of children, and every nativeX method takes a layer reference as its first argument, with child
 * references passed as further longs. Opacity, spatial reference, full extent and initialization
 * are overridden from Layer.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.SpatialReference;

import java.util.List;

public class GroupLayer extends Layer {
    private long groupHandle;
    /**
     * Package-private, so other classes in com.esri.android.map can reach the children directly.
     */
    List<Layer> layers;

    // Binds the native implementations of this class's methods.
    static {
        fixHelper.fixfunc(new int[]{3651, 3652, 3653, 3654, 3655, 3656, 3657, 3658, 3659, 3660, 3661, 3662, 3663, 3664,
                3665, 3666, 3667, 3668, 3669, 3670, 3671, 3672, 3673, 3674, 3675, 3676, 3677, 3678, 3679, 3680, 3681,
                3682, 3683});
    }

    public GroupLayer() {
    }

    public GroupLayer(boolean serviceLayer) {
    }

    @Override
    protected native long create();

    @Override
    public native void recycle();

    public native int count();

    @Override
    public native void setOpacity(float opacity);

    private native void attachLayer(Layer layer);

    public native void removeAll();

    public native void removeLayer(int index);

    /**
     * The single-argument form returns an int, while the indexed form returns a boolean.
     */
    public native int addLayer(Layer layer);

    public native boolean addLayer(Layer layer, int index);

    public native void addLayers(Layer[] layer);

    public native void removeLayers(String name);

    public native boolean hasLayer(String name);

    public native boolean hasLayer(int index);

    public native Layer getLayer(int index);

    public native Layer getLayerByID(long layerId);

    public native Layer[] getLayers();

    public native Layer[] getLayers(String name);

    /**
     * Returns a long handle, the same kind that nativeCreateAddGraphicLayerRequestCallback
     * produces.
     */
    public native long getAddGraphicsLayerRequestCallbackHandle();

    /**
     * Declared to throw Exception, so callers must handle or propagate a failed request.
     */
    protected native void graphicsLayerAddRequest(String name, int size) throws Exception;

    @Override
    protected native void initLayer();

    @Override
    protected native void setDefaultSpatialReference(SpatialReference spatialRef);

    @Override
    public native SpatialReference getDefaultSpatialReference();

    @Override
    public native boolean isInitialized();

    @Override
    public native Envelope getFullExtent();

    private native void setChildOpacity(GroupLayer group, float opacity);

    private native void setChildName(GroupLayer group, String name);

    private native void setLayerOpacity(Layer layer, float opacity);

    private native void addLayersNamed(List<Layer> layer, String name);

    private native boolean containsLayer(GroupLayer group, Layer layer);

    private native void clearChildren();

    /**
     * Called by the garbage collector at most once before the group is reclaimed; declared to
     * throw Throwable as Object.finalize is.
     */
    @Override
    protected native void finalize() throws Throwable;

    native void nativeRemoveLayer(long layer_ref, int index);

    native int nativeAddLayer(long layer_ref, long add_layer_ref);

    native boolean nativeInsertLayer(long layer_ref, long insert_layer_ref, int order_flag);

    native long nativeGetLayerByIndex(long layer_ref, int index);

    native long nativeGetLayerByName(long layer_ref, String name);

    native boolean nativeQueryLayerByIndex(long layer_ref, long query_layer_ref, int index);

    native boolean nativeQueryLayerByName(long layer_ref, long query_ref, String name);

    /**
     * Returns the extent as a double array rather than an Envelope.
     */
    native double[] nativeGetGroupLayerFullExtent(long layer_ref);

    native int nativeLayerCount(long layer_ref);

    /**
     * Checks a spatial reference given as a well-known ID plus a string.
     */
    native boolean nativeCheckSpatialReference(long layer_ref, int wkid, String str);

    native void nativeClear(long layer_ref);

    native long nativeCreateAddGraphicLayerRequestCallback();

    native long nativeCreateLayer();

    /*
     * Runnable that keeps the GroupLayer passed to its constructor for run to use.
     */
    static class GroupLayerRunnable
        implements Runnable
    {
        GroupLayer groupLayer;

        static {
            fixHelper.fixfunc(new int[]{495, 496});
        }

        GroupLayerRunnable(GroupLayer groupLayer)
        {
            this.groupLayer = groupLayer;
        }
 
        @Override
        public native void run();
    }
}

/*
 * Base for layers drawn as tiles, whose rendering settings (brightness, contrast, gamma, buffer
 * expansion) and popup queries are native methods. The static initializer binds those methods and
 * then sets tileDefault, so the default is in place before any instance exists. Clearing tiles
 * does not touch tiles directly. It posts a clear-tiles message carrying this layer to the layer's
 * handler, and only when a handler exists and the given handle is the layer's current one.
 */
package com.esri.android.map;

import com.ali.fixHelper;
import com.esri.android.map.popup.PopupLayer;
import com.esri.core.map.Feature;

abstract public class TiledLayer extends Layer implements PopupLayer {
	
	protected float bufferExpansionFactor;

    /**
     * Shared by all tiled layers and assigned only in initTileDefaults, which the static block
     * calls after the native bindings.
     */
    static float tileDefault;

    static {
        // binds the native method implementations
        fixHelper.fixfunc(new int[]{13922, 13923, 13924, 13925, 13926, 13927, 13928, 13929, 13930, 13931, 13932, 13933,
                13934, 13935, 13936, 13937});
        initTileDefaults();
    }

    native int nativeComputeLOD(long handle, long mapHandle);

    native float nativeGetBrightness(long handle);

    native float nativeGetContrast(long handle);

    native float nativeGetGamma(long handle);

    native void nativeSetBrightness(long handle, float brightness);

    native void nativeSetBufferExpansionFactor(long handle, float factor);

    native void nativeSetContrast(long handle, float contrast);

    native void nativeSetGamma(long handle, float gamma);

    static void initTileDefaults() {
        tileDefault = 192.0F;
    }

    public TiledLayer(boolean initLayer) {
        super(initLayer);
    }

    public TiledLayer(String url, boolean initLayer) {
        super(initLayer);
        setUrl(url);
    }

    public void clearTiles() {
        clearTiles(nativeHandle);
    }

    /**
     * Overload taking the native handle directly instead of using this layer's own. Drops the
     * tiles the map holds for this layer, so they are fetched again.
     */
    void clearTiles(long handle) {
        android.os.Handler h = handler;
        if (h != null && handle == nativeHandle) {
            // The handler's thread does the clearing later; sendToTarget returns at once, so tiles
            // may still be present when clearTiles returns.
            h.obtainMessage(MapView.MSG_CLEAR_TILES, this).sendToTarget();
        }
    }

    public native float getBrightness();

    public native float getBufferExpansionFactor();

    public native float getContrast();

    public native int getCurrentLevel();

    public native float getGamma();

    @Override
    public native boolean isPopupAllowGeometryUpdate(Feature feature);

    @Override
    public native boolean isPopupDeletable(Feature feature);

    @Override
    public native boolean isPopupEditable(Feature feature);

    public native void setBrightness(float brightness);

    public native void setBufferExpansionFactor(float factor);

    public native void setContrast(float contrast);

    public native void setGamma(float gamma);

    @Override
    public native void setRenderNativeResolution(boolean renderNativeResolution);
}

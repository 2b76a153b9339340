/*
 * Holds the inputs of an identify request against a map service. These are a search geometry and
 * its type, the map extent, the image width, height and DPI, a tolerance, the layers to search and
 * how to filter them, per-layer definition strings, and whether geometry, Z and M values are
 * returned. Callers set these through setters, then validate checks them and generateRequestParams
 * turns them into a map of string request parameters. The public LAYER_OPTION constants are the
 * values setLayerOption expects.
 */
package com.esri.core.internal.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;

import java.util.HashMap;
import java.util.Map;

public class IdentifyParameters extends ActionInput
{
    private static final long serialVersionUID = 1L;

    /**
     * Layer option: all layers.
     */
    public static final int LAYER_OPTION_ALL = 0;
    /**
     * Layer option: top-most layer.
     */
    public static final int LAYER_OPTION_TOP = 1;
    /**
     * Layer option: visible layers.
     */
    public static final int LAYER_OPTION_VISIBLE = 2;

    /**
     * The nine key strings cover geometry, geometry type, layer definitions, map extent, the three
     * return flags, spatial reference and tolerance. Layer ids, layer option and the image
     * settings have no constant here.
     */
    private static final String GEOMETRY_KEY = "geometry";
    private static final String GEOMETRY_TYPE_KEY = "geometryType";
    private static final String LAYER_DEFS_KEY = "layerDefs";
    private static final String MAP_EXTENT_KEY = "mapExtent";
    private static final String RETURN_GEOMETRY_KEY = "returnGeometry";
    private static final String RETURN_M_KEY = "returnM";
    private static final String RETURN_Z_KEY = "returnZ";
    private static final String SR_KEY = "sr";
    private static final String TOLERANCE_KEY = "tolerance";

    String geometryType;
    Geometry geometry;
    Envelope mapExtent;
    SpatialReference spatialReference;
    int tolerance;
    /**
     * Together with layerOption, chooses which layers are searched; layerOption holds
     * LAYER_OPTION_ALL (0), LAYER_OPTION_TOP (1) or LAYER_OPTION_VISIBLE (2).
     */
    int[] layerIds;
    /**
     * Width and height are in pixels, as their setters state, and dpi gives the resolution of that
     * same map image.
     */
    int imageWidth;
    int imageHeight;
    int dpi;
    int layerOption;
    boolean returnGeometry;
    double mapScale;
    /**
     * The Z and M flags are separate, so either kind of value can be asked for without the other.
     */
    boolean returnZ;
    boolean returnM;
    String layerDefsText;
    /**
     * Maps a layer key to its definition expression. The public accessors use HashMap rather than
     * Map, so callers must pass that concrete type.
     */
    HashMap<String, String> layerDefinitions;

    /**
     * Runs once at class initialization, before either constructor.
     */
    static
    {
        fixHelper.fixfunc(new int[]{3406, 3407, 3408, 3409, 3410, 3411, 3412, 3413, 3414, 3415, 3416, 3417, 3418, 3419, 3420, 3421, 3422, 3423, 3424, 3425, 3426, 3427, 3428, 3429, 3430, 3431, 3432, 3433, 3434, 3435, 3436, 3437, 3438, 3439});
    }

    /**
     * With Java defaults, layerOption starts at 0, which equals LAYER_OPTION_ALL. returnGeometry,
     * returnZ and returnM start as false, and the references start as null until set.
     */
    public IdentifyParameters()
    {
    }

    public IdentifyParameters(Geometry geom, Envelope mapEnv, SpatialReference sr, int[] layer_Ids, int imgW, int imgH,
            int imgDPI) {
    }

    /**
     * Returns the geometry that the Identify operation uses.
     * 
     * @return geometry
     */
    public native Geometry getGeometry();

    /**
     * Returns the Envelope that represents the extent of the map.
     * 
     * @return mapExtent
     */
    public native Envelope getMapExtent();

    /**
     * Sets the Envelope that represents the extent of the map.
     * 
     * @param envelope
     *            The extent to set.
     */
    public native void setMapExtent(Envelope envelope);

    /**
     * Sets the geometry that the Identify operation uses.
     * 
     * @param value
     *            The geometry to set.
     */
    public native void setGeometry(Geometry value);

    /**
     * Sets the layer definitions to be used to filter the features on the layers.
     * 
     * @param layerDefs
     *            An HashMap of layer definitions
     */
    public native void setLayerDefs(HashMap<String, String> layerDefs);

    /**
     * Set the spatial reference to be used with the task.
     * 
     * @param sr
     *            The spatialReference to set.
     */
    public native void setSpatialReference(SpatialReference sr);

    /**
     * Sets the geometry type for the geometry to search with.
     * 
     * @param geometryType
     *            The geometryType to set.
     */
    public native void setGeometryType(String geometryType);

    /**
     * Sets whether or not to return Z values when available.
     * 
     * @param value
     *            if true, Z values will be returned.
     */
    public native void setReturnZ(boolean value);

    /**
     * Sets the tolerance.
     * 
     * @param value
     *            the tolerance to set.
     */
    public native void setTolerance(double value);

    /**
     * Sets what filter to apply to the set of inputted layers.
     * 
     * @param layerOption
     */
    public native void setLayerOption(int layerOption);

    /**
     * The layerID's that you want included in the IdentifyTask.
     * 
     * @param layerIds
     */
    public native void setLayerIds(int[] layerIds);

    /**
     * Sets whether or not to return M values when available.
     * 
     * @param value
     */
    public native void setReturnM(boolean value);

    /**
     * Sets the width of the map image in pixels.
     * 
     * @param width
     */
    public native void setImageWidth(int width);
    
    /**
     * Set the whether or not to return geometry in the IdentifyResults.
     * 
     * @param val
     */    
    public native void setReturnGeometry( boolean val );

    /**
     * Sets the height of the map image in pixels.
     * 
     * @param height
     */
    public native void setImageHeight(int height);

    /**
     * Sets the DPI of the map image.
     * 
     * @param value
     */
    public native void setDpi(int value);

    public native void setPixelSize(int pixelSize);

    /**
     * Returns the layer filter option.
     * 
     * @return layerOption
     */
    public native int getLayerOption();

    /**
     * Gets the DPI of the map.
     * 
     * @return dpi The DPI of the map.
     */
    public native int getDpi();

    /**
     * Gets the pixel size of the map.
     * 
     * @return The pixel size of the map.
     */
    public native int getPixelSize();

    /**
     * Returns if Z values will be returned.
     * 
     * @return returnZ
     */
    public native boolean isReturnZ();

    /**
     * Returns the layer definitions to be used to find the features.
     * 
     * @return layerDefs
     */
    public native HashMap<String, String> getLayerDefs();

    /**
     * Returns the spatial reference.
     * 
     * @return spatialReference
     */
    public native SpatialReference getSpatialReference();

    /**
     * Returns the tolerance.
     * 
     * @return tolerance
     */
    public native double getTolerance();

    /**
     * Returns if M values will be returned.
     * 
     * @return returnM
     */
    public native boolean isReturnM();

    /**
     * Returns the LayerIds being used by the IdentifyTask
     * 
     * @return layerIds
     */
    public native int[] getLayerIds();

    /**
     * Returns the width of the map image in pixels.
     * 
     * @return imageWidth
     */
    public native int getImageWidth();

    /**
     * Returns the height of the map image in pixels.
     * 
     * @return imageHeight
     */
    public native int getImageHeight();

    /**
     * Reports whether the settings are complete enough to send the request.
     */
    @Override
    public native boolean validate();

    public native boolean isReturnGeometry();

    public native String getGeometryType();

    /**
     * Converts the settings into request parameters keyed by strings such as those in the key
     * constants above.
     */
    @Override
    public native Map<String, String> generateRequestParams();

}

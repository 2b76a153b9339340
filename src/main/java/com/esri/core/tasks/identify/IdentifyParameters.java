/*
 * Holds the inputs of an identify request: query geometry, map extent and spatial reference, layer
 * ids and layer mode, tolerance, DPI, map width and height, layer definitions, a maximum allowable
 * offset and whether geometry is returned. Every getter and setter is declared native, as are
 * equals and hashCode, so no Java body shows how the values are stored or compared. The full
 * constructor builds an instance only by passing its arguments through the same public setters a
 * caller would use.
 */
package com.esri.core.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.identify.b;

import java.util.Map;

/**
 * The IdentifyParameters for performing an
 * {@link IdentifyTask#execute(IdentifyParameters)} or
 * {@link IdentifyTask#execute(IdentifyParameters, CallbackListener)} operation.
 */
public class IdentifyParameters {

	/**
	 * Identify all layers in the service.
	 */
	public static final int ALL_LAYERS = 0;

	/**
	 * Identify only layers that are currently visible in the service.
	 */
	public static final int VISIBLE_LAYERS = 1;

	/**
	 * Identify only the top-most visible layer in the service.
	 */
	public static final int TOP_MOST_LAYER = 2;

	/**
	 * Package-private, so code in this package can reach it directly or through the native
	 * getParams.
	 */
	b _params;

	static {
		fixHelper.fixfunc(new int[]{24432, 24433, 24434, 24435, 24436, 24437, 24438, 24439, 24440, 24441, 24442, 24443,
				24444, 24445, 24446, 24447, 24448, 24449, 24450, 24451, 24452, 24453, 24454, 24455, 24456, 24457, 24458,
				24459, 24460});
	}

	native b getParams();
	
	public IdentifyParameters() {
	}

	/**
	 * Calls eight setters in argument order. Layer definitions, maximum allowable offset and map
	 * width and height are not among them, so set them afterwards if a request needs them.
	 */
	public IdentifyParameters(Geometry geom, Envelope mapExt,
			SpatialReference mapSR, int[] layerIDs, int layerMode,
			int layerTolerance, int mapDPI, boolean returnGeometry) {
		setGeometry(geom);
		setMapExtent(mapExt);
		setSpatialReference(mapSR);
		setLayers(layerIDs);
		setLayerMode(layerMode);
		setTolerance(layerTolerance);
		setDPI(mapDPI);
		setReturnGeometry(returnGeometry);
	}

	
	public native Geometry getGeometry();

	
	public native void setGeometry(Geometry geometry);

	
	public native Envelope getMapExtent();

	
	public native void setMapExtent(Envelope mapExtent);

	
	public native SpatialReference getSpatialReference();

	
	public native void setSpatialReference(SpatialReference spatialReference);

	
	public native int[] getLayers();

	
	public native void setLayers(int[] layerIds);

	
	public native int getLayerMode();

	
	public native void setLayerMode(int layerOption);

	
	public native Map<String, String> getLayerDefs();

	
	public native void setLayerDefs(Map<String, String> layerDefs);

	
	public native int getTolerance();

	
	public native void setTolerance(int tolerance);

	
	public native int getDPI();

	
	public native void setDPI(int dpi);

	
	public native double getMaxAllowableOffset();

	
	public native boolean getReturnGeometry();

	
	public native void setReturnGeometry(boolean returnGeometry);

	
	public native void setMaxAllowableOffset(double offset);

	
	public native void setMapHeight(int imageHeight);

	
	public native int getMapHeight();

	
	public native void setMapWidth(int imageWidth);

	
	public native int getMapWidth();

	public native boolean equals(Object obj);

	
	public native int hashCode();

}

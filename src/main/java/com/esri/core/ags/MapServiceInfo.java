package com.esri.core.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.internal.value.ServiceError;
import com.esri.core.io.EsriServiceException;
import com.esri.core.map.TimeInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
* Describes the information returned by a map service.
*/
public class MapServiceInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	MapServiceCapabilities capabilities;
	boolean dynamicLayersSupported;
	int maxRecordCount;
	int maxExportTilesCount;
	String serviceDescription;
	String mapName;
	String description;
	String copyrightText;
	String units;
	/**
	 * Holds only the geometry of "initialExtent"; its spatial reference is kept separately in
	 * initialExtentSpatialReference.
	 */
	Envelope initialExtent;
	SpatialReference initialExtentSpatialReference;
	MapGeometry fullExtent;
	String supportedImageFormatTypes;

	List<LayerServiceInfo> layers;
	List<Table> tables;
	SpatialReference spatialReference;
	/** Whether or not single fused map cache is supported. */
	boolean singleFusedMapCache;
	boolean exportTilesAllowed;
	TimeInfo timeInfo;
	boolean hasVersionedData;
	double minScale;
	double maxScale;
	
	String url;
	TileInfo tileInfo;

	static {
		fixHelper.fixfunc(new int[]{10324, 10325, 10326, 10327, 10328, 10329, 10330, 10331, 10332, 10333, 10334, 10335,
				10336, 10337, 10338, 10339, 10340, 10341, 10342, 10343, 10344, 10345, 10346, 10347, 10348, 10349, 10350,
				10351, 10352, 10353, 10354});
	}

	MapServiceInfo(String url) {
		this.url = url;
	}

	/**
	 * Builds a new instance tagged with url. Returns null when the parser is not on an object's
	 * opening token. Throws EsriServiceException as soon as an "error" key is met.
	 */
	public static MapServiceInfo fromJson(JsonParser jp, String url) throws Exception {

		MapServiceInfo o = null;
		if (!JsonHelper.isStartObject(jp))
			return null;

		o = new MapServiceInfo(url);
		String propName;
		// Each pass reads a key, steps onto its value and must finish on that value's last token.
		// Otherwise the next key is misread.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			propName = jp.getCurrentName();
			jp.nextToken();

			if ("serviceDescription".equals(propName)) {
				o.serviceDescription = jp.getText();
				continue;
			}
			if ("mapName".equals(propName)) {
				o.mapName = jp.getText();
				continue;
			}
			if ("description".equals(propName)) {
				o.description = jp.getText();
				continue;
			}
			if ("copyrightText".equals(propName)) {
				o.copyrightText = jp.getText();
				continue;
			}
			if ("spatialReference".equals(propName)) {
				o.spatialReference = SpatialReference.fromJson(jp);
				continue;
			}
			if ("singleFusedMapCache".equals(propName)) {
				o.singleFusedMapCache = jp.getBooleanValue();
				continue;
			}
			if ("units".equals(propName)) {
				o.units = jp.getText();
				continue;
			}
			if ("exportTilesAllowed".equals(propName)) {
				o.exportTilesAllowed = jp.getBooleanValue();
				continue;
			}
			if ("supportedImageFormatTypes".equals(propName)) {
				o.supportedImageFormatTypes = jp.getText();
				continue;
			}
			if ("fullExtent".equals(propName)) {
				o.fullExtent = JsonHelper.parseMapGeometry(jp);
				continue;
			}
			
			if ("initialExtent".equals(propName)) {
				MapGeometry mg = JsonHelper.parseMapGeometry(jp);
				if (mg != null) {
					// The parsed geometry must be an Envelope, or the cast throws
					// ClassCastException. A null result leaves both initialExtent fields unset.
					o.initialExtent = (Envelope) mg.getGeometry();
					o.initialExtentSpatialReference = mg.getSpatialReference();
				}

				continue;
			}
			if ("layers".equals(propName)) {
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					// Each element is parsed into a fresh LayerServiceInfo whose url is not set.
					// An element that is not an object adds a null entry.
					o.layers = new ArrayList<LayerServiceInfo>();
					while (jp.nextToken() != JsonToken.END_ARRAY) {

						o.layers.add(LayerServiceInfo.fromJson(jp));
					}
				}
				continue;
			}
			if ("tables".equals(propName)) {
				if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
					// A non-array value leaves tables null; a non-object element adds a null
					// entry.
					o.tables = new ArrayList<Table>();
					while (jp.nextToken() != JsonToken.END_ARRAY) {
						o.tables.add(Table.fromJson(jp));
					}
				}
				continue;
			}
			if ("tileInfo".equals(propName)) {
				o.tileInfo = TileInfo.fromJson(jp);
				continue;
			}

			if ("capabilities".equals(propName)) {
				// Keeps the raw capabilities text and the flags derived from it.
				o.capabilities = new MapServiceCapabilities(jp.getText());
				continue;
			}
			if ("maxRecordCount".equals(propName)) {
				o.maxRecordCount = jp.getIntValue();
				continue;
			}
			if ("maxExportTilesCount".equals(propName)) {
				o.maxExportTilesCount = jp.getIntValue();
				continue;
			}
			if ("supportsDynamicLayers".equals(propName)) {
				o.dynamicLayersSupported = jp.getBooleanValue();
				continue;
			}
			if ("timeInfo".equals(propName)) {
				o.timeInfo = TimeInfo.fromJson(jp);
				continue;
			}
			if ("minScale".equals(propName)) {
				// An explicit JSON null keeps the default of 0 rather than calling getDoubleValue
				// on a null token.
				if (jp.getCurrentToken() != JsonToken.VALUE_NULL)
					o.minScale = jp.getDoubleValue();
				continue;
			}
			if ("maxScale".equals(propName)) {
				if (jp.getCurrentToken() != JsonToken.VALUE_NULL)
					o.maxScale = jp.getDoubleValue();
				continue;
			}
			if ("hasVersionedData".equals(propName)) {
				o.hasVersionedData = jp.getBooleanValue();
				continue;
			}

			// Can appear anywhere in the object. Whatever was parsed before it is discarded,
			// because the exception replaces the return value.
			if ("error".equals(propName)) {
				ServiceError err = ServiceError.fromJson(jp);
				throw new EsriServiceException(err.getCode(), err.getDetails());
			}
				
			// Steps over objects and arrays of keys not handled above; for scalar values this does
			// nothing.
			jp.skipChildren();
		}

		return o;
	}

	public native String getCopyrightText();

	/**
	 * Sets the URL for the map service.
	 *
	 * @param url
	 *            The URL for the map service.
	 */
	native void setUrl(String url);

	/**
	 * Gets the URL of the map service.
	 *
	 * @return URL The URL of the map service.
	 */
	public native String getUrl();

	/**
	 * Gets the spatial reference of the map service.
	 *
	 * @return A spatial reference of the map service.
	 */
	public native SpatialReference getSpatialReference();

	public native boolean hasVersionedData();

	/**
	 * Spatial reference for initial extent envelope object.
	 *
	 * @return spatial reference of initial extent
	 */
	public native SpatialReference getInitialExtentSpatialReference();

	/**
	 * Returns the initial extent envelope object.
	 *
	 * @return initial extent envelope object.
	 */
	public native Envelope getInitialExtent();

	/**
	 * Returns the full extent envelope object.
	 *
	 * @return full extent envelope object.
	 */
	public native Envelope getFullExtent();

	/**
	 * Returns the display unit of a map service.
	 *
	 * @return display unit of a map service.
	 */
	public native String getUnits();

	/**
	 * Returns a tile information object of the map service.
	 *
	 * @return tile information object of the map service.
	 */
	public native TileInfo getTileInfo();

	/**
	 * Returns the map server description.
	 *
	 * @return map server description.
	 */
	public native String getDescription();

	/**
	 * Returns an array of layer service information objects from a map service.
	 *
	 * @return layer service information objects.
	 */
	public native LayerServiceInfo[] getMapServiceLayerInfos();

	/**
	 * Returns an array of table information objects from a map service
	 * information object.
	 *
	 * @return table information array
	 */
	public native Table[] getTables();

	/**
	 * Returns a capabilities information object from the map service
	 * information object.
	 *
	 * @return capabilities information object from the map service information
	 *         object.
	 */
	public native MapServiceCapabilities getCapabilities();

	/**
	 * Returns the supported image format types of the map service.
	 *
	 * @return supported image format types
	 */
	public native String getSupportedImageFormatTypes();

	/**
	 * Checks whether the map server has dynamic layers support.
	 *
	 * @return whether map server has dynamic layers support
	 */
	public native boolean isDynamicLayersSupported();

	/**
	 * Checks whether exporting tiles is allowed.
	 *
	 * @return whether exporting tiles is allowed.
	 */
	public native boolean isExportTilesAllowed();

	/**
	 * Checks if a fused map cache exists.
	 *
	 * @return whether a fused map cache exists.
	 */
	public native boolean isSingleFusedMapCache();

	/**
	 * Returns a maximum count of features that can be returned from a query.
	 *
	 * @return maximum count of features that can be returned from a query.
	 */
	public native int getMaximumRecordCount();

	/**
	 * Returns maximum export tiles per single export operation at a map server.
	 *
	 * @return maximum export tiles per single export operation at a map server.
	 */
	public native int getMaxExportTilesCount();

	/**
	 * Returns the name of a map server.
	 *
	 * @return name of a map server
	 */
	public native String getMapName();

	/**
	 * Returns the time information of the map.
	 *
	 * @return time information of the map
	 */
	public native TimeInfo getTimeInfo();

	/**
	 * Returns the maximum map scale at which the map server can be viewed.
	 *
	 * @return maximum map scale at which the map server can be viewed
	 */
	public native double getMaxScale();

	/**
	 * Returns the minimum map scale at which the map server can be viewed.
	 * @return minimum map scale at which the map server can be viewed
	 */
	public native double getMinScale();

	/**
	 * Returns the service description of a map server.
	 *
	 * @return service description of a map server
	 */
	public native String getServiceDescription();

	/**
	 * Sets whether the map server has versioned data.
	 * @param hasVersionedData hasVersionedData
	 */
	public native void setHasVersionedData(boolean hasVersionedData);

	/**
	 * Sets the spatial reference for the initial extent envelope object.
	 * 
	 * @param spatialReference
	 */
	public native void setInitialExtentSpatialReference(
			SpatialReference spatialReference);

	@Override
	public native String toString();

	@Override
	public native boolean equals(Object obj);

	@Override
	public native int hashCode();

}

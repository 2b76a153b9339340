package com.esri.core.ags;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.c;
import com.esri.core.map.EditorTrackingInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents information about an ArcGIS feature service.
 */
public class FeatureServiceInfo implements Serializable {

  /**
   * Changing this value breaks deserialization of instances serialized under the current one.
   */
  private static final long serialVersionUID = 1L;
  String description;
  String serviceDescription;
  String copyrightText;
  SpatialReference spatialReference;
  Envelope initialExtent;
  SpatialReference initialExtentSpatialReference;
  MapGeometry fullExtent;
  String units;
  /**
   * Null when the JSON has no layers array. An empty array gives an empty list, so null and empty
   * mean different things.
   */
  List<LayerServiceInfo> featureServiceLayerInfos;
  List<Table> tables;
  FeatureServiceCapabilities capabilities;
  int maxRecordCount;
  /**
   * Taken from the fromJson argument, never from the JSON body. toString returns it.
   */
  String url;
  private EditorTrackingInfo editorTrackingInfo;
  private SyncCapabilities syncCapabilities;
  /**
   * Filled from the JSON key zDefault. zDefaultEnabled comes from enableZDefaults.
   */
  private double defaultZ;
  private String version;

  private String supportedQueryFormats;

  private boolean supportsDisconnectedEditing;

  boolean hasVersionedData;

  private boolean hasStaticData;

  private boolean allowGeometryUpdates;

  private boolean syncEnabled;

  private boolean zDefaultEnabled;

  static {
    fixHelper.fixfunc(new int[]{6162, 6163, 6164, 6165, 6166, 6167, 6168, 6169, 6170, 6171, 6172, 6173, 6174, 6175,
        6176, 6177, 6178, 6179, 6180, 6181, 6182, 6183, 6184, 6185, 6186, 6187, 6188, 6189, 6190, 6191, 6192,
        6193});
  }

  /**
   * Get the layer IDs of layers within this feature service.
   * 
   * @return The layer IDs of layers within this feature service.
   */
  public native int[] getLayerIds();

  /**
   * Get the table IDs of tables within this feature service.
   * 
   * @return The table IDs of tables within this feature service.
   */
  public native int[] getTableIds();

  /**
   * Returns the longest description of the feature service.
   * 
   * @return The longest description of the feature service.
   */
  public native String getDescription();

  /**
   * Returns a short description of the feature service.
   * 
   * @return A short description of the feature service.
   */
  public native String getServiceDescription();

  /**
   * Returns copyright text associated with the feature service.
   * 
   * @return The copyright text of the feature service.
   */
  public native String getCopyrightText();

  /**
   * Returns the coordinates defining the initial extent of the feature service. Use
   * {@link #getInitialExtentSpatialReference()} to obtain the corresponding spatial reference.
   * 
   * @return The coordinates defining the initial extent of the feature service.
   */
  public native Envelope getInitialExtent();

  /**
   * See {@link #getInitialExtent()}.
   * 
   * @return The spatial reference object.
   */
  public native SpatialReference getInitialExtentSpatialReference();

  
  /**
   * Returns the coordinates defining the default full extent of the feature service.
   * 
   * @return The coordinates defining the default extent of the feature service.
   */
  public native Envelope getFullExtent();

  
  /**
   * Returns the spatial reference of the feature service.
   * 
   * @return The spatial reference of the feature service
   */
  public native SpatialReference getSpatialReference();

  
  /**
   * Returns the unit of measure of the feature service.
   * 
   * @return The unit of measure of the feature service.
   */
  public native String getUnits();

  
  /**
   * Get the feature service's capabilities.
   * 
   * @return The feature service's capabilities
   */
  public native FeatureServiceCapabilities getCapabilities();

  /**
   * Returns the default z coordinate of the feature service layers.
   * 
   * @return Return the default z coordinate of the feature service layers.
   */
  public native double getDefaultZ();

  /**
   * Returns true if default z values are enabled for the feature service.
   * 
   * @return Return true if default z values are enabled.
   */
  public native boolean isZDefaultEnabled();

  /**
   * Returns if the geometry of this feature service's features can be updated.
   * 
   * @return Return true if the geometry of this feature service's features can be updated.
   */
  public native boolean isAllowGeometryUpdates();

  /**
   * Returns if the feature service supports disconnected editing or not.
   * 
   * @return Return true if the feature service supports disconnected editing.
   * @see #getSyncCapabilities()
   */
  public native boolean isDisconnectedEditingSupported();

  /**
   * Returns true if synchronization is enabled for the feature service.
   * 
   * @return Return true if synchronization is enabled.
   */
  public native boolean isSyncEnabled();

  /**
   * Returns information regarding the layers (tables) and its children (relationships and
   * attachments) support for synchronization editing.
   * 
   * @return information regarding the layers (tables) and its children (relationships and
   *         attachments) support for synchronization editing.
   */
  public native SyncCapabilities getSyncCapabilities();

  /**
   * Return the supported query formats associated with this layer's data.
   * 
   * @return The supported query formats associated with this layer's data.
   */
  public native String getSupportedQueryFormats();

  /**
   * Returns true if the feature service has versioned data.
   * 
   * @return Return true if the feature service has versioned data.
   */
  public native boolean hasVersionedData();

  /**
   * Returns a boolean that indicates whether the service has static data.
   * 
   * @return The hasStaticData.
   */
  public native boolean hasStaticData();

  
  /**
   * Returns the maximum number of records that the query results layer can contain at any one time.
   * 
   * @return The maximum number of records that the query results layer can contain at any one time.
   */
  public native int getMaxRecordCount();

  /**
   * Returns a list of information for the tables in the Feature Service.
   * 
   * @return A list of information for the tables in the Feature Service.
   */
  public native List<Table> getTables();

  /**
   * Returns the URL of the feature service.
   * 
   * @return The URL of the feature service.
   */
  public native String getUrl();

  /**
   * Returns the version of the feature service.
   * 
   * @return The version of the feature service.
   */
  public native String getVersion();

  /**
   * Returns information regarding each sub-layer in the feature service.
   * 
   * @return Information regarding each layer in the feature service.
   */
  public List<LayerServiceInfo> getFeatureServiceLayerInfos() {
    // Returns the stored list itself, so a caller's changes show up in this object and in equals.
    return featureServiceLayerInfos;
  }

  /**
   * Get the maximum record count for all layers in the service.
   * 
   * @deprecated Use {@link #getMaxRecordCount()} instead.
   * @return The maximum record count.
   */
  @Deprecated
  public int getMaxRecords() {
    // Same field as getMaximumRecordCount. It is 0 when the JSON had no maxRecordCount.
    return this.maxRecordCount;
  }

  /**
   * Get the maximum record count for all layers in the service.
   * 
   * @deprecated Use {@link #getMaxRecordCount()} instead.
   * @return The maximum record count.
   */
  @Deprecated
  public int getMaximumRecordCount() {
    return this.maxRecordCount;
  }

  /**
   * Determines whether this instance is equal to the passed parameter.
   * 
   * @return A boolean indicating whether the specified object is equal to this instance.
   */
  @Override
  public boolean equals(Object other) {
    // The reference check makes x.equals(x) true without comparing any fields.
    if (this == other) {
      return true;
    }
    // Requires an exact class match, so a subclass instance never equals a FeatureServiceInfo.
    if (other == null || this.getClass() != other.getClass())
      return false;

    FeatureServiceInfo otherObj = (FeatureServiceInfo) other;
    // Each nullable field matches only when both sides are null or equals holds. The same pattern
    // repeats for the fields below.
    if (description == null) {
      if (otherObj.description != null)
        return false;
    }
    else if (!description.equals(otherObj.description))
      return false;

    if (serviceDescription == null) {
      if (otherObj.serviceDescription != null)
        return false;
    }
    else if (!serviceDescription.equals(otherObj.serviceDescription))
      return false;

    if (copyrightText == null) {
      if (otherObj.copyrightText != null)
        return false;
    }
    else if (!copyrightText.equals(otherObj.copyrightText))
      return false;

    if (spatialReference == null) {
      if (otherObj.spatialReference != null)
        return false;
    }
    else if (!spatialReference.equals(otherObj.spatialReference))
      return false;

    if (initialExtent == null) {
      if (otherObj.initialExtent != null)
        return false;
    }
    else if (!initialExtent.equals(otherObj.initialExtent))
      return false;

    if (fullExtent == null) {
      if (otherObj.fullExtent != null)
        return false;
    }
    else if (!fullExtent.equals(otherObj.fullExtent))
      return false;

    if (units == null) {
      if (otherObj.units != null)
        return false;
    }
    else if (!units.equals(otherObj.units))
      return false;

    if (featureServiceLayerInfos == null) {
      if (otherObj.featureServiceLayerInfos != null)
        return false;
    }
    else if (!featureServiceLayerInfos.equals(otherObj.featureServiceLayerInfos))
      return false;

    if (tables == null) {
      if (otherObj.tables != null)
        return false;
    }
    else if (!tables.equals(otherObj.tables))
      return false;

    if (capabilities == null) {
      if (otherObj.capabilities != null)
        return false;
    }
    else if (!capabilities.equals(otherObj.capabilities))
      return false;

    // Compared by value. version, defaultZ, supportedQueryFormats and the boolean flags are never
    // compared, so they don't affect equality.
    if (maxRecordCount != otherObj.maxRecordCount)
      return false;

    if (url == null) {
      if (otherObj.url != null)
        return false;
    }
    else if (!url.equals(otherObj.url))
      return false;
    
    // Null on exactly one side means unequal, so the next check only runs when both are non-null.
    if ((syncCapabilities == null && otherObj.syncCapabilities != null) ||
    		(syncCapabilities != null && otherObj.syncCapabilities == null))
        return false;

    if (syncCapabilities != null && !syncCapabilities.equals(otherObj.syncCapabilities))
      return false;

    if (initialExtentSpatialReference == null) {
      if (otherObj.initialExtentSpatialReference != null)
        return false;
    }
    else if (!initialExtentSpatialReference.equals(otherObj.initialExtentSpatialReference))
      return false;
    // Compared with equals. Two infos match here only if both are null or the values are equal.
    if (this.editorTrackingInfo == null ? otherObj.editorTrackingInfo != null
        : !this.editorTrackingInfo.equals(otherObj.editorTrackingInfo))
    	return false;
    
    return true;
  }

@Override
public int hashCode() {
    // A constant hash always agrees with equals, whichever fields equals compares. Every instance
    // lands in the same hash bucket.
    return 1;
  }

@Override
public String toString() {
    // Null when fromJson was given a null url.
    return url;
  }

  /**
   * Returns information regarding the group layer map editor tracking capabilities.
   * 
   * @return a group layer map editor tracking capabilities.
   */
  public native EditorTrackingInfo getEditorTrackingInfo();

  
  /**
   * Package-private. Outside this package, fromJson is the way to get an instance.
   */
  FeatureServiceInfo(String url) {
    this.url = url;
  }

  /**
   * Expects the parser on the object's START_OBJECT; any other token returns null without
   * consuming input. On return the parser rests on the matching END_OBJECT.
   */
  public static FeatureServiceInfo fromJson(JsonParser jsonParser, String url) throws Exception {
    FeatureServiceInfo info;
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      info = null;
    } else {
      info = new FeatureServiceInfo(url);
      // Each pass reads a field name, then nextToken moves onto its value. A repeated key
      // overwrites the earlier value, and a repeated layers or tables array replaces the list.
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
        String currentName = jsonParser.getCurrentName();
        jsonParser.nextToken();
        if ("currentVersion".equals(currentName)) {
          // Stored with getText, so a numeric version such as 10.2 keeps its written form.
          info.version = jsonParser.getText();
          continue;
        }
        if ("serviceDescription".equals(currentName)) {
          info.serviceDescription = jsonParser.getText();
          continue;
        }
        if ("description".equals(currentName)) {
          info.description = jsonParser.getText();
          continue;
        }
        if ("copyrightText".equals(currentName)) {
          info.copyrightText = jsonParser.getText();
          continue;
        }
        if ("spatialReference".equals(currentName)) {
          info.spatialReference = SpatialReference.fromJson(jsonParser);
          continue;
        }
        if ("units".equals(currentName)) {
          info.units = jsonParser.getText();
          continue;
        }
        if ("supportedQueryFormats".equals(currentName)) {
          info.supportedQueryFormats = jsonParser.getText();
          continue;
        }
        if ("fullExtent".equals(currentName)) {
          // Kept as the MapGeometry returned, unlike initialExtent, which is split into geometry
          // and spatial reference below.
          info.fullExtent = c.e(jsonParser);
          continue;
        }
        if ("initialExtent".equals(currentName)) {
          MapGeometry geometry = c.e(jsonParser);
          // A null result leaves both initial extent fields null. The cast throws
          // ClassCastException if the geometry is not an Envelope.
          if (geometry != null) {
            info.initialExtent = (Envelope) geometry.getGeometry();
            info.initialExtentSpatialReference = geometry.getSpatialReference();
          }
          continue;
        }
        if ("layers".equals(currentName)) {
          // Only an array value builds the list. Each element reaches LayerServiceInfo.fromJson
          // positioned on its own start token.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            info.featureServiceLayerInfos = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              info.featureServiceLayerInfos.add(LayerServiceInfo.fromJson(jsonParser));
            }
          }
          continue;
        }
        if ("tables".equals(currentName)) {
          // Same rule as layers: only an array value builds the list.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            info.tables = new ArrayList<>();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              info.tables.add(Table.fromJson(jsonParser));
            }
          }
          continue;
        }
        if ("capabilities".equals(currentName)) {
          // The text is handed to FeatureServiceCapabilities unchanged.
          info.capabilities = new FeatureServiceCapabilities(jsonParser.getText());
          continue;
        }
        if ("maxRecordCount".equals(currentName)) {
          // Jackson getIntValue throws on a non-numeric token or a value outside int range.
          info.maxRecordCount = jsonParser.getIntValue();
          continue;
        }
        if ("supportsDisconnectedEditing".equals(currentName)) {
          info.supportsDisconnectedEditing = jsonParser.getBooleanValue();
          continue;
        }
        if ("hasVersionedData".equals(currentName)) {
          info.hasVersionedData = jsonParser.getBooleanValue();
          continue;
        }
        if ("hasStaticData".equals(currentName)) {
          info.hasStaticData = jsonParser.getBooleanValue();
          continue;
        }
        if ("allowGeometryUpdates".equals(currentName)) {
          info.allowGeometryUpdates = jsonParser.getBooleanValue();
          continue;
        }
        if ("syncEnabled".equals(currentName)) {
          info.syncEnabled = jsonParser.getBooleanValue();
          continue;
        }
        if ("zDefault".equals(currentName)) {
          info.defaultZ = jsonParser.getDoubleValue();
          continue;
        }
        if ("enableZDefaults".equals(currentName)) {
          info.zDefaultEnabled = jsonParser.getBooleanValue();
          continue;
        }
        if ("syncCapabilities".equals(currentName)) {
          info.syncCapabilities = SyncCapabilities.fromJson(jsonParser);
          continue;
        }
        if ("editorTrackingInfo".equals(currentName)) {
          info.editorTrackingInfo = EditorTrackingInfo.fromJson(jsonParser);
          continue;
        }
        // For unknown keys, skipChildren moves past a nested object or array whole and does
        // nothing for scalars. This keeps the next pass on a field name.
        jsonParser.skipChildren();
      }
    }
    return info;
  }
}

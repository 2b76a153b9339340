/*
 * Holds the inputs for a generate-geodatabase request, an ActionInput: layer ids, per-layer
 * queries, a replica extent with the spatial reference it is expressed in, an output spatial
 * reference, an attachments flag and a sync model. Constructors that take a FeatureServiceInfo
 * derive the sync model from the service's per-layer sync support, while the others take it as
 * given. fromJson fills the private fields directly from a JSON object, so fields whose keys are
 * absent keep their defaults (null or false).
 */
package com.esri.core.tasks.geodatabase;

import com.ali.fixHelper;
import com.esri.core.ags.FeatureServiceInfo;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ActionInput;
import com.esri.core.internal.util.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class GenerateGeodatabaseParameters extends ActionInput {
  private static final long serialVersionUID = 1L;

  /**
   * Keys that fromJson compares each field name against; any key it does not match is skipped with
   * its children.
   */
  private static final String REPLICA_NAME_FIELD = "replicaName";
  private static final String REPLICA_OPTIONS_FIELD = "replicaOptions";
  private static final String LAYERS_FIELD = "layers";
  private static final String LAYER_QUERIES_FIELD = "layerQueries";
  private static final String GEOMETRY_FIELD = "geometry";
  private static final String IN_SR_FIELD = "inSR";
  private static final String REPLICA_SR_FIELD = "replicaSR";
  private static final String RETURN_ATTACHMENTS_FIELD = "returnAttachments";
  private static final String SYNC_MODEL_FIELD = "syncModel";
  private final static String RETURN_ATTACHMENTS_DATA_BY_URL_FIELD = "returnAttachmentDatabyURL";

  // set when replica options are read from JSON
  private boolean _isForRegisterGeodatabase;
  /**
   * Set only by fromJson; no constructor or shown setter assigns this or the replica name.
   */
  private String _replicaOptions;
  private String _replicaName;

  private final static String ASYNC_FIELD = "async";
  private final static String GEOMETRY_TYPE_FIELD = "geometryType";
  private final static String DATA_FORMAT_FIELD = "dataFormat";
  private final static String TRANSPORT_TYPE_FIELD = "transportType";
  private final static String CLIENT_TIME_FIELD = "clientTime";

  /**
   * Null when built through the FeatureServiceInfo constructors.
   */
  private int[] _layerIds;
  private LayerQueries _queries;
  /**
   * fromJson sets this and _inSpatialRef from the same geometry object, so the extent's
   * coordinates are read in that reference.
   */
  private Geometry _replicaExtent;
  private SpatialReference _inSpatialRef;
  /**
   * From JSON this comes from the integer replicaSR value passed to SpatialReference.create.
   */
  private SpatialReference _outSpatialRef;
  private boolean _returnAttachments;
  private SyncModel _syncModel;

  static {
    fixHelper.fixfunc(new int[]{318, 319, 320, 321, 322, 323, 324, 325, 326, 327, 328, 329, 330, 331, 332, 333, 334,
        335, 336, 337, 338, 339, 340, 341, 342, 343, 344, 345, 346});
  }

  // ---- constructors
  private GenerateGeodatabaseParameters() {
  }

  public GenerateGeodatabaseParameters(String json) throws IOException {
  }

  /**
   * serviceInfo must not be null, because determineSyncModel calls a method on it.
   */
  public GenerateGeodatabaseParameters(FeatureServiceInfo serviceInfo) {
    _syncModel = determineSyncModel(serviceInfo);
  }

  public GenerateGeodatabaseParameters(FeatureServiceInfo serviceInfo, Geometry extent, SpatialReference sr) {
    _syncModel = determineSyncModel(serviceInfo);
    _replicaExtent = extent;
    _inSpatialRef = sr;
  }

  public GenerateGeodatabaseParameters(FeatureServiceInfo serviceInfo, Geometry extent, SpatialReference inSR,
      LayerQueries queries, boolean returnAttachments) {
    _syncModel = determineSyncModel(serviceInfo);
    _replicaExtent = extent;
    _inSpatialRef = inSR;
    _queries = queries;
    _returnAttachments = returnAttachments;
  }

  public GenerateGeodatabaseParameters(int[] layerIds, LayerQueries layerQueries, Geometry extent,
      SpatialReference inSpatialRef, boolean returnAttachments, SyncModel syncModel, SpatialReference outSpatialRef) {
    _layerIds = layerIds;
    _queries = layerQueries;
    _replicaExtent = extent;
    _inSpatialRef = inSpatialRef;
    _returnAttachments = returnAttachments;
    _syncModel = syncModel;
    _outSpatialRef = outSpatialRef;
  }

  public GenerateGeodatabaseParameters(int[] layerIds, Geometry extent, SpatialReference inSpatialRef,
      boolean returnAttachments, SyncModel syncModel) {
    // Delegates with no layer queries and no output spatial reference.
    this(layerIds, null, extent, inSpatialRef, returnAttachments, syncModel, null);
  }

  public GenerateGeodatabaseParameters(int[] layerIds, Geometry extent, SpatialReference inSpatialRef,
      boolean returnAttachments, SyncModel syncModel, SpatialReference outSpatialRef) {
    // Same as the constructor above but keeps the given output spatial reference; queries are
    // still null.
    this(layerIds, null, extent, inSpatialRef, returnAttachments, syncModel, outSpatialRef);
  }

  // ---- accessors
  public native Geometry getExtent();

  public native int[] getLayerIds();

  public native LayerQueries getQueries();

  public native boolean isReturnAttachments();

  public native SpatialReference getInSpatialRef();

  public native SpatialReference getOutSpatialRef();

  public native SyncModel getSyncModel();

  public native void setExtent(Geometry extent);

  public native void setLayerIds(int[] layerIds);

  public native void setQueries(LayerQueries queries);

  public native void setReturnAttachments(boolean returnAttachments);

  public native void setInSpatialRef(SpatialReference inSpatialRef);

  public native void setOutSpatialRef(SpatialReference outSpatialRef);

  public native void setSyncModel(SyncModel syncModel);

  // ---- helpers
  public static GenerateGeodatabaseParameters fromJson(JsonParser parser) throws Exception {
    GenerateGeodatabaseParameters params;
    // When isObjectStart reports false, null is returned and no field is read.
    if (!JsonHelper.isObjectStart(parser)) {
      params = null;
    } else {
      // Uses the private no-argument constructor, so sync model and every other field start unset.
      params = new GenerateGeodatabaseParameters();
      // Each pass starts on a field name; the loop ends at the closing brace of this object.
      while (parser.nextToken() != JsonToken.END_OBJECT) {
        String fieldName = parser.getCurrentName();
        // Moves onto the field's value so each branch below reads the value token, not the name.
        parser.nextToken();
        if (fieldName.equals(REPLICA_NAME_FIELD)) {
          params._replicaName = parser.getText();
          continue;
        }
        if (fieldName.equals(REPLICA_OPTIONS_FIELD)) {
          params._replicaOptions = parser.getText();
          params._isForRegisterGeodatabase = true;
          continue;
        }
        if (fieldName.equals(LAYERS_FIELD)) {
          // Collects into a list first because the array length is unknown until END_ARRAY.
          ArrayList<Integer> layerIdList = new ArrayList<>();
          // the parser is positioned on the array start; read every element up to its end
          while (parser.nextToken() != JsonToken.END_ARRAY) {
            layerIdList.add(Integer.valueOf(parser.getIntValue()));
          }
          // Copies the boxed list into a primitive array, so "layers":[0,2,5] gives {0,2,5} and an
          // empty array gives a zero-length array.
          params._layerIds = new int[layerIdList.size()];
          for (int i = 0; i < layerIdList.size(); i++) {
            params._layerIds[i] = layerIdList.get(i);
          }
          continue;
        }
        if (fieldName.equals(LAYER_QUERIES_FIELD)) {
          // LayerQueries.fromJson reads the nested value starting at the current token.
          params._queries = LayerQueries.fromJson(parser);
          continue;
        }
        if (fieldName.equals(GEOMETRY_FIELD)) {
          // One JSON geometry supplies both the extent and its spatial reference.
          MapGeometry mapGeometry = GeometryEngine.jsonToGeometry(parser);
          params._replicaExtent = mapGeometry.getGeometry();
          params._inSpatialRef = mapGeometry.getSpatialReference();
          continue;
        }
        if (fieldName.equals(REPLICA_SR_FIELD)) {
          params._outSpatialRef = SpatialReference.create(parser.getIntValue());
          continue;
        }
        if (fieldName.equals(RETURN_ATTACHMENTS_FIELD)) {
          params._returnAttachments = parser.getBooleanValue();
          continue;
        }
        if (fieldName.equals(SYNC_MODEL_FIELD)) {
          // The text is mapped through SyncModel.fromString.
          params._syncModel = SyncModel.fromString(parser.getText());
          continue;
        }
        // Unmatched fields: skipChildren passes over a nested object or array, so the next
        // nextToken lands on the following field name; for a scalar it moves nothing.
        parser.skipChildren();
      }
    }
    return params;
  }

  @Override
  public native boolean validate();

  @Override
  public native Map<String, String> generateRequestParams() throws Exception;

  public native String toJson() throws Exception;

  private static SyncModel determineSyncModel(FeatureServiceInfo serviceInfo) {
    // LAYER when the service supports per-layer sync, otherwise GEODATABASE.
    return serviceInfo.getSyncCapabilities().isPerLayerSyncSupported() ? SyncModel.LAYER
        : SyncModel.GEODATABASE;
  }

  @Override
  public native boolean equals(Object o);

  @Override
  public native int hashCode();

  private native int generateGeometryHashcode(Geometry geom);

  private native int generatePointHashCode(int in, int pointCount, Point point);
}

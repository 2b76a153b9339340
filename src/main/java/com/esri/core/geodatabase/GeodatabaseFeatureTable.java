/*
 * Exposes one layer of a Geodatabase as a FeatureTable, identified by the pair of layerId and the
 * owning geodatabase. Nearly every query, edit, attachment and schema method is declared native,
 * so its body runs outside Java through JNI. Query results are carried by FeatureResultImpl and
 * walked by FeatureIterator, both of which hold an array of object ids together with the table and
 * a spatial reference. The Future-returning query and attachment methods sit next to five nested
 * Callable classes, each of which captures the table, its request values and a callback listener.
 * The one helper with a Java body, featureToJson, writes a single feature as a JSON object.
 */
package com.esri.core.geodatabase;

import com.ali.fixHelper;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.c;
import com.esri.core.map.AttachmentInfo;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.EditInfo;
import com.esri.core.map.Feature;
import com.esri.core.map.FeatureResult;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.OwnershipBasedAccessControlForFeatures;
import com.esri.core.symbol.Symbol;
import com.esri.core.table.FeatureTable;
import com.esri.core.table.TableException;
import com.esri.core.tasks.query.QueryParameters;
import com.esri.core.tasks.query.RelatedQueryParameters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * Subclass of FeatureTable whose own Java state is the layer id, the geodatabase, the edit field
 * info, the relationships and the layer service info; the constructors set only the first two.
 */
public class GeodatabaseFeatureTable extends FeatureTable {

  /**
   * Iterator over a fixed array of object ids, with the read position kept in an AtomicInteger so
   * that it can be read and advanced atomically.
   */
  class FeatureIterator implements java.util.Iterator<Object> {
    static {
      fixHelper.fixfunc(new int[]{5988, 5989, 5990, 5991, 5992, 5993});
    }

    /**
     * The ids to visit, stored by reference exactly as the constructor received them, so later
     * changes to the caller's array are visible here.
     */
    private long[] objectIds;
    AtomicInteger position;

    GeodatabaseFeatureTable table;
    /**
     * Spatial reference supplied at construction and held alongside the ids.
     */
    SpatialReference spatialReference;

    GeodatabaseFeatureTable relatedTable;

    /**
     * Stores the arguments as given without checking them; relatedTable is not set here and stays
     * null.
     */
    public FeatureIterator(GeodatabaseFeatureTable table, long[] objectIds,
        SpatialReference spatialReference) {
      super();
      this.table = table;
      this.objectIds = objectIds;
      this.spatialReference = spatialReference;

      // Every new iterator starts at index 0, so iteration restarts from the first id rather than
      // resuming where another iterator stopped.
      this.position = new AtomicInteger(0);
    };

    public native int nextIndex();

    public native Feature nextFeature();

    @Override
    public native boolean hasNext();

    @Override
    public native Object next();

    @Override
    public native void remove();

  }

  // FeatureResult implementation
  class FeatureResultImpl extends FeatureResult {
    /**
     * Object ids making up this result, shared by reference with whoever built the result.
     */
    long[] objectIds;

    GeodatabaseFeatureTable table;
    SpatialReference spatialReference;

    GeodatabaseFeatureTable relatedTable;

    static {
      fixHelper.fixfunc(new int[]{6027, 6028, 6029});
    }

    /**
     * Only table, objectIds and spatialReference are kept; the three remaining arguments are not
     * stored in any field of this class.
     */
    FeatureResultImpl(GeodatabaseFeatureTable table,
        long[] objectIds, SpatialReference spatialReference,
        String displayFieldName, String objectIdFieldName, List<Field> fields) {
      this.table = table;
      this.objectIds = objectIds;
      this.spatialReference = spatialReference;
    }

    @Override
    public native long featureCount();

    @Override
    public native Iterator<Object> iterator();

  }

  static {
    fixHelper.fixfunc(new int[]{11348, 11349, 11350, 11351, 11352, 11353, 11354, 11355, 11356, 11357, 11358, 11359,
        11360, 11361, 11362, 11363, 11364, 11365, 11366, 11367, 11368, 11369, 11370, 11371, 11372, 11373, 11374,
        11375, 11376, 11377, 11378, 11379, 11380, 11381, 11382, 11383, 11384, 11385, 11386, 11387, 11388, 11389,
        11390, 11391, 11392, 11393, 11394, 11395, 11396, 11397, 11398, 11399, 11400, 11401, 11402, 11403, 11404,
        11405, 11406, 11407, 11408, 11409, 11410, 11411, 11412, 11413, 11414, 11415, 11416, 11417, 11418, 11419,
        11420, 11421, 11422, 11423, 11424, 11425, 11426, 11427});
  }

  /**
   * Layer number within the geodatabase; it is passed as the layerId argument to each native*
   * call, directly after the handle.
   */
  int layerId;
  /**
   * Owning geodatabase; it is null when the no-argument constructor is used.
   */
  Geodatabase geodatabase;

  EditFieldsInfo editFieldsInfo;
  
  @SuppressWarnings("unused")
  List<Relationship> relationships;
  
  
  LayerServiceInfo layerServiceInfo;

  public native GeodatabaseFeature createNewFeature() throws TableException;

  public native GeodatabaseFeature createNewFeature(Map<String, Object> attributes,
      Geometry geometry) throws TableException;

  private native long countFeaturesNative();

  native Symbol getSymbol(Feature feature);

  private native Relationship getRelationship(int id);

  private native List<Feature> parseFeatures(String json);

  private native Feature parseFeature(org.codehaus.jackson.JsonParser resultParser);

  private native FeatureResult queryFeatureResult(QueryParameters parameters,
      CallbackListener<FeatureResult> callback);

  /**
   * Leaves layerId at 0 and geodatabase at null, so nothing ties the table to a layer until those
   * fields are assigned.
   */
  GeodatabaseFeatureTable() {
    super();
  }

  /**
   * Binds the table to one layer of the given geodatabase; neither the id nor a null geodatabase
   * is checked.
   */
  GeodatabaseFeatureTable(int layerId, Geodatabase geodatabase) {
    this.layerId = layerId;
    this.geodatabase = geodatabase;
  }

  /**
   * Builds the JSON text with a Jackson generator that writes into a StringWriter, emitting each
   * member only when it has content; a feature with attributes and geometry and withGeometry true
   * yields {"attributes":…,"geometry":…}, while one with neither yields {}.
   */
  private static String featureToJson(Feature feature, SpatialReference ref,
      boolean withGeometry) throws Exception {
    java.io.StringWriter writer = new java.io.StringWriter();

    JsonFactory jsonFactory = new MappingJsonFactory();
    JsonGenerator generator = jsonFactory.createJsonGenerator(writer);

    generator.writeStartObject();

    // An empty attribute map drops the "attributes" key altogether rather than writing an empty
    // object.
    if (feature.getAttributes().isEmpty() == false) {
      Map<String, Object> attributes = feature.getAttributes();

      generator.writeFieldName("attributes");
      // writeRawValue copies the string returned by c.a into the output verbatim, without escaping
      // or validating it, so that string must already be a complete JSON value.
      generator.writeRawValue(c.a(attributes));
    }

    // Geometry is written only when the feature has one and withGeometry is true; passing false
    // omits it even if the feature has a geometry.
    if (feature.getGeometry() != null && withGeometry) {
      generator.writeFieldName("geometry");
      // The geometry is serialized against the ref argument, not against a reference read from the
      // feature.
      generator.writeRawValue(GeometryEngine.geometryToJson(ref,
          feature.getGeometry()));
    }

    generator.writeEndObject();

    // Closing the generator flushes its buffered output into the writer; reading the buffer before
    // this point could return incomplete JSON.
    generator.close();

    return writer.getBuffer().toString();
  }

  protected native String toJson(Feature[] features, boolean withAttributes,
      boolean withGeometry) throws Exception;

  // Edit API
  @Override
  public native void updateFeature(long id, Feature feature)
      throws TableException;

  @Override
  public native void updateFeatures(long[] gdbid, List<Feature> features)
      throws TableException;

  @Override
  public native long[] addFeatures(List<Feature> features)
      throws TableException;

  @Override
  public native void deleteFeature(long gdbid);

  @Override
  public native void deleteFeatures(long[] ids);

  public native void updateFeature(long id, Geometry geometry)
      throws TableException;

  public native void updateFeature(long id, Map<String, Object> atts,
      Geometry geometry) throws TableException;

  public native void updateFeature(long id, Map<String, Object> atts)
      throws TableException;

  public native GeodatabaseFeature createFeatureWithTemplate(
      FeatureTemplate template, Geometry geometry) throws TableException;

  public native GeodatabaseFeature createFeatureWithType(FeatureType type,
      Geometry geometry) throws TableException;

  public native String getDisplayField();

  public native List<FeatureType> getFeatureTypes();

  public native EditFieldsInfo getEditFieldsInfo();

  public native void clearEdits();

  public native OwnershipBasedAccessControlForFeatures getOwnershipBasedAccessControlForFeatures();

  public native EditInfo getEditInfo(GeodatabaseFeature feature,
      EditInfo.ACTION_TYPE eventType);

  public native List<Field> getEditableAttributeFields();

  public native FeatureType getFeatureType(String id);

  public native List<FeatureTemplate> getFeatureTemplates();

  public native long getUpdatedFeaturesCount();

  public native long getAddedFeaturesCount();

  public native long getDeletedFeaturesCount();

  public native List<Feature> getUpdatedFeatures();

  public native List<Feature> getAddedFeatures();

  public native List<Feature> getDeletedFeatures();

  public native boolean isAllowGeometryUpdates();

  @Override
  public native String getCopyright();

  public native String getDescription();

  public native int getFeatureServiceLayerId();

  public native String getFeatureServiceLayerName();

  public native String getGlobalIdField();

  public native String getTypeIdField();

  public native boolean hasAttachments();

  public native String getObjectIdField();

  public native String getDefaultDefinitionExpression();

  public native String getCapabilities();

  public native boolean checkFeatureExists(long id);

  public native List<Relationship> getRelationships();

  public native Future<Map<Long, FeatureResult>> queryRelated(
      RelatedQueryParameters parameters,
      CallbackListener<Map<Long, FeatureResult>> callback);

  private native Map<Long, FeatureResult> queryRelatedFeatures(
      String queryResult, GeodatabaseFeatureTable table,
      SpatialReference spatialReference);

  public native long addAttachment(long id, File file, String contentType,
      String origFileName) throws FileNotFoundException, IOException;

  public native void updateAttachment(long id, long attachmentId, File file,
      String contentType, String origFileName) throws FileNotFoundException,
      IOException;

  public native void deleteAttachment(long id, long attachmentId);

  protected native ByteArrayInputStream retrieveAttachment(long objectId,
      long attachmentId);

  public native LayerServiceInfo getLayerServiceInfo();

  public native Geometry.Type getGeometryType();

  @Override
  public native Envelope getExtent();

  @Override
  public native List<Field> getFields();

  @Override
  public native String getTableName();

  @Override
  public native String toString();

  @Override
  public native int hashCode();

  @Override
  public native boolean equals(Object o);

  @Override
  public native boolean isEditable();

  @Override
  public native SpatialReference getSpatialReference();

  @Override
  public native boolean hasGeometry();

  @Override
  public native Field getField(String fieldName);

  @Override
  public native Feature getFeature(long index) throws TableException;

  /**
   * Overload of getFeature that also receives a spatial reference; the one-argument override takes
   * only the index.
   */
  public native Feature getFeature(long index, SpatialReference reference) throws TableException;

  @Override
  public native FeatureResult getFeatures(long[] ids);

  @Override
  public native Future<FeatureResult> queryFeatures(
      QueryParameters parameters, CallbackListener<FeatureResult> callback);

  @Override
  public native Future<long[]> queryIds(QueryParameters parameters,
      CallbackListener<long[]> callback);

  @Override
  public native long getNumberOfFeatures();

  private native FeatureResult queryFeatureResultInBackground(
      QueryParameters parameters, CallbackListener<FeatureResult> callback);

  @Override
  public native long addFeature(Feature feature) throws TableException;

  @SuppressWarnings("unused")
  protected native List<AttachmentInfo> queryAttachmentInfos(long id)
      throws org.codehaus.jackson.JsonParseException, IOException, Exception;

  /**
   * Asynchronous form that returns a Future; the protected one-argument queryAttachmentInfos
   * returns the list directly and declares its parse and IO exceptions.
   */
  public native Future<List<AttachmentInfo>> queryAttachmentInfos(long id,
      CallbackListener<List<AttachmentInfo>> callback);

  /**
   * Asynchronous form that returns a Future of InputStream; the protected two-argument
   * retrieveAttachment returns a ByteArrayInputStream directly.
   */
  public native Future<InputStream> retrieveAttachment(long id,
      long attachmentId, CallbackListener<InputStream> callback);

  public native Geodatabase getGeodatabase();

  protected native long getHandle();

  /**
   * Lower-level native entry points: each takes a long handle and this table's layer id as its
   * first two arguments, addresses rows by a featureId or by an array of long ids, and passes row
   * data as String or byte[] values.
   */
  native long nativeAddAttachment(long handle, int layerId, long featureId,
      String path, String contentType, String name);

  /**
   * Declared to return a long array and to throw TableException, unlike the single long returned
   * by addFeature.
   */
  native long[] nativeAddFeature(long handle, int layerId, String json)
      throws TableException;

  native boolean nativeAttachmentsEnabled(long handle, int layerId);

  /**
   * Receives an array of ids for the layer and returns a long array.
   */
  native long[] nativeCheckIDs(long handle, int layerId, long[] ids);

  native void nativeDeleteAttachment(long handle, int layerId, long featureId,
      long attachmentId);

  native void nativeDeleteRows(long handle, int layerId, long[] ids);

  native long nativeGetAddCount(long handle, int layerId);

  native String nativeGetAttributes(long handle, int layerId, long featureId);

  native String nativeGetChangedRows(long handle, int layerId,
      boolean withGeometry, long count);

  native long nativeGetDeleteCount(long handle, int layerId);

  native String nativeGetDeletedRows(long handle, int layerId,
      boolean withGeometry, long count);

  native double[] nativeGetExtent(long handle, int layerId);

  native byte[] nativeGetGeometry(long handle, int layerId, long featureId);

  native String nativeGetGlobalId(long handle, int layerId);

  native String nativeGetInsertedRows(long handle, int layerId,
      boolean withGeometry, long count);

  native long nativeGetRowCount(long handle, int layerId);

  native String nativeGetRowId(long handle, int layerId);

  native String nativeGetSchema(long handle, int layerId);

  native int nativeGetSpatialReference(long handle, int layerId);

  native long nativeGetUpdateCount(long handle, int layerId);

  native boolean nativeIsTable(long handle, int layerId);

  native String nativeQueryAttachmentInfos(long handle, int layerId,
      long featureId);

  native byte[] nativeRetrieveAttachment(long handle, int layerId,
      long featureId, long attachmentId);

  native void nativeRevertChanges(long handle, int layerId);

  native void nativeUpdateAttachment(long handle, int layerId, long featureId,
      long attachmentId, String path, String contentType, String name);

  native void nativeUpdateAttributes(long handle, int layerId, long featureId,
      String json) throws TableException;

  native void nativeUpdateGeometry(long handle, int layerId, long featureId,
      byte[] geometry) throws TableException;

  /**
   * Callable that captures the table, a feature id, an attachment id and a callback; it uses the
   * raw Callable type, so call is declared to return Object.
   */
  static class RetrieveAttachmentTask
    implements Callable
  {
    long id;
    long attachmentId;
    CallbackListener callback;
    GeodatabaseFeatureTable table;

    static {
      fixHelper.fixfunc(new int[]{11265, 11266, 11267});
    }

    /**
     * Stores the four values as given, and the callback may be null as far as this constructor is
     * concerned.
     */
    RetrieveAttachmentTask(GeodatabaseFeatureTable table, long id, long attachmentId, CallbackListener callback) {
      this.table = table;
      this.id = id;
      this.attachmentId = attachmentId;
      this.callback = callback;
    }

    @Override
    public native Object call() throws Exception;

    public native InputStream openStream() throws Exception;
  }

  /**
   * Callable that captures the table, a feature id and a callback, mirroring
   * queryAttachmentInfos(long, CallbackListener), and is also declared with the raw Callable type.
   */
  static class QueryAttachmentInfosTask
    implements Callable
  {
    long id;
    CallbackListener callback;
    GeodatabaseFeatureTable table;

    static {
      fixHelper.fixfunc(new int[]{11137, 11138, 11139});
    }

    QueryAttachmentInfosTask(GeodatabaseFeatureTable table, long id, CallbackListener callback) {
      this.table = table;
      this.id = id;
      this.callback = callback;
    }

    @Override
    public native Object call() throws Exception;

    public native List<AttachmentInfo> queryInfos() throws Exception;
  }

  /**
   * Callable that holds the table, the query parameters and a callback; call is declared to return
   * Object, while queryResult returns a FeatureResult.
   */
  static class QueryFeaturesTask
    implements Callable
  {
    QueryParameters parameters;
    CallbackListener callback;
    GeodatabaseFeatureTable table;

    static {
      fixHelper.fixfunc(new int[]{11462, 11463, 11464});
    }

    QueryFeaturesTask(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener callback) {
      this.table = table;
      this.parameters = parameters;
      this.callback = callback;
    }

    @Override
    public native Object call()
      throws Exception;

    public native FeatureResult queryResult();
  }

  /**
   * The only task typed as Callable<long[]>, so its call returns the id array directly instead of
   * returning Object.
   */
  static class QueryIdsTask
    implements Callable<long[]>
  {
    QueryParameters parameters;
    CallbackListener callback;
    GeodatabaseFeatureTable table;

    static {
      fixHelper.fixfunc(new int[]{11298, 11299, 11300});
    }

    QueryIdsTask(GeodatabaseFeatureTable table, QueryParameters parameters, CallbackListener callback) {
      this.table = table;
      this.parameters = parameters;
      this.callback = callback;
    }

    @Override
    public native long[] call() throws Exception;

    public native long[] queryIds();
  }

  /**
   * Callable that holds the table, the related-query parameters and a callback; queryRelated
   * returns a map keyed by Long, the same shape as the Future returned by the table's
   * queryRelated.
   */
  static class QueryRelatedTask
    implements Callable
  {
    RelatedQueryParameters parameters;
    CallbackListener callback;
    GeodatabaseFeatureTable table;

    static {
      fixHelper.fixfunc(new int[]{11540, 11541, 11542});
    }

    QueryRelatedTask(GeodatabaseFeatureTable table, RelatedQueryParameters parameters, CallbackListener callback) {
      this.table = table;
      this.parameters = parameters;
      this.callback = callback;
    }

    @Override
    public native Object call() throws Exception;

    public native Map<Long, FeatureResult> queryRelated();
  }
}

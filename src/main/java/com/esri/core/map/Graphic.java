/*
 * Represents one drawable feature made of a geometry, a symbol, a map of attributes, a draw order,
 * a uid and a spatial reference. fromJson reads a feature object, taking the spatial reference
 * from the geometry it contains and keeping attribute keys in their JSON order. toJson writes only
 * the attributes and the geometry back out. Package-private constructors and setters let code in
 * this package, such as FeatureSet, FeatureUtil and the JSON reader, build and change a graphic.
 * The public members other than the constructors and the JSON methods are all getters.
 */
package com.esri.core.map;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.symbol.Symbol;

import java.io.Serializable;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * A graphic to be displayed on the <code>MapView</code>.
 * 
 * A graphic is composed of geometry, symbol, and attributes.
 <p/>
 * 
 * <pre class="prettyprint">
 * Point pt = new Point(-120, 35);
 * Symbol sym = new SimpleMarkerSymbol(Color.RED, 20, Style.DIAMOND);
 * HashMap&lt;String, Object&gt; attributes = new HashMap&lt;String, Object&gt;();
 * attributes.put(&quot;Void&quot;, Boolean.FALSE);
 * Graphic g = new Graphic(pt, sym, attributes);
 * </pre>
 * <p/>
 * 
 * Attributes are KeyValue pairs that contain feature information. For example,
 * a graphic might be a point symbol representing a waterfall. The attributes
 * could include the name of the waterfall, and its height.
 * <p/>
 * 
 */

public class Graphic implements Feature, Serializable {
  /**
   * 
   */
  private static final long serialVersionUID = 1L;
  /**
   * Protected, so subclasses can use the map directly rather than only through the attribute
   * methods.
   */
  protected Map<String, Object> attributes;
  private int drawOrder;
  private Geometry geometry;
  /**
   * Package-visible so fromJson can set it from the parsed geometry without a setter.
   */
  SpatialReference spatialReference;
  private Symbol symbol;
  private int uid;
  static private final String INTERNAL_GRAPHIC_UNIQUE_ID = "internalGraphicUniqueID";

  static {
    fixHelper.fixfunc(new int[]{5502, 5503, 5504, 5505, 5506, 5507, 5508, 5509, 5510, 5511, 5512, 5513, 5514, 5515,
        5516, 5517, 5518, 5519, 5520, 5521, 5522, 5523, 5524, 5525, 5526});
  }
  
  /**
   * Returns null unless the parser sits on an object start. The known keys are geometry,
   * attributes, symbol and drawOrder. Any other key is skipped along with its nested content, and
   * a key repeated in the object keeps its last value.
   */
  public static Graphic fromJson(final JsonParser json) throws Exception {
    Graphic result = null;
    if (json.getCurrentToken() == JsonToken.START_OBJECT) {
      result = new Graphic();
      while (json.nextToken() != JsonToken.END_OBJECT) {
        final String name = json.getCurrentName();
        json.nextToken();
        if ("geometry".equals(name)) {
          // The geometry carries its spatial reference
          final MapGeometry mg = JsonHelper.parseMapGeometry(json);
          // Both parts of the MapGeometry are kept, so a graphic read here gets its reference from
          // its own feature JSON rather than from any enclosing set.
          result.spatialReference = mg.getSpatialReference();
          result.setGeometry(mg.getGeometry());
        } else if ("attributes".equals(name)) {
          // A LinkedHashMap keeps iteration order equal to the order in which the attributes
          // appear in the JSON.
          final Map<String, Object> attributes = new LinkedHashMap<String, Object>();
          JsonHelper.parseMap(json, attributes);
          result.setAttributes(attributes);
        } else if ("symbol".equals(name)) {
          result.setSymbol(JsonHelper.parseSymbol(json));
        } else if ("drawOrder".equals(name)) {
          final int drawOrder = json.getIntValue();
          result.setDrawOrder(drawOrder);
        } else {
          // Skipping the whole value of an unknown key keeps the loop positioned on the next key
          // name.
          json.skipChildren();
        }
      }
    }
    return result;
  }
  
  /**
   * The output object gets an attributes key only when the map is non-empty, and a geometry key
   * only when both the geometry and the spatial reference are set. symbol, drawOrder and uid are
   * never written.
   */
  public static String toJson(final Graphic graphic) throws Exception {
    final StringWriter sWriter = new StringWriter();
    // MappingJsonFactory gives the generator an object mapper, which writeObject needs in order to
    // turn the attribute map and its values into JSON.
    final MappingJsonFactory jsonFactory = new MappingJsonFactory();
    final JsonGenerator jsonWriter = jsonFactory.createJsonGenerator(sWriter);
    jsonWriter.writeStartObject();
    if (!graphic.getAttributes().isEmpty()) {
      final Map<String, Object> attributes = graphic.getAttributes();
      jsonWriter.writeFieldName("attributes");
      jsonWriter.writeObject(attributes);
    }

      // A geometry with no spatial reference is left out of the output entirely, since
      // geometryToJson is called with the reference and the geometry together.
      if (graphic.getGeometry() != null
          && graphic.getSpatialReference() != null) {
        jsonWriter.writeFieldName("geometry");
        jsonWriter
            .writeRawValue(GeometryEngine.geometryToJson(graphic.getSpatialReference(), graphic.getGeometry()));
      }
      jsonWriter.writeEndObject();
      // close flushes buffered output into the StringWriter before its buffer is read.
      jsonWriter.close();
      return sWriter.getBuffer().toString();
  }

  /**
   * Creates and initializes an empty instance of {@link Graphic}.
   */
  Graphic() {
    // Package-private no-argument constructor used by fromJson, which then fills the graphic
    // through setters and the spatialReference field.
    super();
    attributes = new LinkedHashMap<String, Object>();
  }

  /**
   * Creates and initializes a new instance of {@link Graphic}, using geometry
   * and symbol.
   * 
   * @param geometry
   *          The geometry of type {@link com.esri.core.geometry.Geometry} used
   *          for defining the graphic.
   * @param symbol
   *          The symbol used for rendering the graphic.
   */
  public Graphic(final Geometry geometry, final Symbol symbol) {
    this(geometry, symbol, null, 0);
  }

  /**
   * Package-private, so outside this package the uid can only be chosen through
   * FeatureUtil.newGraphic.
   */
  Graphic(int uid, final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes) {
    this(uid, geometry, symbol, attributes, 0);
  }

  /**
   * Takes the same arguments as the constructor above plus a draw order, and is reached through
   * the five-argument FeatureUtil.newGraphic.
   */
  Graphic(int uid, final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes, int drawOrder) {
    this(geometry, symbol, attributes, drawOrder);
    this.uid = uid;
  }

  /**
   * Creates and initializes a new instance of {@link Graphic}, using geometry
   * and symbol.
   * 
   * @param geometry
   *          The geometry of type {@link com.esri.core.geometry.Geometry} used
   *          for defining the graphic.
   * @param symbol
   *          The symbol used for rendering the graphic.
   * @param drawOrder
   *          Numerical value used to determine the order in which this
   *          {@link Graphic} will be rendered with respect to other
   *          {@link Graphic Graphics} in the same layer. It will only be
   *          rendered if the applied value is within the scale range.
   */
  public Graphic(final Geometry geometry, final Symbol symbol, int drawOrder) {
    this(geometry, symbol, null, drawOrder);
  }

  /**
   * Creates and initializes a new instance of {@link Graphic}, using geometry,
   * symbol and attributes.
   * 
   * Attributes are KeyValue pairs that contain feature information. For
   * example, a graphic might be a point symbol representing a waterfall. The
   * attributes could include the name of the waterfall, and its height.
   * 
   * @param geometry
   *          The geometry of type {@link com.esri.core.geometry.Geometry} used
   *          for defining the graphic.
   * @param symbol
   *          The symbol used for rendering the graphic.
   * @param attributes
   *          The attributes is a {@link Map} of {@link String} and
   *          {@link Object} that contains feature information.
   */
  public Graphic(final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes) {
    this(geometry, symbol, attributes, 0);
  }

  /**
   * Creates and initializes a new instance of {@link Graphic}, using geometry,
   * symbol, attributes, and draw order.
   * 
   * Attributes are KeyValue pairs that contain feature information. For
   * example, a graphic might be a point symbol representing a waterfall. The
   * attributes could include the name of the waterfall, and its height.
   * 
   * @param geometry
   *          The geometry of type {@link com.esri.core.geometry.Geometry} used
   *          for defining the graphic.
   * @param symbol
   *          The symbol used for rendering the graphic.
   * @param attributes
   *          The attributes is a {@link Map} of {@link String} and
   *          {@link Object} that contains feature information.
   * @param drawOrder
   *          Numerical value used to determine the order in which this
   *          {@link Graphic} will be rendered with respect to other
   *          {@link Graphic Graphics} in the same layer. It will only be
   *          rendered if the applied value is within the scale range.
   */
  public Graphic(final Geometry geometry, final Symbol symbol,
      final Map<String, Object> attributes, int drawOrder) {
    this.geometry = geometry;
    this.symbol = symbol;
    setAttributes(attributes);
    this.drawOrder = drawOrder;
  }

  /**
   * Gets the {@link com.esri.core.geometry.Geometry} of the {@link Graphic}.
   */
  @Override
  public Geometry getGeometry() {
    return geometry;
  }

  /**
   * Package-private like the other setters here, so only code in this package, such as fromJson,
   * can replace a graphic's geometry.
   */
  void setGeometry(final Geometry geometry) {
    this.geometry = geometry;
  }

  /**
   * Gets the {@link Symbol} of this {@link Graphic}.
   */
  @Override
  public Symbol getSymbol() {
    return symbol;
  }

  native void addAttribute(String name, Object value);

  /**
   * Gets the current set of attributes for the {@link Graphic}. Attributes are
   * KeyValue pairs that contain feature information. For example, a graphic
   * might be a point symbol representing a waterfall. The attributes could
   * include the name of the waterfall, and its height.
   */
  @Override
  public Map<String, Object> getAttributes() {
    return attributes;
  }

  native void removeAllAttribute();

  /**
   * Gets an array of attribute names from the {@link Graphic#getAttributes}.
   */
  public native String[] getAttributeNames();

  /**
   * Gets the value of an attribute by name.
   * 
   * @param name
   *          The name of the attribute.
   * @return The value of the attribute.
   */
  @Override
  public Object getAttributeValue(String name) {
    return attributes.get(name);
  }

  /**
   * FeatureSet.applyFieldTypes calls this to replace attribute values with their coerced Double or
   * Long forms.
   */
  native Object setAttributeValue(String name, Object value);

  /**
   * fromJson passes in the LinkedHashMap it built from the attributes object.
   */
  void setAttributes(Map<String, Object> map) {
    attributes = map == null ? new LinkedHashMap<String, Object>() : map;
  }

  native void removeAttribute(String name);

  void setSymbol(final Symbol symbol) {
    this.symbol = symbol;
  }

  /**
   * The spatial reference of the {@link Graphic}.
   */
  @Override
  public SpatialReference getSpatialReference() {
    return spatialReference;
  }

  /**
   * fromJson calls this with the integer read from the drawOrder key.
   */
  void setDrawOrder(int order) {
    drawOrder = order;
  }

  /**
   * Get the draw order of the {@link Graphic}. Draw order is a numerical value
   * used to determine the order in which this {@link Graphic} will be rendered
   * with respect to other {@link Graphic Graphics} in the same layer. It will
   * only be rendered if the applied value is within the scale range.
   */
  public int getDrawOrder() {
    return drawOrder;
  }

  /**
   * Get the unique {@link Graphic} id.
   */
  @Override
  public long getId() {
    return uid;
  }

  /**
   * Gets the unique id of a {@link Graphic}.
   */
  public int getUid() {
    return uid;
  }

  /**
   * Returns a string containing the text of the {@link Graphic}.
   */
  @Override
  public String toString() {
    return "Graphic[uid=" + uid + ", geometry=" + geometry + ", symbol=" + symbol + ", attributes=" + attributes
        + ", drawOrder=" + drawOrder + "]";
  }
}

/*
 * Reads one identify hit from a JSON object into a result holding a layer id and name, a value, a
 * display field name, an attribute map and a geometry, which callers then read through native
 * getters. fromJson is the only shown code that fills the package-private fields. It walks the
 * parser token by token and throws unless c.c(parser) returns true for the parser's current
 * position.
 */
package com.esri.core.tasks.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents attributes of a result derived using an {@link IdentifyTask}.
 */
public class IdentifyResult implements Serializable {

	private static final long serialVersionUID = 1L;

	String layerName;
	int layerId;
	Geometry geometry;
	Object value;
	String displayFieldName;
	Map<String, Object> attributes;

	static {
		fixHelper.fixfunc(new int[]{16169, 16170, 16171, 16172, 16173, 16174, 16175, 16176, 16177, 16178});
	}

	/**
	 * Package-private: results are built by fromJson rather than by callers.
	 */
	IdentifyResult() {

	}
	
	public native Object getValue();

	
	public native String getLayerName();

	
	public native Map<String, Object> getAttributes();

	
	public native String getDisplayFieldName();

	
	public native int getLayerId();

	
	public native Geometry getGeometry();
	
	public native boolean equals(Object obj);

	
	public native int hashCode();

	
	public native String toString();
	
	 public static IdentifyResult fromJson(JsonParser parser)
	      throws Exception {
	    if (!c.c(parser))
	      throw new EsriServiceException("This identify result cannot be parsed.");

	    IdentifyResult result = new IdentifyResult();

	    while (parser.nextToken() != JsonToken.END_OBJECT) {
	      String fieldname = parser.getCurrentName();

	      // Moves from the field name onto its value, so the branches below read the value token
	      // directly.
	      parser.nextToken();
	      if ("layerId".equals(fieldname))
	      {
	        result.layerId = parser.getIntValue();
	      }
	      else if ("layerName".equals(fieldname)) {
	        result.layerName = parser.getText();
	      }
	      else if ("value".equals(fieldname)) {
	        // The value is kept as its text, so a numeric value comes back as a String through the
	        // Object getter.
	        result.value = parser.getText();
	      }
	      else if ("displayFieldName".equals(fieldname)) {
	        result.displayFieldName = parser.getText();
	      }
	      else if ("attributes".equals(fieldname))
	      {
	        // Each attribute value is stored via getText, so numbers arrive as strings; for
	        // example 42 becomes "42".
	        Map map = new HashMap();
	        while (parser.nextToken() != JsonToken.END_OBJECT) {
	          String name = parser.getCurrentName();
	          parser.nextToken();
	          String v = parser.getText();
	          map.put(name, v);
	        }
	        result.attributes = map;
	      }
	      else if ("geometry".equals(fieldname))
	      {
	        result.geometry = c.d(parser);
	      }
	      else
	      {
	        // Unrecognised fields are skipped, including any nested object or array they hold.
	        parser.skipChildren();
	      }
	    }
	    return result;
	  }
}

/*
 * Holds one match from a find: the layer id and name, the display and matched field names, the
 * matched value, an optional geometry and its type, and an attribute map. The static fromJson
 * fills the private fields straight from a streaming Jackson parser that sits at the start of one
 * result object. The getters and toString are native.
 */
package com.esri.core.tasks.ags.find;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Result of a {@link FindTask}.
 */
public class FindResult {

	private int _layerId;
	private String _layerName;
	private String _displayFieldName;
	private String _foundFieldName;
	private String _value;
	private Geometry _geometry;
	private Geometry.Type _geometryType;
	private Map<String, Object> _attributes;

	static {
		fixHelper.fixfunc(new int[]{17962, 17963, 17964, 17965, 17966, 17967, 17968, 17969, 17970, 17971});
	}

	/**
	 * Returns null rather than throwing when the parser is not at an object start, so callers must
	 * check for null. Keys missing from the JSON leave their defaults: 0 for _layerId and null for
	 * the rest. Example: {"layerId":3,"extra":[1,2],"value":"Main"} gives layer id 3 and value
	 * "Main", and skips the extra array whole.
	 */
	public static FindResult fromJson(JsonParser jp) throws Exception {
		FindResult findResult = null;

		if (!JsonHelper.isStartObject(jp)) {
			return findResult;
		}

		findResult = new FindResult();

		// Each pass reads one key and then steps onto its value; the loop ends with the parser on
		// this object's own END_OBJECT, ready for the caller's next token.
		while (jp.nextToken() != JsonToken.END_OBJECT) {
			String id = jp.getCurrentName();

			jp.nextToken(); // move to value
			if ("layerId".equals(id)) {
				findResult._layerId = jp.getIntValue();
			} else if ("layerName".equals(id)) {
				findResult._layerName = jp.getText();
			} else if ("displayFieldName".equals(id)) {
				findResult._displayFieldName = jp.getText();
			} else if ("foundFieldName".equals(id)) {
				findResult._foundFieldName = jp.getText();
			} else if ("value".equals(id)) {
				findResult._value = jp.getText();
			} else if ("attributes".equals(id)) {
				// Creates a fresh map whenever an attributes key appears, so a repeated attributes
				// key replaces the earlier map instead of merging with it.
				findResult._attributes = new HashMap<String, Object>();
				JsonHelper.readStringMap(jp, findResult._attributes);
			} else if ("geometryType".equals(id)) {
				findResult._geometryType = JsonHelper.parseGeometryType(jp
						.getText());
			} else if ("geometry".equals(id)) {
				findResult._geometry = JsonHelper.readGeometry(jp);
			} else {
				// For unknown keys, skipChildren jumps past a whole nested object or array, and
				// does nothing for a scalar, which keeps the loop aligned on this object's fields.
				jp.skipChildren();
			}
		}

		return findResult;
	}

	public FindResult() {

	}

	/**
	 * Gets the map of field names to field value pairs the features that
	 * satisfies the find.
	 * 
	 * @return Map
	 */
	public native Map<String, Object> getAttributes();

	/**
	 * Gets the display field name.
	 * 
	 * @return The display field name.
	 */
	public native String getDisplayFieldName();

	/**
	 * Gets the name of the field that was matched.
	 * 
	 * @return The name of the field that was matched.
	 */
	public native String getFoundFieldName();

	/**
	 * Geometry returned from the find task with geometry included in the result.
	 * @return The geometry.
	 */
	public native Geometry getGeometry();

	/**
	 * @return the geometryType
	 */
	public native Geometry.Type getGeometryType();
	/**
	 * Gets the layer unique ID that contains features that satisfies the find.
	 * 
	 * @return The layer ID.
	 */
	public native int getLayerId();

	/**
	 * Gets the name of the layer containing the features that satisfies the
	 * find.
	 * 
	 * @return The name of the layer.
	 */
	public native String getLayerName();

	/**
	 * Gets the value of the found text.
	 * 
	 * @return The found value.
	 */
	public native String getValue();

	@Override
	public native String toString();

}

/*
 * Represents one identify hit read from a JSON object by fromJson, which walks the parser's tokens
 * and fills package-private fields that the public getters only read. The constructor is
 * package-private, so instances come from fromJson or from code in the same package. equals and
 * hashCode cover all six fields through null-safe helpers, while toString prints only four of
 * them.
 */
package com.esri.core.tasks.ags.identify;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.c;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

@SuppressWarnings("deprecation")
@Deprecated
public class IdentifyResult implements Serializable {

	private static final long serialVersionUID = 1L;

	int layerId;
	String layerName;
	/**
	 * Filled from getText, so it holds a String even though it is typed Object.
	 */
	Object value;
	String displayFieldName;
	Map<String, Object> attributes;
	Geometry geometry;

	static {
		fixHelper.fixfunc(new int[]{373, 374, 375, 376, 377, 378, 379, 380, 381, 382});
	}

	IdentifyResult() {

	}

	/**
	 * Gets the associated layer identifier.
	 */
	public int getLayerId() {
		return layerId;
	}

	/**
	 * Gets the associated layer name.
	 */
	public String getLayerName() {
		return layerName;
	}

	/**
	 * Gets the value.
	 */
	public Object getValue() {
		return value;
	}

	/**
	 * Gets the display field name.
	 */
	public String getDisplayFieldName() {
		return displayFieldName;
	}

	/**
	 * Gets the attributes for the result. Typically attributes correspond
	 * unique values to their names.
	 */
	public Map<String, Object> getAttributes() {
		return attributes;
	}

	/**
	 * Gets the geometry for the result.
	 */
	public Geometry getGeometry() {
		return geometry;
	}

	public static IdentifyResult fromJson(JsonParser jParser) throws Exception {

		// When c.c rejects the parser this throws instead of returning null, so callers never
		// receive a null result.
		if (!c.c(jParser))
			throw new EsriServiceException(
					"This identify result cannot be parsed.");

		IdentifyResult results = new IdentifyResult();
		// Each pass reads one field name and then its value, and the loop stops at the END_OBJECT
		// that closes this result.
		while (jParser.nextToken() != JsonToken.END_OBJECT) {
			String identifyResultName = jParser.getCurrentName();
			// Moves from the field name to its value token so the reads below see the value and
			// not the name.
			jParser.nextToken();
			if ("layerId".equals(identifyResultName))
				results.layerId = jParser.getIntValue();
			else if ("layerName".equals(identifyResultName))
				results.layerName = jParser.getText();
			else if ("value".equals(identifyResultName))
				results.value = jParser.getText();
			else if ("displayFieldName".equals(identifyResultName))
				results.displayFieldName = jParser.getText();
			else if ("attributes".equals(identifyResultName)) {
				// Every attribute is stored as the text of its token, so a numeric value such as 5
				// is stored as the string "5".
				Map<String, Object> fields = new HashMap<String, Object>();
				while (jParser.nextToken() != JsonToken.END_OBJECT) {
					String name = jParser.getCurrentName();
					jParser.nextToken();
					Object value = jParser.getText();
					fields.put(name, value);
				}
				results.attributes = fields;
			} else if ("geometry".equals(identifyResultName))
				results.geometry = c.d(jParser);
			else
				jParser.skipChildren();
		}
		return results;
	}

	@Override
	public boolean equals(Object obj) {

		if (!(obj instanceof IdentifyResult))
			return false;

		IdentifyResult other = (IdentifyResult) obj;
		if (!eq(this.geometry, other.geometry))
			return false;
		if (!eq(this.value, other.value))
			return false;
		if (layerId != other.layerId)
			return false;
		if (!eq(this.layerName, other.layerName))
			return false;
		// Uses other's getter, which returns the same field, so this is equivalent to reading the
		// field directly.
		if (!eq(this.displayFieldName, other.getDisplayFieldName()))
			return false;
		if (!eq(this.attributes, other.getAttributes()))
			return false;

		return true;
	}

	@Override
	public int hashCode() {
		// The six hashes and layerId are summed and then scaled, with int overflow wrapping. For
		// example, all fields null and layerId 3 gives 7 + 31*3 = 100.
		return 7 + 31
				* (int) (hash(this.geometry) + hash(this.value)
						+ this.layerId + hash(this.layerName)
						+ hash(this.displayFieldName) + hash(this.attributes));
	}

	private static boolean eq(Object a, Object b) {
		return a == null ? b == null : a.equals(b);
	}

	private static int hash(Object o) {
		return o == null ? 0 : o.hashCode();
	}

	@Override
	public String toString() {
		// Leaves out attributes and geometry, so two results that print the same can still be
		// unequal.
		return "displayFieldName=" + displayFieldName
				+ ",\n layerId=" + String.valueOf(layerId) + ",\n layerName="
				+ layerName + ",\n value=" + value;
	}
}

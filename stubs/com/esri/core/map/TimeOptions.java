/*
 * Stand-in for the mapping SDK's time options of a layer, with the time units of the server's
 * JSON (esriTimeUnits...).
 */
package com.esri.core.map;

import java.io.IOException;
import java.io.Serializable;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class TimeOptions implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean useTime = true;
	private int timeOffset;
	private Units timeOffsetUnits;

	public enum Units {
		Centuries, Days, Decades, Hours, Milliseconds, Minutes, Months, Seconds, Weeks, Years, Unknown;

		/** Units of an esriTimeUnits... string, Unknown for any other. */
		public static Units fromString(String value) {
			for (Units u : values()) {
				if (("esriTimeUnits" + u.name()).equals(value)) {
					return u;
				}
			}
			return Unknown;
		}
	}

	public String toJson() throws Exception {
		StringBuilder sb = new StringBuilder("{\"useTime\":").append(useTime).append(",\"timeOffset\":").append(timeOffset);
		if (timeOffsetUnits != null) {
			sb.append(",\"timeOffsetUnits\":\"esriTimeUnits").append(timeOffsetUnits.name()).append('"');
		}
		return sb.append('}').toString();
	}

	/** Reads {"useTime":..,"timeOffset":..,"timeOffsetUnits":..}; null for a JSON null. */
	public static TimeOptions fromJson(JsonParser parser) throws IOException {
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		JsonNode node = parser.readValueAsTree();
		if (node == null || !node.isObject()) {
			return null;
		}
		TimeOptions o = new TimeOptions();
		o.useTime = node.path("useTime").getValueAsBoolean(true);
		o.timeOffset = node.path("timeOffset").getIntValue();
		o.timeOffsetUnits = Units.fromString(node.path("timeOffsetUnits").getTextValue());
		return o;
	}
}

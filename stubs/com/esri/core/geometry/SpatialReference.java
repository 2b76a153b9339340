/*
 * Stand-in for the mapping SDK's spatial reference: a well-known id (WKID) or a well-known text.
 * Known ids: 4326 (WGS 84 longitude/latitude) and the Web Mercator family (102100, 102113, 3857,
 * 3785, 900913), whose latest id is 3857. Other ids are kept as given; nothing here projects them.
 */
package com.esri.core.geometry;

import java.io.Serializable;
import java.io.StringWriter;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public final class SpatialReference implements Serializable {
	private static final long serialVersionUID = 1L;
	public static final int WKID_WGS84 = 4326;
	public static final int WKID_WGS84_WEB_MERCATOR = 102113;
	/** Half the equator of the Web Mercator sphere, in metres. */
	static final double MERCATOR_HALF = 20037508.342789244;

	private final int wkid;
	private final String wkt;

	private SpatialReference(int wkid, String wkt) {
		this.wkid = wkid;
		this.wkt = wkt;
	}

	public static SpatialReference create(int wkid) {
		if (wkid <= 0) {
			throw new IllegalArgumentException("Invalid wkid: " + wkid);
		}
		return new SpatialReference(wkid, null);
	}

	public static SpatialReference create(String wktext) {
		if (wktext == null || wktext.length() == 0) {
			throw new IllegalArgumentException("Invalid well-known text.");
		}
		return new SpatialReference(0, wktext);
	}

	/** Reads {"wkid": n[, "latestWkid": m]} or {"wkt": "..."}; returns null for anything else. */
	public static SpatialReference fromJson(String json) throws Exception {
		if (json == null || json.length() == 0) {
			return null;
		}
		return fromJson(new ObjectMapper().getJsonFactory().createJsonParser(json));
	}

	public static SpatialReference fromJson(JsonParser parser) throws Exception {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCodec() == null) {
			parser.setCodec(new ObjectMapper());
		}
		JsonNode node = parser.readValueAsTree();
		if (node == null || !node.isObject()) {
			return null;
		}
		JsonNode id = node.get("wkid");
		if (id != null && id.isNumber() && id.getIntValue() > 0) {
			return create(id.getIntValue());
		}
		JsonNode text = node.get("wkt");
		if (text != null && text.isTextual()) {
			return create(text.getTextValue());
		}
		return null;
	}

	public int getID() {
		return wkid;
	}

	/** The current id of an id that has been renamed (the Web Mercator family gives 3857). */
	public int getLatestID() {
		return isAnyWebMercator() ? 3857 : wkid;
	}

	public String getText() {
		return wkt;
	}

	public boolean isWGS84() {
		return wkid == WKID_WGS84;
	}

	public boolean isAnyWebMercator() {
		return isWebMercator(wkid);
	}

	static boolean isWebMercator(int id) {
		return id == 102100 || id == 102113 || id == 3857 || id == 3785 || id == 900913;
	}

	public String toJson() throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = new JsonFactory().createJsonGenerator(w);
		g.writeStartObject();
		if (wkid > 0) {
			g.writeNumberField("wkid", wkid);
			if (getLatestID() != wkid) {
				g.writeNumberField("latestWkid", getLatestID());
			}
		} else {
			g.writeStringField("wkt", wkt);
		}
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof SpatialReference)) {
			return false;
		}
		SpatialReference sr = (SpatialReference) other;
		if (wkid > 0 || sr.wkid > 0) {
			return getLatestID() == sr.getLatestID();
		}
		return wkt.equals(sr.wkt);
	}

	@Override
	public int hashCode() {
		return wkid > 0 ? getLatestID() : wkt.hashCode();
	}

	@Override
	public String toString() {
		return wkid > 0 ? "SpatialReference[wkid=" + wkid + "]" : "SpatialReference[" + wkt + "]";
	}
}

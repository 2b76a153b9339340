/*
 * Stand-in for the mapping SDK's JSON helpers (codehaus Jackson), with the members the tree's
 * reached files call: token tests, tree and map reading, generators, and the JSON forms of
 * geometries, graphics, symbols and colors ([r, g, b, a] arrays).
 */
package com.esri.core.internal.util;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MapGeometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.SymbolHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Iterator;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;
import org.codehaus.jackson.map.ObjectMapper;

public class JsonHelper {
	private static final ObjectMapper MAPPER = new ObjectMapper();
	private static final JsonFactory FACTORY = new MappingJsonFactory(MAPPER);

	/** Moves a fresh parser onto its first token; true when the current token starts an object. */
	public static boolean isObjectStart(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		return parser.getCurrentToken() == JsonToken.START_OBJECT;
	}

	public static boolean isStartObject(JsonParser parser) throws IOException {
		return isObjectStart(parser);
	}

	/** True when the parser has a value other than JSON null under it. */
	public static boolean hasValue(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		return parser.getCurrentToken() != null && parser.getCurrentToken() != JsonToken.VALUE_NULL;
	}

	/** True when the parser stands on an object that can be read. */
	public static boolean isParsable(JsonParser parser) throws IOException {
		return parser != null && isObjectStart(parser);
	}

	public static JsonNode readTree(JsonParser parser) throws IOException {
		if (parser.getCurrentToken() == null) {
			parser.nextToken();
		}
		if (parser.getCodec() == null) {
			parser.setCodec(MAPPER);
		}
		return parser.readValueAsTree();
	}

	public static JsonGenerator createJsonGenerator(Writer writer) throws IOException {
		return FACTORY.createJsonGenerator(writer);
	}

	public static JsonGenerator createGenerator(Writer writer) throws IOException {
		return createJsonGenerator(writer);
	}

	/** Reads the object under the parser into the map (nested values as maps, lists, numbers...). */
	@SuppressWarnings("unchecked")
	public static void parseMap(JsonParser parser, Map<String, Object> map) throws IOException {
		JsonNode node = readTree(parser);
		if (node == null || !node.isObject()) {
			return;
		}
		Iterator<Map.Entry<String, JsonNode>> it = node.getFields();
		while (it.hasNext()) {
			Map.Entry<String, JsonNode> e = it.next();
			map.put(e.getKey(), e.getValue().isNull() ? null : MAPPER.treeToValue(e.getValue(), Object.class));
		}
	}

	public static String mapToJson(Map<String, ?> map) throws IOException {
		return MAPPER.writeValueAsString(map);
	}

	public static long[] parseLongArray(JsonParser parser) throws IOException {
		JsonNode node = readTree(parser);
		if (node == null || !node.isArray()) {
			return null;
		}
		long[] result = new long[node.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = node.get(i).getLongValue();
		}
		return result;
	}

	public static MapGeometry parseMapGeometry(JsonParser parser) throws IOException {
		return GeometryEngine.jsonToGeometry(parser);
	}

	public static Graphic parseGraphic(JsonParser parser) throws Exception {
		return Graphic.fromJson(parser);
	}

	public static String graphicToJson(Graphic graphic, SpatialReference sr) throws Exception {
		StringWriter w = new StringWriter();
		JsonGenerator g = createJsonGenerator(w);
		g.writeStartObject();
		if (graphic.getAttributes() != null && !graphic.getAttributes().isEmpty()) {
			g.writeFieldName("attributes");
			g.writeObject(graphic.getAttributes());
		}
		if (graphic.getGeometry() != null) {
			g.writeFieldName("geometry");
			g.writeRawValue(GeometryEngine.geometryToJson(sr, graphic.getGeometry()));
		}
		g.writeEndObject();
		g.close();
		return w.toString();
	}

	public static Symbol parseSymbol(JsonParser parser) throws Exception {
		return SymbolHelper.parseSymbol(readTree(parser));
	}

	public static String symToJson(Symbol symbol) throws Exception {
		return symbol == null ? null : symbol.toJson();
	}

	public static Renderer parseRenderer(JsonParser parser) throws Exception {
		return Renderer.fromJson(readTree(parser));
	}

	/** Esri JSON geometry type names: esriGeometryPoint, ...Polyline, ...Polygon, ...Envelope. */
	public static String geometryTypeToString(Geometry.Type type) {
		switch (type) {
			case POINT:
				return "esriGeometryPoint";
			case MULTIPOINT:
				return "esriGeometryMultipoint";
			case LINE:
			case POLYLINE:
				return "esriGeometryPolyline";
			case POLYGON:
				return "esriGeometryPolygon";
			case ENVELOPE:
				return "esriGeometryEnvelope";
			default:
				return null;
		}
	}

	public static Geometry.Type geometryTypeFromString(String name) {
		if ("esriGeometryPoint".equals(name)) {
			return Geometry.Type.POINT;
		} else if ("esriGeometryMultipoint".equals(name)) {
			return Geometry.Type.MULTIPOINT;
		} else if ("esriGeometryPolyline".equals(name)) {
			return Geometry.Type.POLYLINE;
		} else if ("esriGeometryPolygon".equals(name)) {
			return Geometry.Type.POLYGON;
		} else if ("esriGeometryEnvelope".equals(name)) {
			return Geometry.Type.ENVELOPE;
		}
		return Geometry.Type.UNKNOWN;
	}

	public static void writeStringField(JsonGenerator g, String name, String value) throws IOException {
		if (value != null) {
			g.writeStringField(name, value);
		}
	}

	public static void writeBinaryField(JsonGenerator g, String name, byte[] value) throws IOException {
		if (value != null) {
			g.writeFieldName(name);
			g.writeBinary(value);
		}
	}

	/** An android color from a JSON [r, g, b, a] array (alpha 255 when left out); 0 for none. */
	public static int parseColor(JsonNode node) {
		if (node == null || !node.isArray() || node.size() < 3) {
			return 0;
		}
		int a = node.size() > 3 ? node.get(3).getIntValue() : 255;
		return (a & 0xFF) << 24 | (node.get(0).getIntValue() & 0xFF) << 16 | (node.get(1).getIntValue() & 0xFF) << 8
				| node.get(2).getIntValue() & 0xFF;
	}

	public static void writeColor(JsonGenerator g, String name, int color) throws IOException {
		g.writeArrayFieldStart(name);
		g.writeNumber(color >> 16 & 0xFF);
		g.writeNumber(color >> 8 & 0xFF);
		g.writeNumber(color & 0xFF);
		g.writeNumber(color >>> 24);
		g.writeEndArray();
	}
}

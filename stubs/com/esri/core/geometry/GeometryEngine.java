/*
 * Stand-in for the mapping SDK's geometry operators, in plain planar math: buffer, distance,
 * within, projection between WGS 84 and Web Mercator, and the JSON and shape-record encodings of
 * points, envelopes, polylines and polygons.
 */
package com.esri.core.geometry;

import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.map.ObjectMapper;

public class GeometryEngine {
	/** Vertices of a full circle in a buffer. */
	private static final int CIRCLE_VERTICES = 72;

	/**
	 * Polygon of all places within distance of the geometry. distance is in unit, or in the units
	 * of sr when unit is null. Exact for a point (a circle of 72 vertices); for other geometries it
	 * is the hull of the circles around their vertices, which is exact for a segment, an envelope
	 * or a convex polygon.
	 */
	public static Polygon buffer(Geometry geometry, SpatialReference sr, double distance, Unit unit) {
		if (unit != null && sr != null && !sr.isWGS84()) {
			distance *= unit.getConversionFactor();
		}
		Polygon result = new Polygon();
		if (geometry == null || geometry.isEmpty() || distance <= 0 && geometry.getDimension() < 2) {
			return result;
		}
		List<double[]> pts = new ArrayList<double[]>();
		for (double[] v : vertices(geometry)) {
			for (int i = 0; i < CIRCLE_VERTICES; i++) {
				double a = 2 * Math.PI * i / CIRCLE_VERTICES;
				pts.add(new double[]{v[0] + distance * Math.cos(a), v[1] + distance * Math.sin(a)});
			}
		}
		List<double[]> hull = convexHull(pts);
		for (int i = 0; i < hull.size(); i++) {
			if (i == 0) {
				result.startPath(hull.get(i)[0], hull.get(i)[1]);
			} else {
				result.lineTo(hull.get(i)[0], hull.get(i)[1]);
			}
		}
		return result;
	}

	/** Shortest planar distance between the two geometries; 0 where they touch or overlap. */
	public static double distance(Geometry geometry1, Geometry geometry2, SpatialReference sr) {
		if (geometry1.isEmpty() || geometry2.isEmpty()) {
			return Double.NaN;
		}
		if (insideArea(geometry1, geometry2) || insideArea(geometry2, geometry1)) {
			return 0;
		}
		double best = Double.MAX_VALUE;
		for (double[] s1 : segments(geometry1)) {
			for (double[] s2 : segments(geometry2)) {
				best = Math.min(best, segmentDistance(s1, s2));
			}
		}
		return best;
	}

	/** True when geometry1 lies inside geometry2 (its boundary counts as inside). */
	public static boolean within(Geometry geometry1, Geometry geometry2, SpatialReference sr) {
		if (geometry1.isEmpty() || geometry2.isEmpty()) {
			return false;
		}
		if (geometry2.getDimension() < 2) {
			for (double[] v : vertices(geometry1)) {
				boolean on = false;
				for (double[] s : segments(geometry2)) {
					on |= pointSegmentDistance(v[0], v[1], s) == 0;
				}
				if (!on) {
					return false;
				}
			}
			return true;
		}
		for (double[] v : vertices(geometry1)) {
			if (!containsPoint(geometry2, v[0], v[1])) {
				return false;
			}
		}
		for (double[] s1 : segments(geometry1)) {
			for (double[] s2 : segments(geometry2)) {
				if (properlyCross(s1, s2)) {
					return false;
				}
			}
		}
		return true;
	}

	/** Copy of the geometry in outputSR; only WGS 84 and Web Mercator are converted between. */
	public static Geometry project(Geometry geometry, SpatialReference inputSR, SpatialReference outputSR) {
		Geometry result = geometry.copy();
		if (inputSR == null || outputSR == null || inputSR.equals(outputSR)) {
			return result;
		}
		boolean toMercator;
		if (inputSR.isWGS84() && outputSR.isAnyWebMercator()) {
			toMercator = true;
		} else if (inputSR.isAnyWebMercator() && outputSR.isWGS84()) {
			toMercator = false;
		} else {
			throw new IllegalArgumentException("Cannot project from " + inputSR + " to " + outputSR);
		}
		if (result instanceof Point) {
			Point p = (Point) result;
			if (!p.isEmpty()) {
				double[] xy = toMercator ? lonLatToMercator(p.getX(), p.getY()) : mercatorToLonLat(p.getX(), p.getY());
				p.setXY(xy[0], xy[1]);
			}
		} else if (result instanceof Envelope) {
			Envelope e = (Envelope) result;
			if (!e.isEmpty()) {
				double[] a = toMercator ? lonLatToMercator(e.getXMin(), e.getYMin()) : mercatorToLonLat(e.getXMin(), e.getYMin());
				double[] b = toMercator ? lonLatToMercator(e.getXMax(), e.getYMax()) : mercatorToLonLat(e.getXMax(), e.getYMax());
				e.setCoords(a[0], a[1], b[0], b[1]);
			}
		} else if (result instanceof MultiPath) {
			MultiPath m = (MultiPath) result;
			for (int i = 0; i < m.pointCount; i++) {
				double[] xy = toMercator ? lonLatToMercator(m.xy[2 * i], m.xy[2 * i + 1]) : mercatorToLonLat(m.xy[2 * i], m.xy[2 * i + 1]);
				m.xy[2 * i] = xy[0];
				m.xy[2 * i + 1] = xy[1];
			}
		}
		return result;
	}

	/** Spherical Web Mercator from longitude/latitude in degrees. */
	static double[] lonLatToMercator(double lon, double lat) {
		double r = SpatialReference.MERCATOR_HALF / Math.PI;
		double y = r * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
		return new double[]{r * Math.toRadians(lon), y};
	}

	static double[] mercatorToLonLat(double x, double y) {
		double r = SpatialReference.MERCATOR_HALF / Math.PI;
		return new double[]{Math.toDegrees(x / r), Math.toDegrees(2 * Math.atan(Math.exp(y / r)) - Math.PI / 2)};
	}

	/** The geometry (and the spatial reference, when given) as JSON. */
	public static String geometryToJson(SpatialReference spatialReference, Geometry geometry) {
		try {
			StringWriter w = new StringWriter();
			JsonGenerator g = new JsonFactory().createJsonGenerator(w);
			g.writeStartObject();
			if (geometry instanceof Point) {
				Point p = (Point) geometry;
				if (p.isEmpty()) {
					g.writeNullField("x");
				} else {
					g.writeNumberField("x", p.getX());
					g.writeNumberField("y", p.getY());
				}
			} else if (geometry instanceof Envelope) {
				Envelope e = (Envelope) geometry;
				if (e.isEmpty()) {
					g.writeNullField("xmin");
				} else {
					g.writeNumberField("xmin", e.getXMin());
					g.writeNumberField("ymin", e.getYMin());
					g.writeNumberField("xmax", e.getXMax());
					g.writeNumberField("ymax", e.getYMax());
				}
			} else if (geometry instanceof MultiPath) {
				MultiPath m = (MultiPath) geometry;
				boolean rings = m.getDimension() == 2;
				g.writeArrayFieldStart(rings ? "rings" : "paths");
				for (int p = 0; p < m.pathCount; p++) {
					g.writeStartArray();
					int s = m.getPathStart(p), e = m.getPathEnd(p);
					for (int i = s; i < e; i++) {
						writeXY(g, m.xy[2 * i], m.xy[2 * i + 1]);
					}
					// JSON rings are closed explicitly.
					if (rings && e > s && (m.xy[2 * s] != m.xy[2 * e - 2] || m.xy[2 * s + 1] != m.xy[2 * e - 1])) {
						writeXY(g, m.xy[2 * s], m.xy[2 * s + 1]);
					}
					g.writeEndArray();
				}
				g.writeEndArray();
			} else {
				throw new IllegalArgumentException("Unsupported geometry: " + geometry);
			}
			if (spatialReference != null) {
				g.writeFieldName("spatialReference");
				g.writeRawValue(spatialReference.toJson());
			}
			g.writeEndObject();
			g.close();
			return w.toString();
		} catch (IllegalArgumentException e) {
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static void writeXY(JsonGenerator g, double x, double y) throws Exception {
		g.writeStartArray();
		g.writeNumber(x);
		g.writeNumber(y);
		g.writeEndArray();
	}

	/**
	 * Reads a JSON geometry (x/y, xmin..ymax, paths or rings, with an optional spatialReference)
	 * from the parser's current object; null when the object is none of those.
	 */
	public static MapGeometry jsonToGeometry(JsonParser json) {
		try {
			if (json.getCurrentToken() == null) {
				json.nextToken();
			}
			if (json.getCodec() == null) {
				json.setCodec(new ObjectMapper());
			}
			JsonNode node = json.readValueAsTree();
			if (node == null || !node.isObject()) {
				return null;
			}
			SpatialReference sr = null;
			JsonNode srNode = node.get("spatialReference");
			if (srNode != null && srNode.isObject()) {
				sr = SpatialReference.fromJson(srNode.toString());
			}
			Geometry geometry;
			if (node.has("x")) {
				Point p = new Point();
				if (node.get("x").isNumber() && node.has("y")) {
					p.setXY(node.get("x").getDoubleValue(), node.get("y").getDoubleValue());
				}
				geometry = p;
			} else if (node.has("xmin")) {
				Envelope e = new Envelope();
				if (node.get("xmin").isNumber()) {
					e.setCoords(node.get("xmin").getDoubleValue(), node.get("ymin").getDoubleValue(),
							node.get("xmax").getDoubleValue(), node.get("ymax").getDoubleValue());
				}
				geometry = e;
			} else if (node.has("paths") || node.has("rings")) {
				boolean rings = node.has("rings");
				MultiPath m = rings ? new Polygon() : new Polyline();
				for (JsonNode path : node.get(rings ? "rings" : "paths")) {
					int n = path.size();
					// the closing vertex of a JSON ring is implicit in a Polygon
					if (rings && n > 1 && path.get(0).equals(path.get(n - 1))) {
						n--;
					}
					for (int i = 0; i < n; i++) {
						double x = path.get(i).get(0).getDoubleValue(), y = path.get(i).get(1).getDoubleValue();
						if (i == 0) {
							m.startPath(x, y);
						} else {
							m.lineTo(x, y);
						}
					}
				}
				geometry = m;
			} else {
				return null;
			}
			return new MapGeometry(geometry, sr);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read the geometry JSON.", e);
		}
	}

	/**
	 * The geometry as a shape record (little-endian, as in shapefiles): a point is type 1 with x,
	 * y; a polyline (3) or polygon (5) has its box, part and point counts, part starts and points.
	 * An envelope is written as a polygon ring.
	 */
	public static byte[] geometryToEsriShape(Geometry geometry) {
		if (geometry instanceof Point) {
			Point p = (Point) geometry;
			ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
			b.putInt(p.isEmpty() ? 0 : 1);
			b.putDouble(p.getX()).putDouble(p.getY());
			return b.array();
		}
		MultiPath m;
		if (geometry instanceof Envelope) {
			Envelope e = (Envelope) geometry;
			m = new Polygon();
			if (!e.isEmpty()) {
				m.startPath(e.getXMin(), e.getYMin());
				m.lineTo(e.getXMin(), e.getYMax());
				m.lineTo(e.getXMax(), e.getYMax());
				m.lineTo(e.getXMax(), e.getYMin());
			}
		} else if (geometry instanceof MultiPath) {
			m = (MultiPath) geometry;
		} else {
			throw new IllegalArgumentException("Unsupported geometry: " + geometry);
		}
		boolean rings = m.getDimension() == 2;
		// each ring is closed in the record
		int points = m.pointCount + (rings ? m.pathCount : 0);
		ByteBuffer b = ByteBuffer.allocate(44 + 4 * m.pathCount + 16 * points).order(ByteOrder.LITTLE_ENDIAN);
		b.putInt(m.isEmpty() ? 0 : rings ? 5 : 3);
		Envelope env = new Envelope();
		m.queryEnvelope(env);
		b.putDouble(env.getXMin()).putDouble(env.getYMin()).putDouble(env.getXMax()).putDouble(env.getYMax());
		b.putInt(m.pathCount).putInt(points);
		int start = 0;
		for (int p = 0; p < m.pathCount; p++) {
			b.putInt(start);
			start += m.getPathSize(p) + (rings ? 1 : 0);
		}
		for (int p = 0; p < m.pathCount; p++) {
			int s = m.getPathStart(p), e = m.getPathEnd(p);
			for (int i = s; i < e; i++) {
				b.putDouble(m.xy[2 * i]).putDouble(m.xy[2 * i + 1]);
			}
			if (rings) {
				b.putDouble(m.xy[2 * s]).putDouble(m.xy[2 * s + 1]);
			}
		}
		return b.array();
	}

	/** x, y of every vertex (an envelope gives its four corners). */
	static List<double[]> vertices(Geometry g) {
		List<double[]> list = new ArrayList<double[]>();
		if (g instanceof Point) {
			list.add(new double[]{((Point) g).getX(), ((Point) g).getY()});
		} else if (g instanceof Envelope) {
			Envelope e = (Envelope) g;
			list.add(new double[]{e.getXMin(), e.getYMin()});
			list.add(new double[]{e.getXMin(), e.getYMax()});
			list.add(new double[]{e.getXMax(), e.getYMax()});
			list.add(new double[]{e.getXMax(), e.getYMin()});
		} else if (g instanceof MultiPath) {
			MultiPath m = (MultiPath) g;
			for (int i = 0; i < m.pointCount; i++) {
				list.add(new double[]{m.xy[2 * i], m.xy[2 * i + 1]});
			}
		}
		return list;
	}

	/** Segments as {x1, y1, x2, y2}; a point is one zero-length segment, rings are closed. */
	static List<double[]> segments(Geometry g) {
		List<double[]> list = new ArrayList<double[]>();
		if (g instanceof Point) {
			Point p = (Point) g;
			list.add(new double[]{p.getX(), p.getY(), p.getX(), p.getY()});
			return list;
		}
		MultiPath m;
		if (g instanceof Envelope) {
			List<double[]> v = vertices(g);
			for (int i = 0; i < 4; i++) {
				double[] a = v.get(i), b = v.get((i + 1) % 4);
				list.add(new double[]{a[0], a[1], b[0], b[1]});
			}
			return list;
		} else if (g instanceof MultiPath) {
			m = (MultiPath) g;
		} else {
			return list;
		}
		boolean closed = m.getDimension() == 2;
		for (int p = 0; p < m.pathCount; p++) {
			int s = m.getPathStart(p), e = m.getPathEnd(p);
			if (e - s == 1) {
				list.add(new double[]{m.xy[2 * s], m.xy[2 * s + 1], m.xy[2 * s], m.xy[2 * s + 1]});
			}
			for (int i = s + 1; i < e; i++) {
				list.add(new double[]{m.xy[2 * i - 2], m.xy[2 * i - 1], m.xy[2 * i], m.xy[2 * i + 1]});
			}
			if (closed && e - s > 2) {
				list.add(new double[]{m.xy[2 * e - 2], m.xy[2 * e - 1], m.xy[2 * s], m.xy[2 * s + 1]});
			}
		}
		return list;
	}

	/** Point in an area: envelope bounds, or the even-odd rule over a polygon's rings. */
	static boolean containsPoint(Geometry area, double x, double y) {
		if (area instanceof Envelope) {
			return ((Envelope) area).contains(new Point(x, y));
		}
		if (!(area instanceof MultiPath) || area.getDimension() != 2) {
			return false;
		}
		boolean inside = false;
		for (double[] s : segments(area)) {
			if (pointSegmentDistance(x, y, s) == 0) {
				return true;
			}
			if ((s[1] > y) != (s[3] > y) && x < (s[2] - s[0]) * (y - s[1]) / (s[3] - s[1]) + s[0]) {
				inside = !inside;
			}
		}
		return inside;
	}

	/** Some vertex of g lies in the area of other. */
	private static boolean insideArea(Geometry g, Geometry other) {
		if (other.getDimension() < 2) {
			return false;
		}
		for (double[] v : vertices(g)) {
			if (containsPoint(other, v[0], v[1])) {
				return true;
			}
		}
		return false;
	}

	static double pointSegmentDistance(double x, double y, double[] s) {
		double dx = s[2] - s[0], dy = s[3] - s[1];
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - s[0]) * dx + (y - s[1]) * dy) / len2));
		return Math.hypot(x - (s[0] + t * dx), y - (s[1] + t * dy));
	}

	private static double cross(double ax, double ay, double bx, double by, double cx, double cy) {
		return (bx - ax) * (cy - ay) - (by - ay) * (cx - ax);
	}

	/** The segments cross at a point inside both (not at an end). */
	private static boolean properlyCross(double[] a, double[] b) {
		double d1 = cross(b[0], b[1], b[2], b[3], a[0], a[1]);
		double d2 = cross(b[0], b[1], b[2], b[3], a[2], a[3]);
		double d3 = cross(a[0], a[1], a[2], a[3], b[0], b[1]);
		double d4 = cross(a[0], a[1], a[2], a[3], b[2], b[3]);
		return d1 * d2 < 0 && d3 * d4 < 0;
	}

	private static double segmentDistance(double[] a, double[] b) {
		double d1 = cross(b[0], b[1], b[2], b[3], a[0], a[1]);
		double d2 = cross(b[0], b[1], b[2], b[3], a[2], a[3]);
		double d3 = cross(a[0], a[1], a[2], a[3], b[0], b[1]);
		double d4 = cross(a[0], a[1], a[2], a[3], b[2], b[3]);
		if (d1 * d2 < 0 && d3 * d4 < 0) {
			return 0;
		}
		return Math.min(Math.min(pointSegmentDistance(a[0], a[1], b), pointSegmentDistance(a[2], a[3], b)),
				Math.min(pointSegmentDistance(b[0], b[1], a), pointSegmentDistance(b[2], b[3], a)));
	}

	/** Convex hull (monotone chain), counter-clockwise, without repeating the first point. */
	private static List<double[]> convexHull(List<double[]> pts) {
		java.util.Collections.sort(pts, new java.util.Comparator<double[]>() {
			@Override
			public int compare(double[] a, double[] b) {
				return a[0] != b[0] ? Double.compare(a[0], b[0]) : Double.compare(a[1], b[1]);
			}
		});
		int n = pts.size();
		double[][] h = new double[2 * n][];
		int k = 0;
		for (int i = 0; i < n; i++) {
			while (k >= 2 && cross(h[k - 2][0], h[k - 2][1], h[k - 1][0], h[k - 1][1], pts.get(i)[0], pts.get(i)[1]) <= 0) {
				k--;
			}
			h[k++] = pts.get(i);
		}
		for (int i = n - 2, t = k + 1; i >= 0; i--) {
			while (k >= t && cross(h[k - 2][0], h[k - 2][1], h[k - 1][0], h[k - 1][1], pts.get(i)[0], pts.get(i)[1]) <= 0) {
				k--;
			}
			h[k++] = pts.get(i);
		}
		List<double[]> hull = new ArrayList<double[]>();
		for (int i = 0; i < k - 1; i++) {
			hull.add(h[i]);
		}
		return hull;
	}
}

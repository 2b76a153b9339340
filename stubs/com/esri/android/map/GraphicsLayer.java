/*
 * Stand-in for the mapping SDK's graphics layer: an in-memory list of graphics, each under the id
 * that addGraphic returned (ids are never reused). The MapView draws them in draw order (then in
 * the order added); getGraphicIDs hit-tests them in screen pixels.
 */
package com.esri.android.map;

import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.Symbol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GraphicsLayer extends Layer {

	public enum RenderingMode {
		/** Graphics drawn once per map change (the app's choice for still graphics). */
		STATIC,
		/** Graphics redrawn on every frame. */
		DYNAMIC
	}

	public enum MarkerRotationMode {
		/** Marker angles are relative to the map. */
		GEOGRAPHIC,
		/** Marker angles are relative to the screen. */
		SCREEN
	}

	private final Map<Integer, Graphic> graphics = new LinkedHashMap<Integer, Graphic>();
	private int nextId = 1;
	private RenderingMode renderingMode = RenderingMode.DYNAMIC;
	private MarkerRotationMode markerRotationMode = MarkerRotationMode.GEOGRAPHIC;
	/** The map this layer is in, set by MapView.addLayer. */
	MapView mapView;

	public GraphicsLayer() {
		this(null, null, RenderingMode.DYNAMIC);
	}

	public GraphicsLayer(boolean initLayer) {
		super(true);
		if (initLayer) {
			initLayer();
		}
	}

	public GraphicsLayer(long nativeHandle) {
		super(nativeHandle);
		initLayer();
	}

	public GraphicsLayer(MarkerRotationMode markerRotationMode) {
		this(null, null, RenderingMode.DYNAMIC);
		this.markerRotationMode = markerRotationMode;
	}

	public GraphicsLayer(RenderingMode renderingMode) {
		this(null, null, renderingMode);
	}

	public GraphicsLayer(SpatialReference sr, Envelope fullExtent) {
		this(sr, fullExtent, RenderingMode.DYNAMIC);
	}

	public GraphicsLayer(SpatialReference sr, Envelope fullExtent, RenderingMode renderingMode) {
		super(true);
		this.renderingMode = renderingMode;
		if (sr != null) {
			setDefaultSpatialReference(sr);
		}
		if (fullExtent != null) {
			setFullExtent(fullExtent);
		}
		initLayer();
	}

	@Override
	protected long create() {
		return nextHandle();
	}

	@Override
	protected void initLayer() {
		changeStatus(OnStatusChangedListener.STATUS.INITIALIZED);
	}

	/** Adds the graphic and returns its id. */
	public int addGraphic(Graphic graphic) {
		int id;
		synchronized (graphics) {
			id = nextId++;
			graphics.put(id, graphic);
		}
		redraw();
		return id;
	}

	/** Adds the graphics and returns their ids; no graphics (null, as the app's grid drawing hands in while its data is partial) add nothing and give null. */
	public int[] addGraphics(Graphic[] graphicArray) {
		if (graphicArray == null) {
			return null;
		}
		int[] ids = new int[graphicArray.length];
		synchronized (graphics) {
			for (int i = 0; i < graphicArray.length; i++) {
				ids[i] = nextId++;
				graphics.put(ids[i], graphicArray[i]);
			}
		}
		redraw();
		return ids;
	}

	/** The graphic under the id, or null. */
	public Graphic getGraphic(int id) {
		synchronized (graphics) {
			return graphics.get(id);
		}
	}

	/** Ids of all graphics, in the order they were added. */
	public int[] getGraphicIDs() {
		synchronized (graphics) {
			int[] ids = new int[graphics.size()];
			int i = 0;
			for (Integer id : graphics.keySet()) {
				ids[i++] = id;
			}
			return ids;
		}
	}

	/**
	 * Ids of the graphics drawn within tolerance pixels of the screen position, topmost first:
	 * a point when the distance to it is within the tolerance plus half its marker size, a line
	 * when a segment passes within the tolerance, an area when the position is inside it or
	 * within the tolerance of its edge. Empty when the layer is in no map.
	 */
	public int[] getGraphicIDs(float x, float y, int tolerance) {
		return getGraphicIDs(x, y, tolerance, Integer.MAX_VALUE);
	}

	public int[] getGraphicIDs(float x, float y, int tolerance, int numberOfResults) {
		MapView map = mapView;
		if (map == null || Double.isNaN(map.getResolution()) || !isVisible()) {
			return new int[0];
		}
		List<Integer> hits = new ArrayList<Integer>();
		List<Map.Entry<Integer, Graphic>> entries = entriesInDrawOrder();
		for (int i = entries.size() - 1; i >= 0 && hits.size() < numberOfResults; i--) {
			Graphic g = entries.get(i).getValue();
			if (g != null && hit(map, g.getGeometry(), g.getSymbol(), x, y, tolerance)) {
				hits.add(entries.get(i).getKey());
			}
		}
		int[] ids = new int[hits.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = hits.get(i);
		}
		return ids;
	}

	private static boolean hit(MapView map, Geometry geometry, Symbol symbol, float x, float y, int tolerance) {
		if (geometry == null || geometry.isEmpty()) {
			return false;
		}
		if (geometry instanceof Point) {
			Point p = (Point) geometry;
			double sx = map.screenX(p.getX()), sy = map.screenY(p.getY());
			double radius = tolerance;
			MarkerSymbol marker = markerOf(symbol);
			if (marker != null) {
				sx += marker.getOffsetX();
				sy -= marker.getOffsetY();
				radius += Math.max(marker.getWidth(), marker.getHeight()) / 2;
			}
			return Math.hypot(x - sx, y - sy) <= radius;
		}
		// Screen-space copy of the geometry: outline segments and, for areas, the inside.
		List<float[]> rings = new ArrayList<float[]>();
		if (geometry instanceof Envelope) {
			Envelope e = (Envelope) geometry;
			rings.add(new float[]{map.screenX(e.getXMin()), map.screenY(e.getYMin()), map.screenX(e.getXMin()),
					map.screenY(e.getYMax()), map.screenX(e.getXMax()), map.screenY(e.getYMax()), map.screenX(e.getXMax()),
					map.screenY(e.getYMin())});
		} else if (geometry instanceof MultiPath) {
			MultiPath m = (MultiPath) geometry;
			for (int p = 0; p < m.getPathCount(); p++) {
				float[] xy = new float[2 * m.getPathSize(p)];
				for (int i = m.getPathStart(p), k = 0; i < m.getPathEnd(p); i++) {
					Point pt = m.getPoint(i);
					xy[k++] = map.screenX(pt.getX());
					xy[k++] = map.screenY(pt.getY());
				}
				rings.add(xy);
			}
		}
		boolean area = geometry.getDimension() == 2;
		boolean inside = false;
		for (float[] r : rings) {
			int n = r.length / 2;
			for (int i = 0; i < n; i++) {
				int j = i + 1;
				if (j == n) {
					if (!area || n < 3) {
						break;
					}
					j = 0;
				}
				if (segmentDistance(x, y, r[2 * i], r[2 * i + 1], r[2 * j], r[2 * j + 1]) <= tolerance) {
					return true;
				}
			}
			if (n == 1 && Math.hypot(x - r[0], y - r[1]) <= tolerance) {
				return true;
			}
			if (area) {
				for (int i = 0, j = n - 1; i < n; j = i++) {
					if ((r[2 * i + 1] > y) != (r[2 * j + 1] > y)
							&& x < (r[2 * j] - r[2 * i]) * (y - r[2 * i + 1]) / (r[2 * j + 1] - r[2 * i + 1]) + r[2 * i]) {
						inside = !inside;
					}
				}
			}
		}
		return inside;
	}

	private static MarkerSymbol markerOf(Symbol symbol) {
		if (symbol instanceof MarkerSymbol) {
			return (MarkerSymbol) symbol;
		}
		if (symbol instanceof CompositeSymbol) {
			for (Symbol s : ((CompositeSymbol) symbol).getSymbols()) {
				if (s instanceof MarkerSymbol) {
					return (MarkerSymbol) s;
				}
			}
		}
		return null;
	}

	private static double segmentDistance(double x, double y, double x1, double y1, double x2, double y2) {
		double dx = x2 - x1, dy = y2 - y1;
		double len2 = dx * dx + dy * dy;
		double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - x1) * dx + (y - y1) * dy) / len2));
		return Math.hypot(x - (x1 + t * dx), y - (y1 + t * dy));
	}

	public void removeAll() {
		synchronized (graphics) {
			graphics.clear();
		}
		redraw();
	}

	public void removeGraphic(int id) {
		synchronized (graphics) {
			graphics.remove(id);
		}
		redraw();
	}

	public void removeGraphics(int[] ids) {
		synchronized (graphics) {
			for (int id : ids) {
				graphics.remove(id);
			}
		}
		redraw();
	}

	/** Replaces the graphic under the id; an unknown id is ignored. */
	public void updateGraphic(int id, Graphic graphic) {
		synchronized (graphics) {
			if (graphics.containsKey(id)) {
				graphics.put(id, graphic);
			}
		}
		redraw();
	}

	public void updateGraphics(int[] ids, Graphic[] graphicArray) {
		synchronized (graphics) {
			for (int i = 0; i < ids.length && i < graphicArray.length; i++) {
				if (graphics.containsKey(ids[i])) {
					graphics.put(ids[i], graphicArray[i]);
				}
			}
		}
		redraw();
	}

	private List<Map.Entry<Integer, Graphic>> entriesInDrawOrder() {
		List<Map.Entry<Integer, Graphic>> entries;
		synchronized (graphics) {
			entries = new ArrayList<Map.Entry<Integer, Graphic>>(graphics.entrySet());
		}
		// stable: equal draw orders keep the order added
		Collections.sort(entries, new Comparator<Map.Entry<Integer, Graphic>>() {
			@Override
			public int compare(Map.Entry<Integer, Graphic> a, Map.Entry<Integer, Graphic> b) {
				int da = a.getValue() == null ? 0 : a.getValue().getDrawOrder();
				int db = b.getValue() == null ? 0 : b.getValue().getDrawOrder();
				return da < db ? -1 : da == db ? 0 : 1;
			}
		});
		return entries;
	}

	/** The graphics bottom to top, as the map draws them. */
	List<Graphic> graphicsInDrawOrder() {
		List<Graphic> list = new ArrayList<Graphic>();
		for (Map.Entry<Integer, Graphic> e : entriesInDrawOrder()) {
			if (e.getValue() != null) {
				list.add(e.getValue());
			}
		}
		return list;
	}

	private void redraw() {
		MapView map = mapView;
		if (map != null) {
			map.postInvalidate();
		}
	}
}

/*
 * Stand-in for the mapping SDK's MapView, which draws with native GL. This one is a plain
 * ViewGroup that keeps the map model in Java: the layers, the map's spatial reference (taken from
 * its first layer), the centre and the resolution (map units per pixel), with screen <-> map
 * conversion, extent, zoom, scale limits, the touch listeners and the callout. It draws plainly
 * with Canvas: tiles of tiled layers and the graphics of graphics layers.
 *
 * Layers talk to the map through their handler field, which points at this view's handler while
 * they are in the map (status changes, tiles, redraw requests).
 */
package com.esri.android.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.MultiPath;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.FillSymbol;
import com.esri.core.symbol.LineSymbol;
import com.esri.core.symbol.MarkerSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.esri.core.symbol.Symbol;
import com.esri.core.symbol.TextSymbol;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {
	/** Messages from layers: obj is the layer (status, redraw, clear) or {layer, key, bytes}. */
	static final int MSG_LAYER_STATUS = 1;
	static final int MSG_TILE = 2;
	static final int MSG_CLEAR_TILES = 3;
	static final int MSG_REDRAW = 4;
	/**
	 * Scale = resolution (metres per pixel) * 96 pixels per inch * 39.37 inches per metre, the
	 * survey inch the app's scale tables are computed with (0.29858214 m/px -> 1:1128.497176).
	 */
	private static final double DPI = 96;
	private static final double INCHES_PER_METRE = 39.37;
	private static final int MAX_TILES_PER_LAYER = 256;

	private final List<Layer> layers = new ArrayList<Layer>();
	private SpatialReference spatialReference;
	/** Centre of the view in map units; NaN until an extent is known. */
	private double centerX = Double.NaN;
	private double centerY = Double.NaN;
	private double resolution = Double.NaN;
	/** An extent asked for before the view had a size, with its padding. */
	private Geometry pendingExtent;
	private int pendingPadding;
	private double minScale;
	private double maxScale;
	private Callout callout;
	private final Handler mapHandler;
	/** Decoded tiles per tiled layer, keyed by the layer's tile key; least recently used first. */
	private final Map<Layer, LinkedHashMap<String, Bitmap>> tiles = new HashMap<Layer, LinkedHashMap<String, Bitmap>>();

	private OnLongPressListener onLongPressListener;
	private OnSingleTapListener onSingleTapListener;
	private OnPanListener onPanListener;
	private OnPinchListener onPinchListener;
	private OnZoomListener onZoomListener;
	private OnStatusChangedListener onStatusChangedListener;

	private GestureDetector gestureDetector;
	/** Start of a drag; last positions of a two-finger gesture. */
	private float dragStartX, dragStartY;
	private boolean dragging;
	private boolean pinching;
	private float pinchX1, pinchY1, pinchX2, pinchY2;
	private double pinchStartDistance;
	private double pinchLastDistance;

	public MapView(Context context) {
		this(context, null, 0);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
		mapHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				return onLayerMessage(msg);
			}
		});
		gestureDetector = new GestureDetector(context, new Gestures(), mapHandler);
	}

	// ---------------------------------------------------------------- layers

	/** Adds the layer on top of the others; returns its index. */
	public int addLayer(Layer layer) {
		return addLayer(layer, layers.size());
	}

	/** Adds the layer at the index (0 is drawn first, at the bottom); returns that index. */
	public int addLayer(Layer layer, int index) {
		if (layer == null) {
			return -1;
		}
		if (layers.contains(layer)) {
			return layers.indexOf(layer);
		}
		index = Math.max(0, Math.min(index, layers.size()));
		layers.add(index, layer);
		synchronized (layer) {
			layer.handler = mapHandler;
		}
		if (layer instanceof GraphicsLayer) {
			((GraphicsLayer) layer).mapView = this;
		}
		layerReady(layer);
		refresh();
		return index;
	}

	public void removeLayer(Layer layer) {
		if (layer != null && layers.remove(layer)) {
			detach(layer);
		}
	}

	public void removeLayer(int index) {
		if (index >= 0 && index < layers.size()) {
			detach(layers.remove(index));
		}
	}

	private void detach(Layer layer) {
		synchronized (layer) {
			if (layer.handler == mapHandler) {
				layer.handler = null;
			}
		}
		if (layer instanceof GraphicsLayer && ((GraphicsLayer) layer).mapView == this) {
			((GraphicsLayer) layer).mapView = null;
		}
		if (layer instanceof TiledServiceLayer) {
			((TiledServiceLayer) layer).cancelPendingTasks();
		}
		tiles.remove(layer);
		invalidate();
	}

	/**
	 * Once a layer is initialised: the first one with a spatial reference gives it to the map (in
	 * the app the base tile layer, added first), and a map with no extent yet starts at that
	 * layer's extent; its scale range fills the map's unset limits.
	 */
	private void layerReady(Layer layer) {
		if (!layer.isInitialized()) {
			return;
		}
		if (spatialReference == null && layer.getSpatialReference() != null) {
			spatialReference = layer.getSpatialReference();
			if (onStatusChangedListener != null) {
				onStatusChangedListener.onStatusChanged(this, OnStatusChangedListener.STATUS.INITIALIZED);
			}
		}
		if (minScale == 0 && layer.getMinScale() > 0) {
			minScale = layer.getMinScale();
		}
		if (maxScale == 0 && layer.getMaxScale() > 0) {
			maxScale = layer.getMaxScale();
		}
		if (Double.isNaN(resolution) && pendingExtent == null) {
			Envelope extent = layer.getFullExtent();
			if (extent != null && !extent.isEmpty()) {
				setExtent(extent);
			}
		}
	}

	boolean onLayerMessage(Message msg) {
		switch (msg.what) {
			case MSG_LAYER_STATUS:
				if (layers.contains(msg.obj)) {
					layerReady((Layer) msg.obj);
					refresh();
				}
				return true;
			case MSG_TILE: {
				Object[] tile = (Object[]) msg.obj;
				Layer layer = (Layer) tile[0];
				byte[] bytes = (byte[]) tile[2];
				if (layers.contains(layer)) {
					Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
					if (bitmap != null) {
						tileCache(layer).put((String) tile[1], bitmap);
						invalidate();
					}
				}
				return true;
			}
			case MSG_CLEAR_TILES:
				tiles.remove(msg.obj);
				refresh();
				return true;
			case MSG_REDRAW:
				refresh();
				return true;
			default:
				return false;
		}
	}

	private LinkedHashMap<String, Bitmap> tileCache(Layer layer) {
		LinkedHashMap<String, Bitmap> cache = tiles.get(layer);
		if (cache == null) {
			cache = new LinkedHashMap<String, Bitmap>(64, 0.75f, true) {
				private static final long serialVersionUID = 1L;

				@Override
				protected boolean removeEldestEntry(Map.Entry<String, Bitmap> eldest) {
					return size() > MAX_TILES_PER_LAYER;
				}
			};
			tiles.put(layer, cache);
		}
		return cache;
	}

	// ---------------------------------------------------------------- model

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public double getResolution() {
		return resolution;
	}

	/** Map scale denominator: resolution * 96 * 39.37. */
	public double getScale() {
		return resolution * DPI * INCHES_PER_METRE;
	}

	static double scaleToResolution(double scale) {
		return scale / (DPI * INCHES_PER_METRE);
	}

	public double getMinScale() {
		return minScale;
	}

	/** The most zoomed-out scale allowed (largest denominator); 0 for no limit. */
	public void setMinScale(double minScale) {
		this.minScale = minScale;
		if (!Double.isNaN(resolution)) {
			setResolution(resolution);
		}
	}

	public double getMaxScale() {
		return maxScale;
	}

	/** The most zoomed-in scale allowed (smallest denominator); 0 for no limit. */
	public void setMaxScale(double maxScale) {
		this.maxScale = maxScale;
		if (!Double.isNaN(resolution)) {
			setResolution(resolution);
		}
	}

	private void setResolution(double res) {
		resolution = clampResolution(res);
		refresh();
	}

	/** The resolution kept within the scale limits. */
	private double clampResolution(double res) {
		if (minScale > 0) {
			res = Math.min(res, scaleToResolution(minScale));
		}
		if (maxScale > 0) {
			res = Math.max(res, scaleToResolution(maxScale));
		}
		return res;
	}

	/** The map point at the screen position (pixels from the view's top left). */
	public Point toMapPoint(float screenX, float screenY) {
		if (Double.isNaN(resolution)) {
			return null;
		}
		return new Point(centerX + (screenX - getWidth() / 2.0) * resolution,
				centerY - (screenY - getHeight() / 2.0) * resolution);
	}

	/** The screen position (pixels) of the map point. */
	public Point toScreenPoint(Point mapPoint) {
		if (Double.isNaN(resolution) || mapPoint == null || mapPoint.isEmpty()) {
			return null;
		}
		return new Point((mapPoint.getX() - centerX) / resolution + getWidth() / 2.0,
				(centerY - mapPoint.getY()) / resolution + getHeight() / 2.0);
	}

	float screenX(double x) {
		return (float) ((x - centerX) / resolution + getWidth() / 2.0);
	}

	float screenY(double y) {
		return (float) ((centerY - y) / resolution + getHeight() / 2.0);
	}

	/**
	 * The visible area as a four-corner polygon (lower left, lower right, upper right, upper left): the app reads
	 * corner 3 as the upper left and corner 1 as the lower right.
	 */
	public Polygon getExtent() {
		if (Double.isNaN(resolution)) {
			return null;
		}
		Envelope e = visibleEnvelope();
		Polygon p = new Polygon();
		p.startPath(e.getXMin(), e.getYMin());
		p.lineTo(e.getXMax(), e.getYMin());
		p.lineTo(e.getXMax(), e.getYMax());
		p.lineTo(e.getXMin(), e.getYMax());
		return p;
	}

	Envelope visibleEnvelope() {
		double hw = getWidth() / 2.0 * resolution, hh = getHeight() / 2.0 * resolution;
		return new Envelope(centerX - hw, centerY - hh, centerX + hw, centerY + hh);
	}

	public void setExtent(Geometry geometry) {
		setExtent(geometry, 0);
	}

	/**
	 * Fits the geometry's bounding box into the view, keeping padding pixels free on each side.
	 * Before the view has a size the request waits for it.
	 */
	public void setExtent(Geometry geometry, int padding) {
		if (geometry == null || geometry.isEmpty()) {
			return;
		}
		if (getWidth() <= 2 * padding || getHeight() <= 2 * padding) {
			pendingExtent = geometry;
			pendingPadding = padding;
			return;
		}
		Envelope env = new Envelope();
		geometry.queryEnvelope(env);
		centerX = env.getCenterX();
		centerY = env.getCenterY();
		double w = Math.max(1, getWidth() - 2 * padding), h = Math.max(1, getHeight() - 2 * padding);
		double res = Math.max(env.getWidth() / w, env.getHeight() / h);
		if (res <= 0) {
			res = Double.isNaN(resolution) ? 1 : resolution;
		}
		setResolution(res);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (pendingExtent != null && w > 2 * pendingPadding && h > 2 * pendingPadding) {
			Geometry g = pendingExtent;
			pendingExtent = null;
			setExtent(g, pendingPadding);
		}
	}

	/** Centres the map on the point at the given resolution. */
	public void zoomToResolution(Point centerPt, double res) {
		if (centerPt == null || centerPt.isEmpty() || res <= 0) {
			return;
		}
		pendingExtent = null;
		double factor = Double.isNaN(resolution) ? 1 : resolution / res;
		Point pivot = toScreenPoint(centerPt);
		float px = pivot == null ? getWidth() / 2f : (float) pivot.getX();
		float py = pivot == null ? getHeight() / 2f : (float) pivot.getY();
		if (onZoomListener != null) {
			onZoomListener.preAction(px, py, factor);
		}
		centerX = centerPt.getX();
		centerY = centerPt.getY();
		setResolution(res);
		if (onZoomListener != null) {
			onZoomListener.postAction(px, py, factor);
		}
	}

	/** Zooms by factor (2 = twice as close) about the screen pivot, telling the zoom listener. */
	void zoomBy(double factor, float pivotX, float pivotY) {
		if (Double.isNaN(resolution) || factor <= 0) {
			return;
		}
		if (onZoomListener != null) {
			onZoomListener.preAction(pivotX, pivotY, factor);
		}
		Point anchor = toMapPoint(pivotX, pivotY);
		resolution = clampResolution(resolution / factor);
		centerX = anchor.getX() - (pivotX - getWidth() / 2.0) * resolution;
		centerY = anchor.getY() + (pivotY - getHeight() / 2.0) * resolution;
		refresh();
		if (onZoomListener != null) {
			onZoomListener.postAction(pivotX, pivotY, factor);
		}
	}

	/** Centres the map on a WGS 84 latitude and longitude (projected into the map's reference). */
	public void centerAt(double latitude, double longitude, boolean animated) {
		Point p = new Point(longitude, latitude);
		if (spatialReference == null || !spatialReference.isWGS84()) {
			p = (Point) GeometryEngine.project(p, SpatialReference.create(SpatialReference.WKID_WGS84),
					SpatialReference.create(SpatialReference.WKID_WGS84_WEB_MERCATOR));
		}
		centerAt(p, animated);
	}

	/** Centres the map on the map point, keeping the resolution. */
	public void centerAt(Point centerPt, boolean animated) {
		if (centerPt == null || centerPt.isEmpty()) {
			return;
		}
		if (pendingExtent != null) {
			// not laid out yet: move the extent that waits for the view's size
			Envelope env = new Envelope();
			pendingExtent.queryEnvelope(env);
			double hw = env.getWidth() / 2, hh = env.getHeight() / 2;
			pendingExtent = new Envelope(centerPt.getX() - hw, centerPt.getY() - hh, centerPt.getX() + hw, centerPt.getY() + hh);
			return;
		}
		centerX = centerPt.getX();
		centerY = centerPt.getY();
		refresh();
	}

	/** Moves the map by the screen distance (pixels; positive moves the content left/up). */
	void panBy(float dx, float dy) {
		if (Double.isNaN(resolution)) {
			return;
		}
		centerX += dx * resolution;
		centerY -= dy * resolution;
		refresh();
	}

	public Callout getCallout() {
		if (callout == null) {
			callout = new Callout(this);
		}
		return callout;
	}

	/** The map drawn into a new bitmap for the screen rectangle; null for an empty rectangle. */
	public Bitmap getDrawingMapCache(float x, float y, int width, int height) {
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(-x, -y);
		drawMap(canvas);
		return bitmap;
	}

	// ---------------------------------------------------------------- listeners

	public void setOnLongPressListener(OnLongPressListener listener) {
		onLongPressListener = listener;
	}

	public void setOnSingleTapListener(OnSingleTapListener listener) {
		onSingleTapListener = listener;
	}

	public void setOnPanListener(OnPanListener listener) {
		onPanListener = listener;
	}

	public void setOnPinchListener(OnPinchListener listener) {
		onPinchListener = listener;
	}

	public void setOnZoomListener(OnZoomListener listener) {
		onZoomListener = listener;
	}

	public void setOnStatusChangedListener(OnStatusChangedListener listener) {
		onStatusChangedListener = listener;
	}

	// ---------------------------------------------------------------- touch

	/**
	 * One finger: tap, double tap (zoom in), long press and drag (pan). Two fingers: pinch, which
	 * zooms by the change of the distance between them about their midpoint.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (event.getPointerCount() >= 2 || pinching) {
			handlePinch(event, action);
		}
		// the detector sees every event, so it cancels taps and long presses when a second finger
		// comes and keeps its drag focus right; onScroll ignores drags while pinching
		gestureDetector.onTouchEvent(event);
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragging) {
			dragging = false;
			if (onPanListener != null) {
				onPanListener.prePointerUp(dragStartX, dragStartY, event.getX(), event.getY());
				onPanListener.postPointerUp(dragStartX, dragStartY, event.getX(), event.getY());
			}
		}
		return true;
	}

	private void handlePinch(MotionEvent event, int action) {
		if (event.getPointerCount() < 2) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				pinching = false;
			}
			return;
		}
		float x1 = event.getX(0), y1 = event.getY(0), x2 = event.getX(1), y2 = event.getY(1);
		double distance = Math.hypot(x2 - x1, y2 - y1);
		if (action == MotionEvent.ACTION_POINTER_DOWN && !pinching) {
			pinching = true;
			dragging = false;
			pinchStartDistance = pinchLastDistance = distance;
			pinchX1 = x1;
			pinchY1 = y1;
			pinchX2 = x2;
			pinchY2 = y2;
			if (onPinchListener != null) {
				onPinchListener.prePointersDown(x1, y1, x2, y2, distance);
				onPinchListener.postPointersDown(x1, y1, x2, y2, distance);
			}
		} else if (action == MotionEvent.ACTION_MOVE && pinching) {
			double factor = pinchLastDistance > 0 ? distance / pinchLastDistance : 1;
			if (onPinchListener != null) {
				onPinchListener.prePointersMove(x1, y1, x2, y2, factor);
			}
			// keep the map under the old midpoint under the new midpoint
			float oldMidX = (pinchX1 + pinchX2) / 2, oldMidY = (pinchY1 + pinchY2) / 2;
			float midX = (x1 + x2) / 2, midY = (y1 + y2) / 2;
			zoomBy(factor, oldMidX, oldMidY);
			panBy(oldMidX - midX, oldMidY - midY);
			pinchLastDistance = distance;
			pinchX1 = x1;
			pinchY1 = y1;
			pinchX2 = x2;
			pinchY2 = y2;
			if (onPinchListener != null) {
				onPinchListener.postPointersMove(x1, y1, x2, y2, factor);
			}
		} else if (action == MotionEvent.ACTION_POINTER_UP && pinching) {
			pinching = false;
			double factor = pinchStartDistance > 0 ? distance / pinchStartDistance : 1;
			if (onPinchListener != null) {
				onPinchListener.prePointersUp(x1, y1, x2, y2, factor);
				onPinchListener.postPointersUp(x1, y1, x2, y2, factor);
			}
		}
	}

	private class Gestures extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			dragStartX = e.getX();
			dragStartY = e.getY();
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (onSingleTapListener != null) {
				onSingleTapListener.onSingleTap(e.getX(), e.getY());
			}
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			zoomBy(2, e.getX(), e.getY());
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			if (onLongPressListener != null) {
				onLongPressListener.onLongPress(e.getX(), e.getY());
			}
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (pinching) {
				return true;
			}
			dragging = true;
			float x = e2.getX(), y = e2.getY();
			if (onPanListener != null) {
				onPanListener.prePointerMove(x + distanceX, y + distanceY, x, y);
			}
			panBy(distanceX, distanceY);
			if (onPanListener != null) {
				onPanListener.postPointerMove(x + distanceX, y + distanceY, x, y);
			}
			return true;
		}
	}

	// ---------------------------------------------------------------- drawing

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawMap(canvas);
		if (callout != null && callout.isShowing()) {
			callout.calloutView.updatePosition();
		}
	}

	private void drawMap(Canvas canvas) {
		if (Double.isNaN(resolution) || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		for (Layer layer : layers.toArray(new Layer[0])) {
			if (!layer.isVisible() || !layer.isInitialized()) {
				continue;
			}
			int alpha = Math.round(255 * layer.getOpacity());
			if (layer instanceof TiledServiceLayer) {
				drawTiles(canvas, (TiledServiceLayer) layer, alpha);
			} else if (layer instanceof GraphicsLayer) {
				for (Graphic g : ((GraphicsLayer) layer).graphicsInDrawOrder()) {
					drawGraphic(canvas, g.getGeometry(), g.getSymbol(), alpha);
				}
			}
		}
	}

	/** Index of the tile level whose resolution is closest to the map's. */
	static int bestLevel(double[] resolutions, double res) {
		int best = 0;
		for (int i = 1; i < resolutions.length; i++) {
			if (Math.abs(Math.log(resolutions[i] / res)) < Math.abs(Math.log(resolutions[best] / res))) {
				best = i;
			}
		}
		return best;
	}

	/** Column and row of the tile of the level that holds the map point. */
	static int[] tileFor(TiledServiceLayer.TileInfo info, int level, double x, double y) {
		double res = info.getResolutions()[level];
		int col = (int) Math.floor((x - info.getOrigin().getX()) / (info.getTileWidth() * res));
		int row = (int) Math.floor((info.getOrigin().getY() - y) / (info.getTileHeight() * res));
		return new int[]{col, row};
	}

	/**
	 * The tiles of the layer the view shows: {level, first column, first row, last column, last
	 * row} at the tile level closest to the map's resolution, within the layer's full extent; null
	 * when none.
	 */
	private int[] visibleTiles(TiledServiceLayer layer) {
		TiledServiceLayer.TileInfo info = layer.getTileInfo();
		if (Double.isNaN(resolution) || getWidth() == 0 || getHeight() == 0 || info == null
				|| info.getResolutions() == null || info.getResolutions().length == 0 || info.getOrigin() == null) {
			return null;
		}
		int level = bestLevel(info.getResolutions(), resolution);
		Envelope view = visibleEnvelope();
		Envelope full = layer.getFullExtent();
		if (full != null && !full.isEmpty()) {
			view = new Envelope(Math.max(view.getXMin(), full.getXMin()), Math.max(view.getYMin(), full.getYMin()),
					Math.min(view.getXMax(), full.getXMax()), Math.min(view.getYMax(), full.getYMax()));
			if (view.getXMin() > view.getXMax() || view.getYMin() > view.getYMax()) {
				return null;
			}
		}
		int[] ul = tileFor(info, level, view.getXMin(), view.getYMax());
		int[] lr = tileFor(info, level, view.getXMax(), view.getYMin());
		if (lr[0] < 0 || lr[1] < 0) {
			return null;
		}
		return new int[]{level, Math.max(0, ul[0]), Math.max(0, ul[1]), lr[0], lr[1]};
	}

	/** Asks the visible tiled layers for the tiles in view that the map does not hold yet. */
	private void requestTiles() {
		for (Layer layer : layers) {
			if (!(layer instanceof TiledServiceLayer) || !layer.isVisible() || !layer.isInitialized()) {
				continue;
			}
			TiledServiceLayer tiled = (TiledServiceLayer) layer;
			int[] range = visibleTiles(tiled);
			if (range == null) {
				continue;
			}
			LinkedHashMap<String, Bitmap> cache = tileCache(layer);
			for (int row = range[2]; row <= range[4]; row++) {
				for (int col = range[1]; col <= range[3]; col++) {
					if (!cache.containsKey(tiled.a(range[0], col, row))) {
						tiled.requestTile(range[0], col, row);
					}
				}
			}
		}
	}

	/** The view changed: fetch what it now needs and draw again. */
	private void refresh() {
		requestTiles();
		invalidate();
	}

	/** Draws the held tiles in view. */
	private void drawTiles(Canvas canvas, TiledServiceLayer layer, int alpha) {
		int[] range = visibleTiles(layer);
		if (range == null) {
			return;
		}
		TiledServiceLayer.TileInfo info = layer.getTileInfo();
		double res = info.getResolutions()[range[0]];
		double tw = info.getTileWidth() * res, th = info.getTileHeight() * res;
		LinkedHashMap<String, Bitmap> cache = tileCache(layer);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		paint.setAlpha(alpha);
		for (int row = range[2]; row <= range[4]; row++) {
			for (int col = range[1]; col <= range[3]; col++) {
				Bitmap bitmap = cache.get(layer.a(range[0], col, row));
				if (bitmap != null) {
					double x0 = info.getOrigin().getX() + col * tw, y0 = info.getOrigin().getY() - row * th;
					canvas.drawBitmap(bitmap, null, new RectF(screenX(x0), screenY(y0), screenX(x0 + tw), screenY(y0 - th)), paint);
				}
			}
		}
	}

	private void drawGraphic(Canvas canvas, Geometry geometry, Symbol symbol, int alpha) {
		if (geometry == null || geometry.isEmpty() || symbol == null) {
			return;
		}
		if (symbol instanceof CompositeSymbol) {
			List<Symbol> parts = ((CompositeSymbol) symbol).getSymbols();
			for (Symbol s : parts) {
				drawGraphic(canvas, geometry, s, alpha);
			}
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (geometry instanceof Point) {
			if (symbol instanceof MarkerSymbol) {
				drawMarker(canvas, (Point) geometry, (MarkerSymbol) symbol, alpha, paint);
			}
			return;
		}
		Path path = new Path();
		if (geometry instanceof Envelope) {
			Envelope e = (Envelope) geometry;
			path.addRect(screenX(e.getXMin()), screenY(e.getYMax()), screenX(e.getXMax()), screenY(e.getYMin()), Path.Direction.CW);
		} else if (geometry instanceof MultiPath) {
			MultiPath m = (MultiPath) geometry;
			for (int p = 0; p < m.getPathCount(); p++) {
				for (int i = m.getPathStart(p); i < m.getPathEnd(p); i++) {
					Point pt = m.getPoint(i);
					if (i == m.getPathStart(p)) {
						path.moveTo(screenX(pt.getX()), screenY(pt.getY()));
					} else {
						path.lineTo(screenX(pt.getX()), screenY(pt.getY()));
					}
				}
				if (geometry.getDimension() == 2) {
					path.close();
				}
			}
		}
		if (symbol instanceof FillSymbol && geometry.getDimension() == 2) {
			FillSymbol fill = (FillSymbol) symbol;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(withAlpha(fill.getColor(), alpha));
			canvas.drawPath(path, paint);
			if (fill.getOutline() != null) {
				strokePath(canvas, path, fill.getOutline(), alpha);
			}
		} else if (symbol instanceof LineSymbol) {
			strokePath(canvas, path, (LineSymbol) symbol, alpha);
		}
	}

	private void strokePath(Canvas canvas, Path path, LineSymbol line, int alpha) {
		if (line instanceof SimpleLineSymbol && ((SimpleLineSymbol) line).getStyle() == SimpleLineSymbol.STYLE.NULL) {
			return;
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(line.getWidth());
		paint.setColor(withAlpha(line.getColor(), alpha));
		if (line instanceof SimpleLineSymbol && ((SimpleLineSymbol) line).getStyle() == SimpleLineSymbol.STYLE.DASH) {
			float w = Math.max(1, line.getWidth());
			paint.setPathEffect(new android.graphics.DashPathEffect(new float[]{4 * w, 3 * w}, 0));
		}
		canvas.drawPath(path, paint);
	}

	private void drawMarker(Canvas canvas, Point point, MarkerSymbol marker, int alpha, Paint paint) {
		float x = screenX(point.getX()) + marker.getOffsetX(), y = screenY(point.getY()) - marker.getOffsetY();
		canvas.save();
		canvas.rotate(marker.getAngle(), x, y);
		if (marker instanceof TextSymbol) {
			TextSymbol t = (TextSymbol) marker;
			if (t.getText() != null) {
				paint.setColor(withAlpha(t.getColor(), alpha));
				paint.setTextSize(t.getSize());
				switch (t.getHorizontalAlignment()) {
					case CENTER:
						paint.setTextAlign(Paint.Align.CENTER);
						break;
					case RIGHT:
						paint.setTextAlign(Paint.Align.RIGHT);
						break;
					default:
						paint.setTextAlign(Paint.Align.LEFT);
				}
				Paint.FontMetrics fm = paint.getFontMetrics();
				float baseline = y;
				if (t.getVerticalAlignment() == TextSymbol.VerticalAlignment.MIDDLE) {
					baseline = y - (fm.ascent + fm.descent) / 2;
				} else if (t.getVerticalAlignment() == TextSymbol.VerticalAlignment.TOP) {
					baseline = y - fm.ascent;
				} else if (t.getVerticalAlignment() == TextSymbol.VerticalAlignment.BOTTOM) {
					baseline = y - fm.descent;
				}
				canvas.drawText(t.getText(), x, baseline, paint);
			}
		} else if (marker instanceof SimpleMarkerSymbol) {
			SimpleMarkerSymbol s = (SimpleMarkerSymbol) marker;
			float r = s.getSize() / 2f;
			paint.setColor(withAlpha(s.getColor(), alpha));
			drawShape(canvas, s.getStyle(), x, y, r, paint);
			if (s.getOutline() != null) {
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(s.getOutline().getWidth());
				paint.setColor(withAlpha(s.getOutline().getColor(), alpha));
				drawShape(canvas, s.getStyle(), x, y, r, paint);
			}
		} else if (marker instanceof PictureMarkerSymbol) {
			Drawable d = ((PictureMarkerSymbol) marker).getDrawable();
			if (d != null) {
				int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : Math.round(marker.getWidth());
				int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : Math.round(marker.getHeight());
				d.setBounds(Math.round(x - w / 2f), Math.round(y - h / 2f), Math.round(x + w / 2f), Math.round(y + h / 2f));
				d.setAlpha(alpha);
				d.draw(canvas);
			}
		}
		canvas.restore();
	}

	private static void drawShape(Canvas canvas, SimpleMarkerSymbol.STYLE style, float x, float y, float r, Paint paint) {
		switch (style) {
			case SQUARE:
				canvas.drawRect(x - r, y - r, x + r, y + r, paint);
				break;
			case DIAMOND:
			case TRIANGLE: {
				Path p = new Path();
				p.moveTo(x, y - r);
				if (style == SimpleMarkerSymbol.STYLE.DIAMOND) {
					p.lineTo(x + r, y);
					p.lineTo(x, y + r);
					p.lineTo(x - r, y);
				} else {
					p.lineTo(x + r, y + r);
					p.lineTo(x - r, y + r);
				}
				p.close();
				canvas.drawPath(p, paint);
				break;
			}
			case CROSS:
				canvas.drawLine(x - r, y, x + r, y, paint);
				canvas.drawLine(x, y - r, x, y + r, paint);
				break;
			case X:
				canvas.drawLine(x - r, y - r, x + r, y + r, paint);
				canvas.drawLine(x - r, y + r, x + r, y - r, paint);
				break;
			default:
				canvas.drawCircle(x, y, r, paint);
		}
	}

	private static int withAlpha(int color, int alpha) {
		return Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color), Color.blue(color));
	}
}

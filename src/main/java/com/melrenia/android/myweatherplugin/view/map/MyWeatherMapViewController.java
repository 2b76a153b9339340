/*
 * Sets up a map view with a cached base map and a stack of graphic layers. It draws the fishery,
 * province and xaj boundary lines onto them, then offers methods to place markers, colour and grid
 * graphics, area outlines and a radar overlay. getInstance rebinds one shared instance to a map
 * view and runs map setup, boundary loading and listener wiring in that order; the later steps
 * need the layers that initMapView creates. Pan, zoom and pinch gestures pass through a 500 ms
 * debounce before the settled extent goes to the listener, while taps and long presses are
 * forwarded at once.
 */
package com.melrenia.android.myweatherplugin.view.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.Log;

import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.android.map.event.OnZoomListener;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.google.gson.Gson;
import com.melrenia.android.core.common.AppConfig;
import com.melrenia.android.core.tools.FileUtil;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.layer.GIGraphicLayer;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.main.R;
import com.melrenia.android.main.domain.AreaName;
import com.melrenia.android.main.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.myweatherplugin.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.domain.Ranking;
import com.melrenia.android.myweatherplugin.domain.Xaj;
import com.melrenia.android.myweatherplugin.layer.CustomRadarMapLayer;
import com.melrenia.android.myweatherplugin.service.SelectCityService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class MyWeatherMapViewController implements OnLongPressListener {

	/**
	 * Keys that group graphics within a layer, so refreshing one key replaces only that group; the
	 * same key can serve on different layers without clashing, as ZJBOUNDER does on the bound and
	 * colour layers.
	 */
	public static final String ZJBOUNDER = "zjb";
	public static final String FISHERBOUNDER = "fb";
	public static final String XAJ = "xaj";
	public static final String TEXT_MARKER_KEY = "textmarkerkey";
	public static final String ALERT_KEY = "alertKey";
	public static final String COLOUR_KEY = "colour_layer";
	public static final String GRIDPOINT_KEY = "gridpoint";
	public static final String GRIDPOINT_WIND_KEY = "gridpoint_wind";
	public static final String CURRENT_POINT_STRING = "cp";
	public static final String SELECT_POINT_STRING = "sp";
	public static final String SELECT_AREARANGE_STRING = "sas";
	private Context context;
	private CustomMapLayer customMapLayer;
	private CustomRadarMapLayer customRadarMapLayer;
	private MapView mMapView;
	private MyWeatherMapViewControllerListener mapViewControllerListener;
	/**
	 * Nano-time stamp of the latest extent request; only the delayed task that carries this same
	 * stamp reports to the listener.
	 */
	private Long refreshStartTime;
	private com.melrenia.android.gis.controller.GIMapViewController mapViewController;
	private GIGraphicLayer boundLayer;
	private GIGraphicLayer markerLayer;
	private GIGraphicLayer locateLayer;
	private GIGraphicLayer graphicsLayer;
	private GIGraphicLayer gridpointLayer;
	
	private GIGraphicLayer testLayer;
	private AppConfig appConfig = null;

	public GIGraphicLayer getGridpointLayer() {
		return gridpointLayer;
	}

	public GIGraphicLayer getMarkerLayer() {
		return markerLayer;
	}
	

	public GIGraphicLayer getLocateLayer() {
		return locateLayer;
	}

	public GIGraphicLayer getGraphicsLayer() {
		return graphicsLayer;
	}

	private MyWeatherMapViewController() {
	}

	private void initController() {
		initMapView();
		loadBoundLine();
		showXaj();
		initListener();
	}

	/**
	 * Rebinds the shared instance to the given map view and listener and reruns the whole
	 * initialisation, so each call adds a fresh set of layers to that view. The context is taken
	 * before initController because the boundary and xaj loading read assets through it.
	 */
	public static MyWeatherMapViewController getInstance(MapView mapView,
			MyWeatherMapViewControllerListener mapViewControllerListener) {
		MyWeatherMapViewController mapViewController = MyWeatherMapViewContrllerViewHolder.mapViewController;
		mapViewController.mMapView = mapView;
		mapViewController.mapViewControllerListener = mapViewControllerListener;
		mapViewController.context = mapView.getContext();
		mapViewController.initController();
		return mapViewController;
	}

	/**
	 * Holder idiom: the instance is built when this class is first loaded, on the first
	 * getInstance call, and class initialisation makes it a single object.
	 */
	static class MyWeatherMapViewContrllerViewHolder {
		public static final MyWeatherMapViewController mapViewController = new MyWeatherMapViewController();
	}

	/**
	 * The base map is added first, at index 0; layers added later draw above earlier ones, giving
	 * bound, colour graphics, markers, location, grid points and test from bottom to top. The
	 * colour layer is drawn at 60% opacity so the base map shows through.
	 */
	private void initMapView() {
		customMapLayer = new CustomMapLayer();
		customMapLayer.setCachepath(FileUtil.getMapCachePath());
		mMapView.setExtent(customMapLayer.getExtent());
		mMapView.addLayer(customMapLayer);

		boundLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		markerLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		locateLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		graphicsLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		gridpointLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		testLayer = new GIGraphicLayer(GraphicsLayer.RenderingMode.STATIC);
		graphicsLayer.setOpacity(0.6f);
		mMapView.addLayer(boundLayer);
		mMapView.addLayer(graphicsLayer);
		mMapView.addLayer(markerLayer);
		mMapView.addLayer(locateLayer);
		mMapView.addLayer(gridpointLayer);
		mMapView.addLayer(testLayer);
		
		mapViewController = new com.melrenia.android.gis.controller.GIMapViewController(mMapView);
		mMapView.setMinScale(customMapLayer.getMinScale());
		mapViewController.zoomInZhejian();
	}

	/**
	 * The pan, zoom and pinch end events all call refreshMapExtent, so a burst of gesture
	 * callbacks yields one extent report.
	 */
	private void initListener() {
		mMapView.setOnPanListener(new OnPanListener() {

			public void prePointerUp(float fromx, float fromy, float tox,
					float toy) {
			}

			public void prePointerMove(float fromx, float fromy, float tox,
					float toy) {
			}

			public void postPointerUp(float fromx, float fromy, float tox,
					float toy) {
				refreshMapExtent();
			}

			public void postPointerMove(float fromx, float fromy, float tox,
					float toy) {
				refreshMapExtent();
			}
		});

		mMapView.setOnZoomListener(new OnZoomListener() {

			public void preAction(float pivotX, float pivotY, double factor) {
				mMapView.getExtent();

			}

			public void postAction(float pivotX, float pivotY, double factor) {
				refreshMapExtent();
			}

		});
		mMapView.setOnPinchListener(new OnPinchListener() {

			public void prePointersDown(float x1, float y1, float x2, float y2,
					double diffDistance) {
			}

			public void prePointersUp(float fromx, float fromy, float tox,
					float toy, double factor) {
			}

			public void prePointersMove(float fromx, float fromy, float tox,
					float toy, double factor) {
			}

			public void postPointersUp(float x1, float y1, float x2, float y2,
					double diffDistance) {
				refreshMapExtent();
			}

			public void postPointersMove(float fromx, float fromy, float tox,
					float toy, double factor) {
			}
			
			@Override
			public void postPointersDown(float x1, float y1, float x2,
					float y2, double diffDistance) {
				
			}
		});

		mMapView.setOnSingleTapListener(new OnSingleTapListener() {

			@Override
			public void onSingleTap(float x, float y) {
				// Hit-tests only the marker layer, with a 20 pixel tolerance; the array may be
				// empty when nothing is under the tap and is still passed on.
				int[] ids = markerLayer.getGraphicIDs(x, y,20);
				if (mapViewControllerListener != null) {
					mapViewControllerListener.onSingleTag(ids);
				}				
			}
		});
		
		mMapView.setOnLongPressListener(this);

	}
	/**
	 * The fishery outline is drawn at once, while the province outline arrives later through the
	 * service callback; it is drawn only when the range has sub-polygons.
	 */
	private void loadBoundLine() {
		Graphic[] boundGraphic = AppMothod.drawFishery(context, true);
		boundLayer.refreshGraphicsByKey(boundGraphic, FISHERBOUNDER);
		SelectCityService.getAreaDistrictName(context, "浙江省", new SelectCityService.SelectCityListener() {

			@Override
			public void searchCitiesSuccess(List<ChinaCity> cities) {
			}

			@Override
			public void onPolygonSuccess(AreaRange range) {
				if (range != null && range.getPolygons() != null) {
					showZJBounder(range);
				}			
			}

			@Override
			public void onAreaSuccess(AreaName name) {
				
			}
		});
		
	}
	/**
	 * Only codes 4 (bound layer) and 1 (marker layer) remove anything; codes 0, 2, 3 and any other
	 * value do nothing.
	 */
	public void removeGraphicLayar(int layer,String key){
		switch (layer) {
		case 4:
			boundLayer.removeGraphicByKey(key);
			break;
		case 3:
			
			break;
		case 2:
			
			break;
		case 1:
			markerLayer.removeGraphicByKey(key);
			break;
		case 0:
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * The outer outline is a dashed translucent red line of width 1 and each sub-area a 0.2 line
	 * of the same colour; all are stored under ZJBOUNDER, replacing any earlier province outline.
	 */
	private void showZJBounder(AreaRange areaRange) {
		List<Graphic> graphics = new ArrayList<Graphic>();
		Polygon polygon = areaRange.getPolygon();
		SimpleLineSymbol sls = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 1);
		sls.setStyle(SimpleLineSymbol.STYLE.DASH);
		Graphic graphic = new Graphic(polygon, sls);
		graphics.add(graphic);
		List<Polygon> polygons = areaRange.getPolygons();
		if (polygons != null) {
			SimpleLineSymbol sls1 = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 0.2f);
			for (Polygon pg : polygons) {
				Graphic g = new Graphic(pg, sls1);
				graphics.add(g);
			}
		}
		boundLayer.refreshGraphicsByKey(graphics.toArray(new Graphic[graphics.size()]), ZJBOUNDER);
	}
	/**
	 * Reads the xaj.json asset and joins its lines without separators, which JSON tolerates. Each
	 * ring is a list of [longitude, latitude] pairs in degrees: the first pair starts the path,
	 * the rest extend it, and every point is projected to Web Mercator. All rings are stored under
	 * the XAJ key.
	 */
	private void showXaj() {
		List<Graphic> graphics = new ArrayList<Graphic>();
		InputStream in = null;
		StringBuilder builder = new StringBuilder();
		try {
			in = context.getAssets().open("xaj.json");
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					in));
			String text = "";
			while ((text = reader.readLine()) != null) {
				builder.append(text);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuietly(in);
		}
		Gson gson = new Gson();
		Xaj xaj = gson.fromJson(builder.toString(), Xaj.class);
		Polygon polygon = null;
		SimpleLineSymbol sls = new SimpleLineSymbol(
				Color.parseColor("#88ff0000"), 0.2f);
		for (int i = 0; i < xaj.getRings().size(); i++) {
			List<List<Double>> list = xaj.getRings().get(i);
			polygon = new Polygon();
			for (int j = 0; j < list.size(); j++) {
				List<Double> tempList = list.get(j);
				if (j == 0) {
					polygon.startPath(x2mercator(tempList.get(0)), y2mercator(tempList.get(1)));
				} else {
					polygon.lineTo(x2mercator(tempList.get(0)),
							y2mercator(tempList.get(1)));
				}
			}
			Graphic graphic = new Graphic(polygon, sls);
			graphics.add(graphic);
		}
		boundLayer.refreshGraphicsByKey(graphics.toArray(new Graphic[graphics
				.size()]), XAJ);
	}

	/**
	 * Maps longitude degrees to Web Mercator metres linearly, where 20037508.34 is half the world
	 * width: 90 gives 10018754.17 and 180 gives 20037508.34.
	 */
	public Double x2mercator(Double x) {
		return (x * 20037508.34) / 180;
	}

	/**
	 * ln(tan((90 + y)·π/360)) gives the stretched latitude in radians, dividing by π/180 turns it
	 * into degrees, and it is then scaled like longitude. y = 0 gives tan 1 and result 0; y = 45
	 * gives about 50.50 degrees, about 5621521 metres.
	 */
	public Double y2mercator(Double y) {
		double sy = Math.log(Math.tan((90 + y) * Math.PI / 360))
				/ (Math.PI / 180);
		sy = sy * 20037508.34 / 180;
		return sy;
	}


	/**
	 * Each call stamps a new time and posts a check 500 ms later, and only the check whose stamp
	 * is still the latest reports the extent. Calls at 0, 100 and 200 ms thus give a single report
	 * near 700 ms.
	 */
	private void refreshMapExtent() {
		refreshStartTime = System.nanoTime();
		final Long requestTime = refreshStartTime.longValue();
		mMapView.postDelayed(new Runnable() {

			@Override
			public void run() {
				synchronized (this) {
					if (requestTime.equals(refreshStartTime)) {
						if (mapViewControllerListener != null) {
							mapViewControllerListener.onMapViewExtentChange(mMapView.getExtent());
						}
						Log.w("spendTime", String.valueOf(requestTime)+"s");
					}
				}
			}
		}, 500);
	}

	/**
	 * Loaded on first use through the context, so this needs getInstance to have set the context
	 * first.
	 */
	private AppConfig getAppConfig() {
		if (appConfig == null) {
			appConfig = AppConfig.getInistance(context);
		}
		return appConfig;
	}

	public void cleanAllGraphicLayer(){
		graphicsLayer.removeAll();
		gridpointLayer.removeAll();
		mMapView.getExtent();
	}
	public void refreshBoundLayer(Graphic[] graphics) {
		boundLayer.refreshGraphicsByKey(graphics, FISHERBOUNDER);
	}

	public void refreshGridLayer(Graphic[] graphics, String fcstType) {
		gridpointLayer.refreshGraphicsByKey(graphics, fcstType);
		
	}
	
	/**
	 * Acts on the colour graphics layer, not the grid point layer, under the forecast type key.
	 */
	public void updateGridLayer(Graphic[] graphics, String fcstType) {
		graphicsLayer.updateGraphicsByKey(graphics, fcstType);
		
	}

	/**
	 * Stored on the colour graphics layer, so it leaves the province outline under the same key on
	 * the bound layer untouched.
	 */
	public void refreshColourLayer(Graphic[] graphics) {
		graphicsLayer.refreshGraphicsByKey(graphics, ZJBOUNDER);
	}

	public void markerCurrentLocation(Location location) {
		markerLocation(location, context.getResources().getDrawable(
				R.drawable.mark_small), CURRENT_POINT_STRING);
	}
	
	public void removeGridlayer(){
		gridpointLayer.removeAll();
	}
	public void markerSelectLocation(Location location) {
		markerLocation(location, context.getResources().getDrawable(
				R.drawable.select_mark_small), SELECT_POINT_STRING);
	}

	public void clearSelectLocation() {
		locateLayer.removeGraphicByKey(SELECT_POINT_STRING);
	}

	/**
	 * Does nothing until a context is set. Each key holds one pin, so marking again with the same
	 * key moves it, and the current and selected pins use different keys so both can show. The
	 * picture is shifted by half its intrinsic height so that its edge, not its centre, lines up
	 * with the location.
	 */
	public void markerLocation(Location location, Drawable drawable,
			String keyString) {
		if (context == null) {
			return;
		}
		PictureMarkerSymbol symbol = new PictureMarkerSymbol(drawable);
		symbol.setOffsetY(drawable.getIntrinsicHeight() / 2);
		Graphic g = new Graphic(AgsTools.locationToMercator(location), symbol);
		locateLayer.refreshGraphicsByKey(new Graphic[] { g }, keyString);
	}
	/**
	 * Null becomes an empty array, so the text markers are cleared rather than left in place.
	 */
	public void markerStationData(Graphic[] graphics) {
		if (graphics == null) {
			markerLayer.refreshGraphicsByKey(new Graphic[0], TEXT_MARKER_KEY);
		}else{
			markerLayer.refreshGraphicsByKey(graphics, TEXT_MARKER_KEY);
		}
	}

	/**
	 * Fits the view to the area with 10 pixels of padding, then recentres on the government
	 * centre, which must not be null, keeping the fitted zoom. The outer outline has width 2 and
	 * the sub-areas width 1, and the set replaces the previous selection under its key.
	 */
	public void showAreaRange(final AreaRange areaRange) {
		List<Graphic> graphics = new ArrayList<Graphic>();
		Polygon polygon = null;
		polygon = areaRange.getPolygon();
		SimpleLineSymbol slb2 = new SimpleLineSymbol(Color.parseColor("#88ff0000"),2);
		mMapView.setExtent(polygon, 10);
		final Location location = areaRange.getGovCenter();
		mMapView.centerAt(location.getLatitude(), location.getLongitude(), false);
		Graphic gra = new Graphic(polygon, slb2);
		graphics.add(gra);
		List<Polygon> polygons = areaRange.getPolygons();
		if (polygons != null) {
			SimpleLineSymbol sls1 = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 1f);
			for (Polygon pg : polygons) {
				Graphic g = new Graphic(pg, sls1);
				graphics.add(g);
			}
		}
		boundLayer.refreshGraphicsByKey(graphics.toArray(new Graphic[graphics.size()]), SELECT_AREARANGE_STRING);
	}
	/**
	 * Coordinates strictly inside ±90 latitude and ±180 longitude zoom the view to resolution
	 * level 14 at that point; otherwise, or with no ranking, the view fits the polygon. For
	 * example, lat "30.2" with lon "120.1" zooms to the point, while lat "90" falls back to the
	 * polygon. Non-numeric strings make parseDouble throw.
	 */
	public void showAreaRange(final AreaRange areaRange, Ranking ranking) {
		List<Graphic> graphics = new ArrayList<Graphic>();
		Polygon polygon = null;
		polygon = areaRange.getPolygon();
		SimpleLineSymbol slb2 = new SimpleLineSymbol(Color.parseColor("#88ff0000"),2);
		Location location = new Location("");
		if(ranking != null && ranking.getLat() != null && ranking.getLon() != null){
			location.setLatitude(Double.parseDouble(ranking.getLat()));
			location.setLongitude(Double.parseDouble(ranking.getLon()));
			if (location.getLatitude() > -90 && location.getLatitude() < 90
					&& location.getLongitude() > -180
					&& location.getLongitude() < 180) {
				zoomToResolutionAction(AgsTools.locationToMercator(location), 14);
			} else {
				mMapView.setExtent(polygon, 10);
			}
		}else{
			mMapView.setExtent(polygon, 10);
		}
		Graphic gra = new Graphic(polygon, slb2);
		graphics.add(gra);
		List<Polygon> polygons = areaRange.getPolygons();
		if (polygons != null) {
			SimpleLineSymbol sls1 = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 1f);
			for (Polygon pg : polygons) {
				Graphic g = new Graphic(pg, sls1);
				graphics.add(g);
			}
		}
		boundLayer.refreshGraphicsByKey(graphics.toArray(new Graphic[graphics.size()]), SELECT_AREARANGE_STRING);
	}
	
	/**
	 * Converts the screen point to map coordinates and then from Mercator to a location before
	 * passing it on; it returns false, so the event is not reported as consumed.
	 */
	@Override
	public boolean onLongPress(float fX, float fY) {
		Location geometry = AgsTools.mercatroToLocation(mMapView.toMapPoint(fX, fY));
		if(mapViewControllerListener !=null){
			mapViewControllerListener.onMapViewLongPress(geometry);
		}
		
		return false;
	}
	public void addCustomLayer(Layer layer) {
		mMapView.addLayer(layer);
	}
	
	public void addCustomLayer(Layer layer, int index) {
		mMapView.addLayer(layer, index);
	}
    
	/**
	 * The first call creates the radar layer at 60% opacity and inserts it at index 1, just above
	 * the base map and below every graphic layer. Later calls reuse it, switching type and file
	 * and clearing its tiles so the new frame is fetched.
	 */
	public void refeshRadarAction(FileItem item, String type) {
		if (customRadarMapLayer == null) {
			customRadarMapLayer = new CustomRadarMapLayer(item.getDateTime());
			customRadarMapLayer.setOpacity(0.6f);
			mMapView.addLayer(customRadarMapLayer,1);
		}
		customRadarMapLayer.setType(type);
		customRadarMapLayer.setFileName(item.getDateTime());
		customRadarMapLayer.clearTiles();
	}

	/**
	 * The field is set to null after removal, so the next refeshRadarAction builds and inserts a
	 * new radar layer.
	 */
	public void removerRadarLayerAction() {
		if (customRadarMapLayer != null) {
			try {
				mMapView.removeLayer(customRadarMapLayer);
			} catch (Exception e) {
				e.printStackTrace();
			}
			customRadarMapLayer = null;
		}
	}
    
	/**
	 * onMapViewExtentChange receives the debounced extent, onMapViewLongPress the pressed location
	 * and onSingleTag the marker graphic ids under a tap.
	 */
	public interface MyWeatherMapViewControllerListener {
		public void onMapViewExtentChange(Polygon polygon);

		public void onMapViewClick(Location location);
		public void onMapViewLongPress(Location location);
		public void onSingleTag(int[] geometry);
	} 
	public void addRadarLayer(){
		addCustomLayer(customRadarMapLayer, 1);
	}
	
	public void removeRadarLayer(){
		mMapView.removeLayer(customRadarMapLayer);
	}
	
	/**
	 * index selects an entry of the base layer's resolution array; a value outside that array
	 * throws.
	 */
	public void zoomToResolutionAction(Point centerPt, int index) {
		mMapView.zoomToResolution(centerPt, customMapLayer.resolutions[index]);
	}
	public void graphicRemoveAllAction() {
		graphicsLayer.removeAll();
	}

	public void graphicAddAction(Graphic g) {
		graphicsLayer.addGraphic(g);
	}
	
	public int graphicAddActionForInt(Graphic g) {
		return graphicsLayer.addGraphic(g);
	}
	
	public void showGridpointLayer() {
		gridpointLayer.setVisible(true);
		graphicsLayer.setVisible(true);
	}
	
	public void showLocateLayer(boolean bool) {
		locateLayer.setVisible(bool);
	}

	/**
	 * The colour and grid layers follow the flag and the marker layer takes its opposite, so this
	 * switch shows either the forecast graphics or the station markers.
	 */
	public void showGriphicLayer(boolean bool) {
		gridpointLayer.setVisible(bool);
		graphicsLayer.setVisible(bool);
		markerLayer.setVisible(!bool);
	}
	
	public void showMarkerLayer(boolean bool) {
		markerLayer.setVisible(bool);
	}
	
	public void clear() {
		graphicsLayer.removeAll();
	}
	
	public boolean getGriphicLayerView() {
		return gridpointLayer.isVisible() || graphicsLayer.isVisible();
	}
	
	public double getMapScale(){
		return mMapView.getScale();
	}
	public double getMapResolution(){
		return mMapView.getResolution();
	}
}

/*
 * Wraps an ArcGIS MapView to draw typhoon tracks, forecast paths, wind circles, forecast areas and
 * overlay layers, and to react to taps, long presses, pinches and pans. showTyphoonLines is the
 * main entry: it clears earlier typhoon graphics, draws each observed track, labels it, requests
 * wind-circle polygons on a background thread and draws the newest forecast path per publisher.
 * Graphic ids returned by the layers are kept in maps keyed by their string form, so a single tap
 * can be traced back to the track point, forecast point or track label under the finger.
 * Wind-circle results return through the han handler, which draws them and, for tap requests, the
 * matching forecast paths, then closes the progress dialog and re-enables taps. publisherMap
 * decides which publishers' forecasts are drawn, and the checkbox listener redraws them from
 * typhoonChoiceMap. A Handler loop redraws a rotating icon at the latest track point every 150 ms
 * until isTyphoonStop is set.
 */
package com.melrenia.android.typhoon.typhoon;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.android.map.Callout;
import com.esri.android.map.GraphicsLayer;
import com.esri.android.map.Layer;
import com.esri.android.map.MapView;
import com.esri.android.map.event.OnLongPressListener;
import com.esri.android.map.event.OnPanListener;
import com.esri.android.map.event.OnPinchListener;
import com.esri.android.map.event.OnSingleTapListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.esri.core.map.Graphic;
import com.esri.core.symbol.CompositeSymbol;
import com.esri.core.symbol.PictureMarkerSymbol;
import com.esri.core.symbol.SimpleFillSymbol;
import com.esri.core.symbol.SimpleLineSymbol;
import com.esri.core.symbol.SimpleMarkerSymbol;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.melrenia.android.gis.controller.GIMapViewController;
import com.melrenia.android.gis.domain.ColorBatch;
import com.melrenia.android.gis.domain.TyphoonColorBatch;
import com.melrenia.android.gis.layer.CustomMapLayer;
import com.melrenia.android.gis.tools.AgsTools;
import com.melrenia.android.gis.tools.UnitChange;
import com.melrenia.android.main.R;
import com.melrenia.android.main.common.AppMothod;
import com.melrenia.android.myweatherplugin.domain.FileItem;
import com.melrenia.android.myweatherplugin.view.DialogUtil;
import com.melrenia.android.typhoon.api.TyphoonDataApi;
import com.melrenia.android.typhoon.domain.AreaName;
import com.melrenia.android.typhoon.domain.AreaRange;
import com.melrenia.android.main.domain.ChinaCity;
import com.melrenia.android.typhoon.domain.Points;
import com.melrenia.android.typhoon.domain.TyphoonBean;
import com.melrenia.android.typhoon.domain.TyphoonForcast;
import com.melrenia.android.typhoon.domain.TyphoonItem;
import com.melrenia.android.typhoon.domain.TyphoonKey;
import com.melrenia.android.typhoon.domain.TyphoonLineItem;
import com.melrenia.android.typhoon.domain.TyphoonWindLoop;
import com.melrenia.android.typhoon.layer.CustomRadarMapLayer;
import com.melrenia.android.typhoon.layer.SalliteCloudLayer;
import com.melrenia.android.typhoon.service.SelectCityService;
import com.melrenia.android.typhoon.service.TyphoonService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 对ArcGis用户代码的进行二次封装，并进行针对台风管理的功能
 *
 */
public class TyphoonMapView implements TyphoonService.ShowGridLineListener {

	/**
	 * Built in initMap over mMapView, or lazily in getController, and handed both to onMapChange
	 * listeners and to TyphoonService.showGridLine.
	 */
	private GIMapViewController mapViewController;
	private MapView mMapView;
	private Context context;
	private CustomMapLayer customMapLayer;

	/**
	 * Holds observed track points, typhoon name labels, forecast points and dashed forecast lines,
	 * the position marks and the rotating typhoon icon; it is added after the other graphics
	 * layers in initMap.
	 */
	private GraphicsLayer markerLayer;// marker图层
	// 点矢量图层
	private GraphicsLayer gridpointLayer;
	/**
	 * Receives fishery graphics, grid lines, district outlines and the alert line; it is created
	 * only once, even if initMap were run again.
	 */
	private GraphicsLayer boundLayer;//边界图层

	/**
	 * Maps the string form of a name-label graphic id to its track, so tapping a label selects
	 * that track.
	 */
	private Map<String,TyphoonLineItem> tyLineMap;
	// 预报台风数据
	private Map<TyphoonKey, List<TyphoonItem>> tyMap;
	// 台风矢量图层
	private GraphicsLayer graphicsLayer;

	// 台风选择事件
	private OnSelectTyphoonLineListener onSelectTyphoonLineListener;

	private SalliteCloudLayer salliteCloudLayer;
	/**
	 * Ids of the forecast graphics currently on markerLayer, kept so the next redraw can remove
	 * them; showForcastTyphoonLine, showFirstForcastTyphoonLine and addOrRemoverGraphicByType each
	 * replace it.
	 */
	private int[] typhoonForcastIds;
	/**
	 * Keys are the string form of forecast-point graphic ids on markerLayer, filled as each
	 * forecast dot is added.
	 */
	private Map<String, TyphoonItem> forcastTyItemMap;// 通过id获取item

	private CustomRadarMapLayer customRadarMapLayer;
	private TyphoonLineItem selectTyphoonLineItem;
	private Location centerLocation;// 中心位置点
	private Location selectLocation;//选中位置点
	/**
	 * positionId, selectId and forcastMarkerId use -1 to mean that no such graphic is on the map
	 * yet.
	 */
	private int positionId = -1;// 位置的id
	private int selectId = -1;// 位置的selectId
	private int forcastMarkerId = -1;// 预报点id，为了在选择发报台的时候提供
	private Dialog progressDialog;

	/**
	 * Ids of the graphics last added to gridpointLayer by markerGridPoint; null once they have
	 * been removed.
	 */
	private int[] grids = null;


	// 存储预报路径 key: 台风编号,发报台
	private Map<String, List<TyphoonItem>> typhoonChoiceMap = null;
	/**
	 * Created lazily at layer index 1 by whichever method needs it first; holds wind circles and
	 * forecast areas.
	 */
	private GraphicsLayer roundLayer;//风圈图层
	private int[] gridLines = null;
	/**
	 * Ids of the fishery graphics on boundLayer, replaced on every pan or pinch so the drawing
	 * detail follows the zoom level.
	 */
	private int[] fishGraphics = null;
	private int[] typhoonIds = null;
	/**
	 * Maps a typhoon number to the id of its forecast-area graphic on roundLayer, so a new area
	 * replaces the old one.
	 */
	private Map<String, Integer> typhoonAreaMap = null;
	private int selectMarkerId;

	// 存储台风点 key: 图形id
	private Map<String, TyphoonItem> tyItemMap = null;
	private int[] graphicIds = null;
	private List<Integer> typhoonNameIds;

	/**
	 * The track point last tapped; han reads it when a tap's wind-circle result arrives, to draw
	 * that point's forecast paths.
	 */
	TyphoonItem typhoonItem;


	private int radarId = -1;
	public void showWindF() {
	}

	/**
	 * Callbacks through which the hosting screen learns about gestures, track selection and the
	 * typhoons that were drawn.
	 */
	public interface OnSelectTyphoonLineListener {

		/**
		 * 监听进行长按手势时
		 *
		 * @param location
		 */
		void onLongPress(Location location);

		/**
		 * 选择台风路径之后，进行回调，以便更新UI
		 *
		 * @param item
		 */
		void onSelectTyphoonLine(TyphoonLineItem item);

		/**
		 * 监听单击事件
		 */
		void onMapSingleTap();

		/**
		 * 监听地图移动和放大事件
		 *
		 * @param mMapViewController
		 */
		void onMapChange(GIMapViewController mMapViewController);

		/**
		 * 绘制台风图层之后，回调台风类信息
		 *
		 * @param beans
		 */
		void onDrawTyphoonBeans(TyphoonBean[] beans);
	}

	/**
	 * 地图构造函数，在地图初始化时候进行地图图层初始，事件监听，
	 *
	 * @param mMapView
	 */
	public TyphoonMapView(MapView mMapView) {
		// The context is taken from the map view, so resources and dialogs use the view's context.
		this.mMapView = mMapView;
		this.context = mMapView.getContext();
		// initMap runs first because the listeners and loadSeaArea both use the layers it creates.
		initMap();
		initListener();
		loadSeaArea();
	}

	/**
	 * Registers the gesture handlers; taps resolve graphic ids on markerLayer, while pans and
	 * pinches refresh fishery graphics and grid lines.
	 */
	private void initListener() {
		mMapView.setOnSingleTapListener(new OnSingleTapListener() {

			@Override
			public void onSingleTap(float x, float y) {
				// 若点击台风中心点，则更新地图上面的台风路径和路径切换选择面板。
				int[] graphicIds1 =markerLayer.getGraphicIDs(x, y, 20);
				// Looks within 20 pixels of the tap and uses only the first id found; the same id
				// is then checked against the track-point, forecast-point and label maps.
				if(graphicIds1!=null&&graphicIds1.length>0){
					int id = graphicIds1[0];
					// canOnlick is false while a wind-circle request is running, so further taps
					// on track points are ignored until han re-enables them.
					if(tyItemMap!=null && canOnlick){
						typhoonItem = tyItemMap.get(String.valueOf(id));

						if (tyMap != null && typhoonItem!=null) {

							// The dialog and the cleared flag are undone in han once the request's
							// message arrives.
							showPrograssBar();
							canOnlick=false;
							if(windLoopIds!=null){
								Log.e("去除",windLoopIds[0]+"@"+windLoopIds[1]+"@"+windLoopIds[2]);
								// Old wind circles are removed before asking for the ones of the
								// tapped point.
								roundLayer.removeGraphics(windLoopIds);
							}
							if(typhoonItem.getTyphoonNum()!=null&&typhoonItem.getLongitude()!=null&&typhoonItem.getLatitude()!=null){
									// Type 2 tells han to draw the forecast paths of typhoonItem
									// after the circles.
									postnew(typhoonItem.getTyphoonNum(),typhoonItem.getLongitude(),typhoonItem.getLatitude(),2);
							} else {
								// Without coordinates no request is made and han never runs, so
								// the dialog and the tap flag are reset here.
								if(progressDialog!=null)
									progressDialog.dismiss();
								canOnlick=true;
							}
						}
					}
					// Forecast points share markerLayer with track points, so the same id lookup
					// can hit either map.
					if (forcastTyItemMap != null) {
						// 预报台风点选事件
						TyphoonItem item = forcastTyItemMap.get(String.valueOf(id));
						if (item != null) {
							showForcastPoint(item);
						}
					}
					//获取到台风图标的选择点事件
					if (tyLineMap != null) {
						TyphoonLineItem item = tyLineMap.get(String
								.valueOf(id));

						// The track is only remembered as selected when a listener is registered
						// to receive it.
						if (item != null && onSelectTyphoonLineListener != null) {
							selectTyphoonLineItem = item;
							onSelectTyphoonLineListener
									.onSelectTyphoonLine(item);
						}
					}

				}

				// Every tap hides an open callout, whether or not a graphic was hit.
				Callout callout = mMapView.getCallout();
				if (callout != null && callout.isShowing()) {
					callout.animatedHide();
				}

				if (onSelectTyphoonLineListener != null) {
					onSelectTyphoonLineListener.onMapSingleTap();
				}
			}
		});
		mMapView.setOnLongPressListener(new OnLongPressListener() {

			@Override
			public boolean onLongPress(float x, float y) {

				// Screen pixels are converted to map coordinates, then to a Location, and a
				// selection mark is placed there.
				Point point = mMapView.toMapPoint(x, y);
				selectLocation = AgsTools.mercatroToLocation(point);
				markSelectLocation(selectLocation);
				if (onSelectTyphoonLineListener != null) {
					onSelectTyphoonLineListener.onLongPress(selectLocation);
				}

				// Returning false leaves the long press to other handlers as well.
				return false;
			}
		});
		mMapView.setOnPinchListener(new OnPinchListener() {

			@Override
			public void prePointersUp(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

				// Grid and fishery graphics are refreshed as the pinch ends, when the new scale is
				// known.
				preRefreshGridLine();
			}

			@Override
			public void prePointersMove(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

			}

			@Override
			public void prePointersDown(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

			}

			@Override
			public void postPointersUp(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

			}

			@Override
			public void postPointersMove(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

			}

			@Override
			public void postPointersDown(float arg0, float arg1, float arg2,
					float arg3, double arg4) {

			}
		});

		//地图平移事件
		mMapView.setOnPanListener(new OnPanListener() {

			@Override
			public void prePointerUp(float arg0, float arg1, float arg2,
					float arg3) {

				// Same refresh as for a pinch, run when the pan finger lifts.
				preRefreshGridLine();
			}

			@Override
			public void prePointerMove(float arg0, float arg1, float arg2,
					float arg3) {

			}

			@Override
			public void postPointerUp(float arg0, float arg1, float arg2,
					float arg3) {

			}

			@Override
			public void postPointerMove(float arg0, float arg1, float arg2,
					float arg3) {

			}
		});
	}
	/**
	 * Notifies the listener, redraws the fishery graphics for the current zoom level and, only
	 * while grid lines are switched on, asks TyphoonService to build grid lines, which come back
	 * through showGridLine(Graphic[]).
	 */
	public void preRefreshGridLine() {
		if (onSelectTyphoonLineListener != null) {
			onSelectTyphoonLineListener.onMapChange(mapViewController);
		}
		int level = AgsTools.getCurrentLevel(mMapView);
		if(fishGraphics!=null){
			boundLayer.removeGraphics(fishGraphics);
		}
		// The flag is true above level 4, so for example level 5 gets the detailed drawing and
		// level 4 does not.
		Graphic[] drawFishery = AppMothod.drawFishery(context,level>4);
		fishGraphics = boundLayer.addGraphics(drawFishery);
		if (isVisableGridLine == 0) {
			return;
		}
		TyphoonService.showGridLine(mapViewController, this);
	}

	/**
	 * 刷新网格线路
	 *
	 * @param gridLinePoints
	 */
	public void refreshGridLine(Graphic[] gridLinePoints) {
		// A failed removal is ignored so that the new grid lines are still added.
		try {
			if (gridLines != null) {
				boundLayer.removeGraphics(gridLines);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		gridLines = boundLayer.addGraphics(gridLinePoints);
	}

	/**
	 * 设定地图参数，增加图层，设定图层缩放级别
	 */
	private void initMap() {

		// The custom base layer's extent is applied before it is added, giving the view its
		// initial bounds.
		customMapLayer = new CustomMapLayer();
		mMapView.setExtent(customMapLayer.getExtent());
		mMapView.addLayer(customMapLayer);

		markerLayer = new GraphicsLayer(
				GraphicsLayer.RenderingMode.STATIC);
		graphicsLayer = new GraphicsLayer(
				GraphicsLayer.RenderingMode.STATIC);
		gridpointLayer = new GraphicsLayer(
				GraphicsLayer.RenderingMode.STATIC);
		if(boundLayer == null){
			boundLayer = new GraphicsLayer(
					GraphicsLayer.RenderingMode.STATIC);
			mMapView.addLayer(boundLayer);
		}
		// 0.6 opacity lets the base map show through the vector graphics.
		graphicsLayer.setOpacity(0.6f);
		mMapView.addLayer(graphicsLayer);
		mMapView.addLayer(gridpointLayer);

		mMapView.addLayer(markerLayer);
		mapViewController = new GIMapViewController(mMapView);

		// Limits zooming out to the base layer's minimum scale.
		mMapView.setMinScale(customMapLayer.getMinScale());
		// Replaces the extent set from the base layer with the fixed typhoon view.
		zoomToTyphoonArea();

	}
	/**
	 * Draws the fishery graphics, requests the district outlines for the province name and adds
	 * the alert line; the outlines are drawn later, in onPolygonSuccess.
	 */
	private void loadSeaArea(){

		int level = AgsTools.getCurrentLevel(mMapView);
		Graphic[] drawFishery = AppMothod.drawFishery(context,level>4);

		fishGraphics = boundLayer.addGraphics(drawFishery);
		SelectCityService.getAreaDistrictName(context, "浙江省",
				new SelectCityService.SelectCityListener() {
					@Override
					public void searchCitiesSuccess(List<ChinaCity> cityList) {

					}
					@Override
					public void onPolygonSuccess(AreaRange areaRange) {
						// Only an area with sub-polygons is drawn; other callbacks are ignored.
						if(areaRange!=null&&areaRange.getPolygons()!=null){
							showAreaRangle(areaRange);
						}
					}
					@Override
					public void onAreaSuccess(AreaName areaName) {

					}
				});
		// Added without keeping ids, so these graphics stay for the life of the view.
		Graphic[] typhoonAlertLine = AgsTools.getTyphoonAlertLine();
		boundLayer.addGraphics(typhoonAlertLine);
	}

	/**
	 * 显示矢量图层
	 *
	 * @param graphic
	 */
	public void showGraphics(Graphic[] graphic) {
		// Grid points are removed first, and graphicsLayer is emptied, so only the new graphics
		// remain visible.
		if (grids != null) {
			try {
				gridpointLayer.removeGraphics(grids);
				grids = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		graphicsLayer.removeAll();
		graphicIds = graphicsLayer.addGraphics(graphic);
	}

	/**
	 * 清除矢量图层和点图层
	 */
	public void removerGraphics() {
		// grids keeps its old ids here, so a later removal through it may target graphics that are
		// already gone.
		graphicsLayer.removeAll();
		if (grids != null) {

			gridpointLayer.removeGraphics(grids);
		}
	}

	/**
	 * 地图显示降雨 色温表
	 *
	 * @param colorBar
	 * @param batches
	 */
	public void showColorBatch(LinearLayout colorBar,
			List<ColorBatch> batches) {
		// Delegates the colour-bar drawing to the controller when one exists.
		if (this.mapViewController != null) {
			mapViewController.showColorBatch(colorBar, batches);
		}
	}

	/**
	 * 显示台风的实时台风路径及其预报路径
	 *
	 * @param tyLines
	 */
	public void showTyphoonLines(List<TyphoonLineItem> tyLines) {
		// Setting the stop flag first makes the rotating-icon loop return before its graphics are
		// cleared.
		isTyphoonStop=true;
		gridpointLayer.removeAll();
		markerLayer.removeAll();
		clearTyphoon();
		// markerLayer was emptied, so the old icon id no longer exists and the next tick must add
		// a new graphic.
		typhoonMarkerId=-1;
		// The remembered selected location is drawn again with markLocation after the layer was
		// cleared.
		if(selectLocation!=null){
			markLocation(selectLocation);
		}
		// A fresh map per call, so taps only resolve points drawn by this call.
		tyItemMap = new HashMap<String, TyphoonItem>();
		// The caller's list is reversed in place before drawing, so the last track in the reversed
		// order sets selectTyphoonLineItem and the final zoom centre.
		if (tyLines != null) {
			// 将集合进行反转
			Collections.reverse(tyLines);

			List<Integer> tmpIds = new ArrayList<Integer>();
			TyphoonItem item = null;
			// Index 1 places the circle layer just above the base layer.
			if (roundLayer == null) {
				roundLayer = new GraphicsLayer(
						GraphicsLayer.RenderingMode.STATIC);
				mMapView.addLayer(roundLayer,1);
			}
			if(windLoopIds!=null){
				roundLayer.removeGraphics(windLoopIds);
			}

			// One bean per track, in the reversed order, passed to onDrawTyphoonBeans after
			// drawing.
			typhoonBeans = new TyphoonBean[tyLines.size()];
			int index = 0;
			for (TyphoonLineItem tyLine : tyLines) {

				TyphoonBean bean = new TyphoonBean(tyLine.getNo(),
						tyLine.getNameCn(), tyLine.getNameEn());
				typhoonBeans[index] = bean;
				index++;
				selectTyphoonLineItem = tyLine;// 将最新的值给selectTyphoonLine
				// 获取发布台的发布时间
				if (tyMap == null) {
					// tyMap is only created here and merged with putAll, so forecasts from earlier
					// calls remain in it.
					tyMap = new HashMap<TyphoonKey, List<TyphoonItem>>();
				}
				if (tyLine.getForcastTyphoonItems() != null) {
					tyMap.putAll(tyLine.getForcastTyphoonItems());
				}
				int typhoonColor = Color.BLACK;

				SimpleLineSymbol lineSymbol = new SimpleLineSymbol(
						typhoonColor, 1.00f);
				SimpleMarkerSymbol pointLineSymbol = null;
				String typhoonNum = tyLine.getNo();

				// Maps each observation time string to its point, so forecast keys can find the
				// observed point they start from.
				Map<String, TyphoonItem> nowMap = new HashMap<String, TyphoonItem>();

				if (tyLine.getTyphoonItems() != null
						&& tyLine.getTyphoonItems().size() != 0) {

					// Each pair of consecutive points becomes its own two-point polyline coloured
					// by the later point's intensity: with points A, B, C the segments are A-B in
					// B's colour and B-C in C's colour; both branches below do the same once i is
					// at least 1.
					Polyline polyline = null;
					for (int i = 0; i < tyLine.getTyphoonItems().size(); i++) {
						item = tyLine.getTyphoonItems().get(i);
						nowMap.put(item.getNowString(), item);
						Location location = new Location("");
						location.setLatitude(Double.valueOf(item.getLatitude()));
						location.setLongitude(Double.valueOf(item
								.getLongitude()));
						// 台风的等级设置
						TyphoonColorBatch colorBatch = AgsTools
								.getTyphoonColorBatch(item.getTtType());
						// The colour comes from the point's intensity type and is reused for both
						// the dot and the segment ending there.
						typhoonColor = colorBatch.getColor();
						pointLineSymbol = new SimpleMarkerSymbol(typhoonColor,
								6, SimpleMarkerSymbol.STYLE.CIRCLE);
						Point point = AgsTools.locationToMercator(location);
						if (i % 2 == 1) {
							polyline.lineTo(point);
							SimpleLineSymbol segmentSymbol = new SimpleLineSymbol(typhoonColor,
									2.0f);
							Graphic gLine = new Graphic(polyline,segmentSymbol,5);
							// Segments go to gridpointLayer and dots to markerLayer, so tap
							// lookups on markerLayer hit points rather than lines.
							int gLineId = gridpointLayer.addGraphic(gLine);
							tmpIds.add(gLineId);
							polyline = new Polyline();
							polyline.startPath(point);
						} else {
							if(polyline==null){
								polyline = new Polyline();
								polyline.startPath(point);
							}else{
								polyline.lineTo(point);
								SimpleLineSymbol segmentSymbol = new SimpleLineSymbol(typhoonColor,
										2.0f);
								Graphic gLine = new Graphic(polyline,
										segmentSymbol,5);
								int gLineId = gridpointLayer.addGraphic(gLine);
								tmpIds.add(gLineId);
								polyline = new Polyline();
								polyline.startPath(point);
							}
						}

						// All dots share a black outline one pixel wide.
						pointLineSymbol.setOutline(lineSymbol);
						Graphic graphic = new Graphic(point, pointLineSymbol,2);

						int pointId = (markerLayer.addGraphic(graphic));
						tmpIds.add(pointId);
						// The dot's id is the key a later tap uses to find this point.
						tyItemMap.put(String.valueOf(pointId), item);
					}

					// After the loop item is the last point of this track, so the name label sits
					// at the latest position.
					if(item!=null){
						markTyphoonName(tyLine.getNameCn(), item.getLocation(),
								tyLine);
					}
					if(item.getTyphoonNum()!=null&&item.getLongitude()!=null&&item.getLatitude()!=null){
						// Type 1 asks han to draw the wind circles only, without forecast paths.
						postnew(item.getTyphoonNum(),item.getLongitude(),item.getLatitude(),1);
					}

					// Publishers in the comma list, plus the literal key "BABJ", are enabled;
					// forecasts of other publishers are stored in typhoonChoiceMap but not drawn.
					if (tyLine.getShowPublisher() != null) {
						String showPubliser = tyLine.getShowPublisher();
						String[] pubs = showPubliser.split(",");
						for(String pub:pubs){
							publisherMap.put(pub, "1");
						}
						publisherMap.put("BABJ",  "1");

						showFirstForcastTyphoonLine(tyLine.getForcastTyphoonItems(),nowMap,
								typhoonNum,
								tyLine.getShowForecastArea());
						Log.w("showArea", typhoonNum + "-" + tyLine.getShowForecastArea() + "-" + tyLines.size());
						// The rotating icon is started only for tracks that carry a publisher
						// list.
						delayMarkTyphoon(item);
					}
				}
			}
			// Keeps the current resolution and recentres on the last drawn point.
			if (item != null) {
				mMapView.zoomToResolution(
						AgsTools.locationToMercator(item.getLocation()),
						mMapView.getResolution());
			}
		}
		if (this.onSelectTyphoonLineListener != null) {
			this.onSelectTyphoonLineListener.onDrawTyphoonBeans(typhoonBeans);
		}

	}

	/**
	 * @param nameCn
	 * @param location
	 */
	private void markTyphoonName(String nameCn, Location location,
			TyphoonLineItem tyLine) {
		// A missing name still gets a label, so every track has a tappable label.
		if (nameCn == null) {
			nameCn = "未命名";
		}
		Drawable d = AgsTools.createMapBitmap(nameCn, Color.BLUE,
				context.getResources().getColor(R.color.transparent), 35);
		PictureMarkerSymbol symbol = new PictureMarkerSymbol(d);
		Point point = AgsTools.locationToMercator(location);
		// Moves the label by half its bitmap height so it does not sit centred on the point.
		symbol.setOffsetY(-d.getIntrinsicHeight() / 2);
		Graphic graphic = new Graphic(point, symbol,1);
		// 填写参数
		if( typhoonNameIds== null ){
			typhoonNameIds = new ArrayList<Integer>() ;
		}
		// The label id is stored both for tap lookup and in typhoonNameIds.
		int nameId = (markerLayer.addGraphic(graphic));
		if( tyLineMap == null ){

			tyLineMap = new HashMap<String,TyphoonLineItem>();
		}
		tyLineMap.put(String.valueOf(nameId), tyLine);

		typhoonNameIds.add(nameId);

	}

	private TyphoonBean[] typhoonBeans = null;
	boolean canOnlick=true;
	private int[] windLoopIds = null;


	// 选择预报台风路径
	public void showForcastTyphoonLine(TyphoonItem typhoonItem,
			Map<TyphoonKey, List<TyphoonItem>> tyMap) {

		// Draws the forecast paths issued at the time of the given observed point: every key whose
		// time and typhoon number match contributes a dashed line from the point through its
		// forecast positions, with tappable dots. Earlier forecast graphics are removed and
		// forcastTyItemMap is emptied first.
		if (typhoonForcastIds != null) {

			markerLayer.removeGraphics(typhoonForcastIds);
		}

		if (forcastTyItemMap == null) {

			forcastTyItemMap = new HashMap<String, TyphoonItem>();
		} else {
			forcastTyItemMap.clear();
		}
		// Recentres on the tapped point at the current resolution.
		mMapView.zoomToResolution(
				AgsTools.locationToMercator(typhoonItem.getLocation()),
				mMapView.getResolution());

		if (roundLayer == null) {
			roundLayer = new GraphicsLayer(
					GraphicsLayer.RenderingMode.STATIC);
			mMapView.addLayer(roundLayer, 1);
		}

		// The circle layer is still ensured above even when there is no forecast data.
		if (tyMap == null) {
			return;
		}

		if (tyMap != null) {

			Set<TyphoonKey> isSet = tyMap.keySet();
			if (isSet != null && isSet.size() > 0) {
				List<Integer> tmpIds = new ArrayList<Integer>();
				// 台风路径最新台风显示
				for (TyphoonKey tyKey : isSet) {// 比如201410010000
					if (typhoonItem.getNowString().equals(
							tyKey.getDateTime())// 发布时间
							&& typhoonItem.getTyphoonNum().equals( tyKey.getTyphoonNum())) {
						String publisher = tyKey.getPublisher();// 发报台
						List<TyphoonItem> forcastItems = tyMap.get(tyKey);

						// The path starts at the observed position; the points are then sorted by
						// ascending interval so the line runs in time order.
						Polyline polyline01 = new Polyline();
						// 以台风当前位置作为路径起点
						polyline01.startPath(AgsTools.locationToMercator(typhoonItem.getLocation()));
						// 增加预报台风点

						Collections.sort(forcastItems,new Comparator<TyphoonItem>(){
							@Override
							public int compare(TyphoonItem lhs, TyphoonItem rhs) {

								int index = -1;
								if(lhs.getIntervalInt() >  rhs.getIntervalInt()){
									index = 1;
								}

								return index;
							}
						});

						// Keys without forecast points add no graphics.
						if (forcastItems == null || forcastItems.size() <= 0) {
							continue;
						}

						for (TyphoonItem item : forcastItems) {

							// Only points of the key's own publisher are drawn on this key's path.
							if (item.getPublisher().equals(publisher)) {

								polyline01.lineTo(AgsTools.locationToMercator(item.getLocation()));
								// 添加点
								TyphoonColorBatch colorBatch = AgsTools
										.getTyphoonColorBatch(item
												.getTtType());
								int color = colorBatch.getColor();

								CompositeSymbol compositeSymbol = new CompositeSymbol();
								SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(
										color, 6, SimpleMarkerSymbol.STYLE.CIRCLE);

								compositeSymbol.add(markerSymbol);

								// A tip label is drawn in the publisher's colour unless the point
								// carries its own colour string, which Color.parseColor must
								// accept.
								if (!AppMothod.isEmpty(item.getShowTip())) {
									int pubColor = AgsTools.getPublish(item.getPublisher()).getColor();
									if (!AppMothod.isEmpty(item.getTipColor())) {
										pubColor = Color.parseColor(item.getTipColor());
									}
									PictureMarkerSymbol tipSymbol = new PictureMarkerSymbol(AppMothod.createMapBitmap(context, item.getShowTip(), pubColor));
									compositeSymbol.add(tipSymbol);
								}

								Graphic pointGraphic = new Graphic(AgsTools.locationToMercator(item.getLocation()),
										compositeSymbol, 2);
								int gpointId = markerLayer.addGraphic(pointGraphic);
								tmpIds.add(gpointId);

								// Records the dot so a tap on it can show its forecast time.
								forcastTyItemMap.put(String.valueOf(gpointId),
										item);
							}
						}

						// The dashed line takes the publisher's colour, distinguishing the paths
						// of different publishers.
						SimpleLineSymbol boundarySymbol = new SimpleLineSymbol(
								AgsTools.getPublish(
										publisher).getColor(), 1.0f);
						boundarySymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
						Graphic gLine = new Graphic(polyline01, boundarySymbol);
						int gLineId = markerLayer.addGraphic(gLine);
						tmpIds.add(gLineId);
					}
				}

				// Replaces the tracked ids with those drawn now, for removal on the next redraw.
				typhoonForcastIds = new int[tmpIds.size()];
				for (int i = 0; i < tmpIds.size(); i++) {
					typhoonForcastIds[i] = tmpIds.get(i);
				}
			}
		}
	}

	/**
	 * Removes forecast graphics and resets every forecast and circle store, so the following
	 * drawing starts empty; it also guarantees that forcastTyItemMap and typhoonChoiceMap exist.
	 */
	private void clearTyphoon(){
		if (typhoonForcastIds != null) {
			markerLayer.removeGraphics(typhoonForcastIds);
		}
		if (forcastTyItemMap == null) {
			forcastTyItemMap = new HashMap<String, TyphoonItem>();
		} else {
			forcastTyItemMap.clear();
		}
		if (typhoonChoiceMap == null) {
			typhoonChoiceMap = new LinkedHashMap<String, List<TyphoonItem>>();
		} else {
			typhoonChoiceMap.clear();
		}

		// removeAll also drops the area polygons, which is why typhoonAreaMap is cleared with it.
		if (roundLayer != null) {
			roundLayer.removeAll();
		}
		if (typhoonAreaMap != null) {
			typhoonAreaMap.clear();
		}
		if(windLoopIds!=null){
			windLoopIds =null;
		}
	}
	/**
	 * A publisher is shown while its key is present; the value is always "1".
	 */
	public Map<String, String> publisherMap = new HashMap<String, String>();

	/**
	 * For each publisher takes its newest forecast whose start time matches an observed point,
	 * draws it only when the publisher is enabled, and stores every such path under
	 * "typhoonNo,publisher" in typhoonChoiceMap so toggles can redraw without new data. Relies on
	 * clearTyphoon having created forcastTyItemMap and typhoonChoiceMap.
	 */
	public void showFirstForcastTyphoonLine(
			Map<TyphoonKey, List<TyphoonItem>> tyMap,Map<String, TyphoonItem> nowMap,String typhoonNo,String showForcastArea) {

		if (tyMap == null) {
			return;
		}
		List<TyphoonKey> typhoonList = new ArrayList<TyphoonKey>(tyMap.keySet());
		Collections.sort(typhoonList,new Comparator<TyphoonKey>() {
			@Override
			public int compare(TyphoonKey lhs, TyphoonKey rhs) {
				// Times are compared as ints to sort newest first: "10020800" comes before
				// "10020200"; a time string must parse as an int.
				int tLhs = Integer.valueOf(lhs.getDateTime());
				int tRhs = Integer.valueOf(rhs.getDateTime());
				if (tLhs > tRhs) {
					return -1;
				} else if (tRhs > tLhs) {
					return 1;
				}
				return 0;
			}
		});
		if (typhoonList != null && typhoonList.size() > 0) {
			List<Integer> tmpIds = new ArrayList<Integer>();
			// 台风路径最新台风显示
			Map<String,String> pubMap = new HashMap<String,String>();
			for (TyphoonKey key : typhoonList) {
				// Once a publisher has a drawn key, its older keys are skipped, so only its newest
				// forecast is used.
				if(pubMap.get(key.getPublisher())!=null){
					continue;
				}
				String publisher = key.getPublisher();// 发报台
				Polyline polyline = new Polyline();
				if(nowMap==null){
					continue;
				}
				String typhoonStartTime = key.getDateTime();
				TyphoonItem tStartItem = nowMap.get(typhoonStartTime);
				// The publisher is not marked as used here, so an older key of the same publisher
				// can still supply a path.
				if(tStartItem==null){
					continue;
				}
				// 以台风实况位置作为路径起点
				polyline.startPath(AgsTools.locationToMercator(tStartItem.getLocation()));
				pubMap.put(key.getPublisher(),"1");
				// 增加预报台风点
				List<TyphoonItem> forcastItems = tyMap.get(key);
				Collections.sort(forcastItems,new Comparator<TyphoonItem>(){

					@Override
					public int compare(TyphoonItem lhs, TyphoonItem rhs) {

						int index = -1;
						if(lhs.getIntervalInt() >  rhs.getIntervalInt()){
							index = 1;
						}
						return index;
					}
				});
				if (forcastItems == null || forcastItems.size() <= 0) {
					continue;
				}

				for (TyphoonItem item : forcastItems) {

					if (item.getPublisher().equals(publisher)) {
						polyline.lineTo(AgsTools.locationToMercator(item.getLocation()));
						// 添加点
						TyphoonColorBatch colorBatch = AgsTools
								.getTyphoonColorBatch(item.getTtType());
						int color = colorBatch.getColor();

						CompositeSymbol compositeSymbol = new CompositeSymbol();
						SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(
								color, 6, SimpleMarkerSymbol.STYLE.CIRCLE);

						compositeSymbol.add(markerSymbol);

						if (!AppMothod.isEmpty(item.getShowTip())) {
							int pubColor = AgsTools.getPublish(item.getPublisher()).getColor();
							if (!AppMothod.isEmpty(item.getTipColor())) {
								pubColor = Color.parseColor(item.getTipColor());
							}
							PictureMarkerSymbol tipSymbol = new PictureMarkerSymbol(AppMothod.createMapBitmap(context, item.getShowTip(), pubColor));
							compositeSymbol.add(tipSymbol);
						}

						Graphic pointGraphic = new Graphic(AgsTools.locationToMercator(item.getLocation()),
								compositeSymbol, 2);
						// Dots are added only for enabled publishers, while the data below is
						// recorded for all publishers.
						if(publisherMap.get(publisher)!=null){
							int gpointId = markerLayer.addGraphic(pointGraphic);
							tmpIds.add(gpointId);

							forcastTyItemMap.put(String.valueOf(gpointId), item);
						}

						// The first entry for a key starts with the observed point, so index 0 is
						// always the start of the path; with typhoon number "1" and publisher "X"
						// the key is "1,X".
						List<TyphoonItem> forcastList = typhoonChoiceMap.get(typhoonNo+","+item.getPublisher());
						if(forcastList==null){
							forcastList = new ArrayList<TyphoonItem>();
							forcastList.add(tStartItem);
						}
						forcastList.add(item);
						typhoonChoiceMap.put(typhoonNo+","+item.getPublisher(), forcastList);

					}
				}
				// The dashed line, like the dots, appears only for enabled publishers.
				if(publisherMap.get(publisher)!=null){
					SimpleLineSymbol boundarySymbol = new SimpleLineSymbol(
							AgsTools.getPublish(
									publisher).getColor(), 1.0f);
					boundarySymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
					Graphic gLine = new Graphic(polyline, boundarySymbol);
					int gLineId = markerLayer.addGraphic(gLine);
					tmpIds.add(gLineId);
				}
			}
			// Replaces the tracked forecast ids with those drawn in this call.
			typhoonForcastIds = new int[tmpIds.size()];
			for (int i = 0; i < tmpIds.size(); i++) {
				typhoonForcastIds[i] = tmpIds.get(i);
			}
		}
		// Forecast areas are then requested from the stored paths.
		if(typhoonChoiceMap!=null){
			autoArea(showForcastArea,typhoonNo);
		}
	}

	/**
	 * Sets the view to a fixed extent given in map units.
	 */
	public void zoomToTyphoonArea() {
		if (mMapView != null) {

			Envelope extent = new Envelope(1.2844875655840172E07, 4.33765082129758E06, 1.5393548998505412E07, 748269.197044034);

			mMapView.setExtent(extent);


		}
	}

	/**
	 * The satellite layer is created once at index 1; later calls reuse it, switch type and file,
	 * then clear its tiles.
	 */
	public void addSalliteCloudLayer(FileItem fileItem, String menuCode) {

		if (salliteCloudLayer == null) {

			salliteCloudLayer = new SalliteCloudLayer(
					fileItem.getDateTime(), menuCode);
			// The value returned by addLayer is kept for removeSalliteCloudLayer.
			cloudid = mMapView.addLayer(salliteCloudLayer, 1);
			salliteCloudLayer.setOpacity(0.6f);
		}
		salliteCloudLayer.setSalliteType(menuCode);
		salliteCloudLayer.setFileName(fileItem.getFilename());
		salliteCloudLayer.clearTiles();
	}

	/**
	 * Same as addSalliteCloudLayer, except the opacity is applied on every call.
	 */
	public void addSalliteCloudLayerAutoplay(FileItem fileItem, String menuCode) {
		if (salliteCloudLayer == null) {
			salliteCloudLayer = new SalliteCloudLayer(fileItem.getDateTime(), menuCode);
			int id = mMapView.addLayer(salliteCloudLayer, 1);
			cloudid = id;
		}
		salliteCloudLayer.setOpacity(0.6f);
		salliteCloudLayer.setSalliteType(menuCode);
		salliteCloudLayer.setFileName(fileItem.getFilename());
		salliteCloudLayer.clearTiles();
	}
	/**
	 * Any code other than "Satellite" returns the radar layer field.
	 */
	public Layer getLayerByMenuCode(String menuCode){
		if("Satellite".equals(menuCode)){
			return salliteCloudLayer;
		}else{
			return customRadarMapLayer;
		}

	}

	int cloudid = 0;

	/**
	 * Removes the layer by the stored value and drops the reference, so the next add creates a new
	 * one.
	 */
	public void removeSalliteCloudLayer() {
		if (salliteCloudLayer != null) {
			mMapView.removeLayer(cloudid);
			salliteCloudLayer = null;
		}
	}
	/**
	 * Scans from the last character back; "250" gives true, "25a" false, and an empty string gives
	 * true because the loop never runs.
	 */
	public static boolean isNumeric_Loop(String str)
	{
		for (int i = str.length(); --i >= 0;)
		{
			if (!Character.isDigit(str.charAt(i)))
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Buffers the centre by the given radius in kilometres times 1000 map units, for example "300"
	 * becomes 300000; slot 0 holds the id of the 7-level circle and slot 1 that of the 10-level
	 * one, left 0 when missing.
	 */
	public int[] showWindLoop(TyphoonItem item) {
		int[] ids = new int[2];

		try {
			if (item != null) {
				SimpleLineSymbol lineSymbol = new SimpleLineSymbol(
						Color.argb(128, 0, 0, 0), 1.0f);

				if(item.getFenglifor7()!=null&&isNumeric_Loop(item.getFenglifor7())){
					Integer radius7 = Integer.valueOf(item.getFenglifor7());
					Log.w("radiu","半径"+radius7);
					Point centerPoint = AgsTools.locationToMercator(item.getLocation());

					Log.e("1111",centerPoint.getX()+"@"+centerPoint.getY()+"@"+radius7);

					Polygon polygon = GeometryEngine.buffer(centerPoint,
							mMapView.getSpatialReference()	, radius7 * 1000, null);


					TyphoonColorBatch colorBatch = AgsTools.getTyphoonColorBatch("7");// 7级风圈颜色

					SimpleFillSymbol fillSymbol = new SimpleFillSymbol(
							colorBatch.getColor());
					fillSymbol.setOutline(lineSymbol);
					Graphic graphic = new Graphic(polygon, fillSymbol, 5);

					// roundLayer must already exist; any exception is caught below and leaves the
					// slot at 0.
					ids[0] = roundLayer.addGraphic(graphic);


				}
				if(item.getFenglifor10()!=null&&isNumeric_Loop(item.getFenglifor10())){
					Integer radius10 = Integer.valueOf(item.getFenglifor10());
					Log.w("radiu","半径"+radius10);
					Polygon polygon = GeometryEngine.buffer(AgsTools.locationToMercator(item.getLocation()),
							mMapView.getSpatialReference()	, radius10 * 1000, null);


					TyphoonColorBatch colorBatch = AgsTools.getTyphoonColorBatch("10");// 10级风圈颜色

					SimpleFillSymbol fillSymbol = new SimpleFillSymbol(
							colorBatch.getColor());
					fillSymbol.setOutline(lineSymbol);
					Graphic graphic = new Graphic(polygon, fillSymbol, 5);

					ids[1] = roundLayer.addGraphic(graphic);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		// Stored so the next tap can remove these circles.
		windLoopIds = ids;
		return ids;
	}


	/**
	 * Only an existing layer is refreshed; otherwise nothing happens.
	 */
	public void refreshSalliteCloudLayer(FileItem map) {

		if (salliteCloudLayer != null) {
			salliteCloudLayer.setFileName(map.getFilename());
			salliteCloudLayer.clearTiles();
		}
	}



	/**
	 * Recentres on the location while keeping the current resolution.
	 */
	public void zoomLocation(Location location) {

		mMapView.zoomToResolution(AgsTools.locationToMercator(location),
				mMapView.getResolution());

	}
	private int typhoonMarkerId = -1;
	/**
	 * Replaces the previous position mark, if any, and remembers the location.
	 */
	public void markLocation(Location centerLocation) {

		if (positionId != -1) {

			markerLayer.removeGraphic(positionId);
		}
		this.centerLocation = centerLocation;
		Drawable markDrawable = context.getResources().getDrawable(
				R.drawable.mark_small);

		PictureMarkerSymbol markerSymbol = new PictureMarkerSymbol(markDrawable);
		Graphic graphic = new Graphic(AgsTools.locationToMercator(centerLocation),
				markerSymbol,5);
		positionId = markerLayer.addGraphic(graphic);

	}

	/**
	 * Replaces the previous selection mark, if any, and remembers the location.
	 */
	public void markSelectLocation(Location selectLocation) {

		if (selectId != -1) {

			markerLayer.removeGraphic(selectId);
		}
		this.selectLocation = selectLocation;
		Drawable d = context.getResources().getDrawable(R.drawable.select_mark_small);
		PictureMarkerSymbol symbol = new PictureMarkerSymbol(d);
		Graphic graphic = new Graphic(AgsTools.locationToMercator(selectLocation), symbol);
		// 填写参数
		selectId = (markerLayer.addGraphic(graphic));
	}
	private boolean isTyphoonStop = false;
	/**
	 * Restarts the rotating icon at the given track point after a short pause.
	 */
	public void delayMarkTyphoon(final TyphoonItem item){
		// Set first so that a tick already running returns without redrawing.
		isTyphoonStop = true;
		handler.removeCallbacksAndMessages(null);
		if(typhoonMarkerId!=-1){
			try {
				gridpointLayer.removeGraphic(typhoonMarkerId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Pending ticks and earlier delayed starts are removed above, so only this call's start
		// runs. After the 500 ms wait the flag is cleared and a single new loop started for this
		// item.
		handler.postDelayed(new Runnable(){
			@Override
			public void run() {

				isTyphoonStop = false;
				markCurrentTyphoon(item);

			}
		},500);


	}
	/**
	 * Decreased by 30 degrees per frame, so one full turn takes 12 frames, 12 × 150 ms = 1.8 s.
	 */
	private float angle = 0;

	/**
	 * Created with the default constructor, so messages run on the thread that built this view;
	 * each message carries the item to redraw.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			TyphoonItem item = (TyphoonItem) msg.obj;

			markCurrentTyphoon(item);
		}
	};

	Handler typhoonHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
		}
	};

	/**
	 * Loads the asset "typhoon_" plus the item's type plus ".png", adds the icon once and
	 * afterwards updates that same graphic, then schedules the next frame 150 ms later through
	 * handler; the loop ends once isTyphoonStop is true.
	 */
	public void markCurrentTyphoon(final TyphoonItem item){
		if(isTyphoonStop){
			return;
		}

		Drawable d = AppMothod.getDrawableFromAssetFile(context, "typhoon_"+item.getTtType()+".png");
		PictureMarkerSymbol symbol = new PictureMarkerSymbol(d);

		// 每次旋转30度，形成转动效果
		angle -=30f;

		symbol.setAngle(angle);
		Point location = AgsTools.locationToMercator(item.getLocation());
		Graphic graphic = new Graphic(location, symbol,1);
		// 填写参数
		if(typhoonMarkerId==-1){
			// Only the first frame adds a graphic; later frames update it by id.
			typhoonMarkerId=markerLayer.addGraphic(graphic);
		}else{
			try {
				markerLayer.updateGraphic(typhoonMarkerId, graphic);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		handler.postDelayed( new Runnable(){
			@Override
			public void run() {
				// Checked again at run time, so a stop requested during the wait ends the loop.
				if (!isTyphoonStop) {
					Message msg = handler.obtainMessage(0, item);
					handler.sendMessage(msg);

				}
			}
		}, 150);


	}



	public OnSelectTyphoonLineListener getOnSelectTyphoonLineListener() {
		return onSelectTyphoonLineListener;
	}

	public void setOnSelectTyphoonLineListener(
			OnSelectTyphoonLineListener onSelectTyphoonLineListener) {
		this.onSelectTyphoonLineListener = onSelectTyphoonLineListener;
	}

	/**
	 * Draws the outer polygon and each sub-polygon with the same thin dashed stroke; ids are not
	 * kept, so repeated calls add more outlines.
	 */
	public void showAreaRangle(AreaRange areaRange) {
		List<Graphic> graphics = new ArrayList<Graphic>();
		SimpleLineSymbol simpleFillSymbol = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 0.2f);
		simpleFillSymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
		graphics.add(new Graphic(areaRange.getPolygon(), simpleFillSymbol));
		if (areaRange.getPolygons() != null) {
			SimpleLineSymbol polySymbol = new SimpleLineSymbol(Color.parseColor("#88ff0000"), 0.2f);
			polySymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
			for (Polygon polygon : areaRange.getPolygons()) {
				graphics.add(new Graphic(polygon, polySymbol));
			}
		}
		Graphic[] graphics1 = new Graphic[graphics.size()];
		graphics1 = graphics.toArray(graphics1);
		boundLayer.addGraphics(graphics1);
	}

	/**
	 * 0 means grid lines are hidden and 1 shown; preRefreshGridLine and showGridLine(Graphic[])
	 * both check it.
	 */
	private int isVisableGridLine = 0;

	/**
	 * 显示
	 */
	private void showGridLine() {
		// The flag is set before the refresh so the service request is made.
		isVisableGridLine = 1;
		preRefreshGridLine();
	}


	public void toggleGridLine() {
		if (isVisableGridLine == 0) {
			showGridLine();
		} else {
			removeGridLine();
		}
	}

	/**
	 * Ids stay in gridLines after removal; refreshGridLine's later removal of them runs inside a
	 * try.
	 */
	private void removeGridLine() {
		if (gridLines != null) {
			try {
				boundLayer.removeGraphics(gridLines);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		isVisableGridLine = 0;
	}

	/**
	 * 点击预报点的时候，在预报点标示当时的时间
	 *
	 * @param typhoonForcast
	 */
	public void showForcastPoint(TyphoonItem typhoonForcast) {

		// Only points without tip text get a time label: the time string is read as MMddHHmm and
		// the interval in hours is added, so "10020800" with interval 24 shows "10月03日08时". If
		// parsing fails, the label is drawn with empty text.
		if (typhoonForcast != null
				&& AppMothod.isEmpty(typhoonForcast.getShowTip())) {

			Calendar cal = Calendar.getInstance();
			String nstr = "";
			String dateStr = "MM月dd日HH时";
			SimpleDateFormat sdf = new SimpleDateFormat("MMddHHmm");
			SimpleDateFormat sd2 = new SimpleDateFormat(dateStr);

			try {
				cal.setTime(sdf.parse(typhoonForcast.getNowString()));
				cal.add(Calendar.HOUR_OF_DAY, typhoonForcast.getIntervalInt());
				Date d = cal.getTime();
				nstr = sd2.format(d);
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
			Bitmap bitmap = creatCodeBitmap(nstr, context, AgsTools.getPublish(typhoonForcast.getPublisher()).getColor());
			Drawable d = new BitmapDrawable(context.getResources(), bitmap);
			PictureMarkerSymbol symbol = new PictureMarkerSymbol(d);

			Point point = AgsTools.locationToMercator(typhoonForcast.getLocation());
			// The previous time label is removed so only one is shown.
			if (forcastMarkerId != -1) {

				try {
					gridpointLayer.removeGraphic(forcastMarkerId);
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

			Graphic graphic = new Graphic(point, symbol);

			// 填写参数
			forcastMarkerId = (gridpointLayer.addGraphic(graphic));

		}

	}
	/**
	 * Redraws the stored forecast paths of the enabled publishers and updates the forecast-area
	 * graphic, taking the typhoon number from the first item of the last enabled entry.
	 */
	public void addOrRemoverGraphicByType() {
		if (typhoonChoiceMap == null || publisherMap == null) {
			return;
		}

		Set<String> isSet = typhoonChoiceMap.keySet();
		if (typhoonForcastIds != null) {
			try {
				markerLayer.removeGraphics(typhoonForcastIds);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (isSet != null) {
			List<Integer> tmpIds = new ArrayList<Integer>();
			String typhoonNo = null;
			for (String pub : isSet) {
				// Keys are "typhoonNo,publisher", so index 1 is the publisher.
				String publisher = pub.split(",")[1];
				if (publisherMap.get(publisher) != null) {
					List<TyphoonItem> typhoons = typhoonChoiceMap.get(pub);
					if (typhoons != null && !typhoons.isEmpty()) {
						typhoonNo = typhoons.get(0).getTyphoonNum();
					}
					List<Integer> markIds = markForcastItem(publisher,typhoons);
					tmpIds.addAll(markIds);
				}
			}
			// With "BEHZ" disabled the area polygon is taken off roundLayer but kept in
			// typhoonAreaGraphic; when enabled it is added again and its new id stored.
			if (publisherMap.get("BEHZ") == null) {
				if (typhoonAreaMap != null && typhoonAreaMap.get(typhoonNo) != null) {
					typhoonAreaGraphic = roundLayer.getGraphic(typhoonAreaMap.get(typhoonNo));
					roundLayer.removeGraphic(typhoonAreaMap.get(typhoonNo));
					typhoonAreaMap.remove(typhoonNo);
				}
			}else{
				if(typhoonAreaGraphic!=null){
					if (typhoonAreaMap.get(typhoonNo) != null) {
						typhoonAreaGraphic = roundLayer.getGraphic(typhoonAreaMap.get(typhoonNo));
						roundLayer.removeGraphic(typhoonAreaMap.get(typhoonNo));
						typhoonAreaMap.remove(typhoonNo);
					}
					Integer gId = roundLayer.addGraphic(typhoonAreaGraphic);
					typhoonAreaMap.put(typhoonNo, gId);
				}
			}
			// Replaces the tracked ids so the next toggle removes exactly these graphics.
			typhoonForcastIds = new int[tmpIds.size()];
			for (int i = 0; i < tmpIds.size(); i++) {
				typhoonForcastIds[i] = tmpIds.get(i);
			}
		}

	}

	/**
	 * Draws one stored path: the dashed line starts at the first item, which is the observed
	 * start, and passes through every item; here a tip colour recolours the dot itself, while the
	 * tip label keeps the publisher colour.
	 */
	private List<Integer> markForcastItem(String publish,List<TyphoonItem> tItems){
		List<Integer> tmpIds = new ArrayList<Integer>();
		if (tItems != null && tItems.size() > 0 ) {

			Polyline polyline = new Polyline();
			// 以第一个点作为路径起点
			polyline.startPath(AgsTools.locationToMercator(tItems.get(0).getLocation()));
			// 增加预报台风点

			for (TyphoonItem item : tItems) {

				polyline.lineTo(AgsTools.locationToMercator(item.getLocation()));
				// 添加点
				TyphoonColorBatch colorBatch = AgsTools
						.getTyphoonColorBatch(item
								.getTtType());
				int color = colorBatch.getColor();
				if (!AppMothod.isEmpty(item.getTipColor())) {
					color = Color.parseColor(item.getTipColor());
				}
				CompositeSymbol compositeSymbol = new CompositeSymbol();
				SimpleMarkerSymbol markerSymbol = new SimpleMarkerSymbol(color, 6, SimpleMarkerSymbol.STYLE.CIRCLE);

				compositeSymbol.add(markerSymbol);

				if (!AppMothod.isEmpty(item.getShowTip())) {
					int pubColor = AgsTools.getPublish(item.getPublisher()).getColor();
					PictureMarkerSymbol tipSymbol = new PictureMarkerSymbol(AppMothod.createMapBitmap(context, item.getShowTip(), pubColor));
					compositeSymbol.add(tipSymbol);
				}

				Graphic pointGraphic = new Graphic(AgsTools.locationToMercator(item.getLocation()), compositeSymbol, 2);

				int gpointId = markerLayer.addGraphic(pointGraphic);
				tmpIds.add(gpointId);

				// forcastTyItemMap must already exist; clearTyphoon creates it.
				forcastTyItemMap.put(String.valueOf(gpointId), item);
			}

			SimpleLineSymbol boundarySymbol = new SimpleLineSymbol(
					AgsTools.getPublish(publish).getColor(), 1.0f);
			boundarySymbol.setStyle(SimpleLineSymbol.STYLE.DASH);
			// Returns the ids of all dots and the line so the caller can track them for removal.
			Graphic gLine = new Graphic(polyline, boundarySymbol, 5);
			int gLineId = markerLayer.addGraphic(gLine);
			tmpIds.add(gLineId);

		}
		return tmpIds;
	}
	/**
	 * The checkbox tag's text must hold the publisher after the first comma; checking adds the
	 * publisher, unchecking removes it, then the time label is cleared and the paths are redrawn.
	 */
	public CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			Object tag = buttonView.getTag();
			String publisher = String.valueOf(tag).split(",")[1];

			if(isChecked){
				publisherMap.put(publisher, "1");
			}else{
				publisherMap.remove(publisher);
			}
			try {
				if(forcastMarkerId!=-1){
					gridpointLayer.removeGraphic(forcastMarkerId);
					// Reset so later code does not try to remove the label again.
					forcastMarkerId =-1;
				}
			} catch (Exception e) {


				e.printStackTrace();
			}

			addOrRemoverGraphicByType();
		}
	};
	/**
	 * Removes the time label and shows the forecast in a callout instead.
	 */
	public void showForcastPoint(final TyphoonForcast typhoonForcast,String time2) {

		if(forcastMarkerId!=-1){
			try {
				gridpointLayer.removeGraphic(forcastMarkerId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		showCallout(typhoonForcast);

	}

	/**
	 * Builds a callout with the publisher as heading and the forecast time, pressure and wind
	 * speed as content, then recentres on the forecast point.
	 */
	public void showCallout(TyphoonForcast typhoonForcast) {
		Callout callout = mMapView.getCallout();

		callout.setStyle(R.xml.callout_style);

		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.callout_layout, null);

		if (typhoonForcast == null) {
			return;
		}

		Calendar cal = Calendar.getInstance();
		String dateStr = "MM月dd日HH时";
		SimpleDateFormat sd2 = new SimpleDateFormat(dateStr);
		cal.setTime(typhoonForcast.getForcastDateTime());
		// The forecast time is the issue time plus the interval in hours, which must parse as an
		// integer.
		cal.add(Calendar.HOUR_OF_DAY, Integer.valueOf(typhoonForcast.getInterval()));
		Date d = cal.getTime();
		String time = sd2.format(d);

		// 时间
		TextView dateTimeTv = (TextView) view.findViewById(R.id.date_time_id);
		// 内容
		TextView contentTv = (TextView) view.findViewById(R.id.content);
		TyphoonColorBatch colorBatch = AgsTools
				.getTyphoonColorBatch(typhoonForcast.getNameEn());
		int color = colorBatch.getColor();

		zoomLocation(typhoonForcast.getLocation());

		dateTimeTv.setText(typhoonForcast.getPublisher());

		contentTv.setText(time + "\n" + "气压:"
				+ typhoonForcast.getCenterPressure() + " \n"
				+ "风速:" + typhoonForcast.getCenterWindVelocity());

		// 设置callout宽高
		callout.setMaxWidth(UnitChange.dipToPx(160, context));
		callout.setMaxHeight(UnitChange.dipToPx(90, context));
		// 将布局加载到callout中
		callout.animatedShow(AgsTools.locationToMercator(typhoonForcast.getLocation()), view);
	}
	/**
	 * Creates the controller on first use if initMap has not already done so.
	 */
	public GIMapViewController getController() {
		if(mapViewController==null){
			mapViewController = new GIMapViewController(mMapView);
		}

		return mapViewController;
	}

	/**
	 * Replaces the previous grid points with the given graphics.
	 */
	public void markerGridPoint(Graphic[] graphics) {
		int level = AgsTools.getCurrentLevel(mMapView);

		if (grids != null) {
			try {
				gridpointLayer.removeGraphics(grids);
				grids = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		grids = gridpointLayer.addGraphics(graphics);

	}

	private void clearGridLayer() {//清理格点图层

		if (grids != null) {
			try {
				gridpointLayer.removeGraphics(grids);
				grids = null;
			} catch (Exception e) {

				e.printStackTrace();
			}
		}

	}

	/**
	 * Callback for the grid lines built by TyphoonService; if the lines were switched off
	 * meanwhile, they are removed instead.
	 */
	@Override
	public void showGridLine(Graphic[] graphics) {
		if (isVisableGridLine == 1) {
			refreshGridLine(graphics);
		} else {
			removeGridLine();
		}

	}

	private Graphic typhoonAreaGraphic =null;
	/**
	 * Callback with a built forecast area: any earlier area of the same typhoon is removed, and
	 * the new id is stored.
	 */
	@Override
	public void showTyphoonArea(Graphic graphic,String typhoonNo) {
		if (typhoonAreaMap == null) {
			typhoonAreaMap = new HashMap<String, Integer>();
		}
		if (typhoonAreaMap.get(typhoonNo) != null) {
			roundLayer.removeGraphic(typhoonAreaMap.get(typhoonNo));
		}
		if (roundLayer == null) {
			roundLayer = new GraphicsLayer(GraphicsLayer.RenderingMode.STATIC);
			mMapView.addLayer(roundLayer, 1);
		}
		int id = roundLayer.addGraphic(graphic);
		typhoonAreaMap.put(typhoonNo, id);
	}

	/**
	 * Collects the positions of items of this typhoon with a wind radius from each item's
	 * interval; at least two positions are needed before TyphoonService is asked to build the
	 * area.
	 */
	private void showTyphoonArea(List<TyphoonItem> typhoonItems,String typhoonNo){

		List<Location> locations = new ArrayList<Location>();
		List<Double> forcastRadius = new ArrayList<Double>();
		if(typhoonItems!=null){
			for(TyphoonItem item:typhoonItems){
				if(item.getLocation()!=null&&typhoonNo.equals(item.getTyphoonNum())){
					locations.add(item.getLocation());
						forcastRadius.add(AppMothod.getWindRadiusForTime(item.getIntervalInt()));
				}
			}
			if(locations.size()>1){
				TyphoonService.showTyphoonAreaService(locations,forcastRadius,this,typhoonNo);
			}
		}
	}


	/**
	 * When showArea is "1", one area request is made per stored path; all use the same typhoon
	 * number, so each result replaces the previous one and the last to arrive stays.
	 */
	private void autoArea(String showArea,String typhoonNo){

		if(typhoonChoiceMap!=null){
			List<String>keylist=new ArrayList<String>(typhoonChoiceMap.keySet());
			for(int i=0;i<keylist.size();i++){
				String key = keylist.get(i);
				List<TyphoonItem> typhoonItems = typhoonChoiceMap.get(key);

				if(!AppMothod.isEmpty(showArea)&& showArea.equals("1")){
					showTyphoonArea(typhoonItems,typhoonNo);
				}
			}
		}

	}

	/**
	 * Only the visibility changes; the graphics stay in the layer.
	 */
	public void showRoundLayer(){
		if(roundLayer!=null){
			roundLayer.setVisible(true);
		}

	}
	public void removerRoundLayer(){
		if(roundLayer!=null){
			roundLayer.setVisible(false);
		}

	}

	/**
	 * Shared across drawWind calls: slots 0, 1 and 2 hold the ids of the 7, 10 and 12 circles, and
	 * windLoopIds refers to this same array.
	 */
	int[] ids = new int[3];

	/**
	 * Projects each point from degrees with x2mercator and y2mercator and closes the ring back to
	 * the first point; for type 2 the id is stored in the slot of its circle, while for type 1 it
	 * is not, though windLoopIds is still set to ids.
	 */
	private int[] drawWind(List<Points> points, String circleKey,int type) {
		Polygon polygon = new Polygon();
		SimpleLineSymbol lineSymbol = new SimpleLineSymbol(Color.argb(128, 0, 0, 0), 1.0f);
		TyphoonColorBatch colorBatch = AgsTools.getTyphoonColorBatch(circleKey);
		SimpleFillSymbol fillSymbol = new SimpleFillSymbol(colorBatch.getColor());
		fillSymbol.setOutline(lineSymbol);

		Point firstPoint = null;
		for (int i = 0; i < points.size(); i++) {
			Points pointBean = points.get(i);
			Point point1 = new Point(x2mercator(Double.valueOf(pointBean.getX())), y2mercator(Double.valueOf(pointBean.getY())));
			if (i == 0) {
				firstPoint = point1;
				polygon.startPath(point1);
			} else {
				polygon.lineTo(point1);
			}
		}
		polygon.lineTo(firstPoint);//利用线组成面，但是最后一个点的定位需要停靠在第一个点开始的位置
		Graphic graphic = new Graphic(polygon, fillSymbol, 5);

		if(type==2){
			if(circleKey.equals("7")){
				ids[0] = roundLayer.addGraphic(graphic);
			}
			if(circleKey.equals("10")){
				ids[1] = roundLayer.addGraphic(graphic);
			}
			if(circleKey.equals("12")){
				ids[2] = roundLayer.addGraphic(graphic);
			}
		}else{
			roundLayer.addGraphic(graphic);
		}

			windLoopIds=ids;
		return ids;

	}


	/**
	 * Receives wind-circle results; what is the request type, 1 from showTyphoonLines and 2 from a
	 * tap.
	 */
	Handler han = new Handler() {

		@Override
		public void handleMessage(Message msg) {
				TyphoonWindLoop windLoop = (TyphoonWindLoop) msg.obj;

				int what = msg.what;
				// A null result draws nothing but still closes the dialog and re-enables taps
				// below.
				if (windLoop != null) {
					if (windLoop.getSevenCirclePoints() != null) {
						drawWind(windLoop.getSevenCirclePoints().getPoints(), "7",what);
					}
					if (windLoop.getTenCirclePoints() != null) {
						drawWind(windLoop.getTenCirclePoints().getPoints(), "10",what);
					}

					if (windLoop.getTwelveCirclePoints() != null) {
						drawWind(windLoop.getTwelveCirclePoints().getPoints(),"12",what);
					}
				}

			// Only tap requests go on to draw the forecast paths of the tapped point.
			if(what==2){
				showForcastTyphoonLine(typhoonItem, tyMap);
			}
			if(progressDialog!=null)
				progressDialog.dismiss();
			canOnlick=true;
		}
	};

	/**
	 * Spherical Web Mercator x in metres from degrees of longitude; 90 gives 10018754.17.
	 */
	public Double x2mercator(Double x) {
		return x * 20037508.34 / 180;
	}

	/**
	 * Spherical Web Mercator y from degrees of latitude: 0 gives 0, and 45 gives about 5621521
	 * metres.
	 */
	public Double y2mercator(Double y) {
		y = Math.log(Math.tan((90 + y) * Math.PI / 360)) / (Math.PI / 180);
		y = y * 20037508.34 / 180;
		return y;
	}

	/**
	 * Posts longitude, latitude and number as form fields with OkHttp; a valid JSON reply is
	 * parsed into TyphoonWindLoop and sent to han with the given type, while failures send
	 * nothing.
	 */
	private void post(String bianhao, String lon, String lat, final int type){
		Log.e("loopp",bianhao+lon+lat);
		OkHttpClient client = new OkHttpClient();
		FormBody.Builder builder = new FormBody.Builder();
		builder.add("longitude",lon);
		builder.add("latitude",lat);
		builder.add("bianhao",bianhao);
		FormBody formBody = builder.build();


		Request request = new Request.Builder()
				.url("http://weather-data.example/dataservice.asmx/GetCircleJson")
				.post(formBody)
				.build();
		Call call = client.newCall(request);
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// The body can be read only once, so it is kept as a string for the check and the
				// parse.
				String data = response.body().string();
				if (isGoodJson(data)) {

					Gson gson = new Gson();
					TyphoonWindLoop info = gson.fromJson(data, TyphoonWindLoop.class);

					Message message = new Message();
					message.obj = info;
					message.what = type;
					han.sendMessage(message);
				}
			}
		});
	}
	/**
	 * Fetches the wind circles on a new thread and always sends the result to han, even when it is
	 * null, so the dialog is always closed.
	 */
	private void postnew(final String bianhao, final String lon, final String lat,final int type){
		new Thread(new Runnable() {
			@Override
			public void run() {
				TyphoonDataApi tApi = new TyphoonDataApi();
				TyphoonWindLoop windLoop = tApi.getTyphoonCircle(bianhao, lon, lat);

				Message message = new Message();
				message.obj = windLoop;
				message.what = type;
				han.sendMessage(message);


			}
		}).start();

	}

	/**
	 * Renders text in an off-screen TextView measured without limits, laid out at its measured
	 * size, and returns its drawing cache as the bitmap; the text size is 4 times scaledDensity,
	 * for example 12 at density 3.
	 */
	public static Bitmap creatCodeBitmap(String contents, Context context,int color){

		float scale =context.getResources().getDisplayMetrics().scaledDensity;
		TextView tv = new TextView(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tv.setLayoutParams(layoutParams);
		tv.setText(contents);
		tv.setTextSize(4 * scale);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setDrawingCacheEnabled(true);
		tv.setTextColor(color);
		tv.measure(

				View.MeasureSpec.makeMeasureSpec(0,

						View.MeasureSpec.UNSPECIFIED),

				View.MeasureSpec.makeMeasureSpec(0,

						View.MeasureSpec.UNSPECIFIED));

		tv.layout(0, 0, tv.getMeasuredWidth(), tv.getMeasuredHeight());

		tv.buildDrawingCache();
		Bitmap bitmap = tv.getDrawingCache();
		return bitmap;
	}
	/**
	 * Created once and reused; a failure to show it is ignored.
	 */
	private void showPrograssBar() {

		if (progressDialog == null) {
			progressDialog = DialogUtil.progressDialog(context, "正在加载...");
		}
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * True when Gson's JsonParser accepts the text, false when it throws a syntax or parse error.
	 */
	public static boolean isGoodJson(String json) {
		try {
			new JsonParser().parse(json);
			return true;
		} catch (JsonSyntaxException e) {
		} catch (JsonParseException e) {
		}
		return false;
	}

}

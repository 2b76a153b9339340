/*
 * Serves web-map tiles to the map as a tiled layer, fetching each tile as raw bytes over HTTP.
 * Construction queues initLayer on the layer's service executor. Once the layer has an ID,
 * initLayer installs the spatial reference, the full extent and a 20-level tile scheme built from
 * origin, scales and resolutions. getTile then picks one of three URL patterns: an explicit base
 * URL if one was given, else a type-parameterised URL if a map type was given, else a fallback
 * tile host.
 */
package com.melrenia.android.main.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * 自定义地图类型
 *
 */
public class CustomMapLayer extends TiledServiceLayer {

	/**
	 * Layer type names; when one is passed to CustomMapLayer(String), getTile sends it as the type
	 * query parameter.
	 */
	public static final String BOUND_TYPE="zjqxmap_bound";//底图
	public static final String NAME_TYPE="zjqxmap_name";//文字
	public static final String AREA_TYPE="zjqxmap_area";//区域
	public static final String ROAD_TYPE="zjqxmap_road";//道路
	public static final String RIVER_TYPE="zjqxmap_river";//江流域、湖泊
	public static final String FIVERIVER_TYPE="zjqxmap_FiverRiver";//五大水系
	public static final String FIVERRIVERNAME_TYPE="zjqxmap_FiverRiverName";//五大水系名称

	private String urlString = null;
	private int minLevel = 0;
	private int maxLevel = 19;
	private String[] subDomains = new String[] { "mt1", "mt2", "mt3" };
	/**
	 * Each scale is half the one before it, so index i is zoom level i, and scales.length (20)
	 * sets the level count in the tile info.
	 */
	private double[] scales = new double[] { 5.91657527591555E8,
			2.95828763795777E8, 1.47914381897889E8, 7.3957190948944E7,
			3.6978595474472E7, 1.8489297737236E7, 9244648.868618,
			4622324.434309, 2311162.217155, 1155581.108577, 577790.554289,
			288895.277144, 144447.638572, 72223.819286, 36111.909643,
			18055.954822, 9027.977411, 4513.988705, 2256.994353, 1128.497176 };
	
	/**
	 * Map units per pixel for each level, halving at every step: level 0 is 156543.03..., level 1
	 * is 78271.52...; the entries must stay index-aligned with scales.
	 */
	public double[] resolutions = new double[]{156543.03392800014, 78271.51696399994, 39135.75848200009, 19567.87924099992, 9783.93962049996, 4891.96981024998, 2445.98490512499, 1222.992452562495, 611.49622628138, 305.748113140558, 152.874056570411, 76.4370282850732, 38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.388657133974685, 1.1943285668550503, 0.5971642835598172, 0.29858214164761665};
	private Point origin = new Point(-20037508.342787, 20037508.342787);
	private int dpi = 96;
	private int tileWidth = 256;
	private int tileHeight = 256;
	private String mapLayerType;

	public CustomMapLayer() {
		super(true);
		init();
	}
	
	
	/**
	 * The array decreases, so its last entry is the finest resolution (level 19).
	 */
	public double getMinResolution() {
		return resolutions[resolutions.length - 1];
	}


	public double getMaxResolution() {
		return resolutions[0];
	}

	public CustomMapLayer(String mapType) {
		this();
		this.mapLayerType = mapType;
	}

	public CustomMapLayer(String mapUrl, String propFile) {
		this();
		this.urlString = mapUrl;
	}

	private void init() {
		try {
			// Runs initLayer off the caller's thread; if the executor rejects the task, the layer
			// is never initialised and only an error is logged.
			getServiceExecutor().submit(new Runnable() {
				public void run() {
					initLayer();
				}
			});
		} catch (RejectedExecutionException rejExe) {
			Log.e("Google Map Layer", "initialization of the layer failed.",
					rejExe);
		}
	}

	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {
		byte[] blank = null;
		// Levels outside 0..19 get an empty byte array without any request.
		if (level > maxLevel || level < minLevel) {
			blank = new byte[0];
			return blank;
		}
		String subDomain = subDomains[(level + col + row) % subDomains.length];

		String urlStr = null;

		if (urlString != null) {
			// Adds '?' when the base URL has no query yet, otherwise '&'; for example, level 3,
			// col 5, row 2 appends x=5&y=2&z=3.
			urlStr = urlString + (urlString.indexOf('?') < 0 ? "?" : "&")
					+ "x=" + col + "&y=" + row + "&z=" + level;
		} else if (mapLayerType != null) {

			urlStr =  "http://203.0.113.1:8083/GetMaps/getmaps.ashx?type="
					+ mapLayerType + "&x=" + col + "&y=" + row + "&z=" + level;
			
			Log.w("url", urlStr);
					
		} else {
			// Spreads requests over four numbered hosts: level 3, col 5, row 2 gives (3+5+2)%4 =
			// 2, which selects host number 3.
			urlStr = "http://webrd0" + (1 + ((level + col + row) % 4))
					+ ".is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=7&x="
					+ col + "&y=" + row + "&z=" + level;
		}

		return com.esri.core.internal.io.handler.a.a(urlStr, (Map) null);

	}

	@Override
	protected void initLayer() {
		// With no ID yet, only a native handle is created and the status is changed; otherwise the
		// tile scheme is set up before super.initLayer() runs.
		if (getID() == 0) {
			nativeHandle = create();
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
		} else {

			setDefaultSpatialReference(SpatialReference.create(102113));
			setFullExtent(new Envelope(-2.2041257773878E7, -3.26739396727517E7,
					2.2041257773878E7, 2.08513500432886E7));
			setTileInfo(new TileInfo(origin, scales, resolutions,
					scales.length, dpi, tileWidth, tileHeight));
			super.initLayer();
		}
	}

}

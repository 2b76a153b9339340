/*
 * Supplies map tiles for a satellite cloud or radar overlay, chosen by salliteType, by fetching
 * each tile from an image server over HTTP. The constructor submits initLayer to the service
 * executor, which installs a 20-level, 256-pixel tiling scheme and a full extent before calling
 * the base initLayer. getTile builds a query URL from salliteType, the stored file name and the
 * tile's level, column and row. fileName must be non-null by the first tile request, and values
 * changed through the setters apply to tiles fetched afterwards.
 */
package com.melrenia.android.typhoon.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

 public  class SalliteCloudLayer extends TiledServiceLayer {
	/**
	 * Values sent as the Type query parameter; a layer starts with SALLITETYPE_SALLITE unless a
	 * type is passed in.
	 */
	public static String SALLITETYPE_RADAR="Radar";
	public static String SALLITETYPE_SALLITE="FY2-IR2";

	/**
	 * Inclusive level bounds checked by getTile; setMinLevel can raise the lower bound, while the
	 * upper stays 19.
	 */
	private int minLevel = 0;
	private int maxLevel = 19;
	private String salliteType = SALLITETYPE_SALLITE;
	/**
	 * Twenty scales, each half the previous; scales.length becomes the level count of the tile
	 * scheme.
	 */
	private double[] scales = { 591657527.591555, 295828763.795777,
			147914381.897889, 73957190.9489440, 36978595.4744720,
			18489297.7372360, 9244648.868618, 4622324.434309, 2311162.217155,
			1155581.108577, 577790.554289, 288895.277144, 144447.638572,
			72223.819286, 36111.909643, 18055.954822, 9027.977411, 4513.988705,
			2256.994353, 1128.497176 };

	/**
	 * Resolutions paired by index with scales, from coarsest at 0 to finest at 19.
	 */
	public double[] resolutions = { 156543.03392800014, 78271.51696399994,
			39135.75848200009, 19567.87924099992, 9783.93962049996,
			4891.96981024998, 2445.98490512499, 1222.992452562495,
			611.49622628138, 305.748113140558, 152.874056570411,
			76.4370282850732, 38.2185141425366, 19.1092570712683,
			9.55462853563415, 4.77731426794937, 2.388657133974685,
			1.1943285668550503, 0.5971642835598172, 0.29858214164761665 };

	private Point origin = new Point(-20037508.342787, 20037508.342787);

	private int dpi = 96;
	private int tileWidth = 256;
	private int tileHeight = 256;
	private String fileName;
	public String url;
	
	public double getMinResolution() {
		return resolutions[resolutions.length - 1];
	}

	public double getMaxResolution() {
		return resolutions[0];
	}

	/**
	 * 默认不含文件名
	 */
	public SalliteCloudLayer() {
		super(true);
		init();

	}

	/**
	 * 包含文件名
	 * 
	 * @param fileName
	 * @param salliteType
	 */
	public SalliteCloudLayer(String fileName, String salliteType) {
		// Runs init first, so the asynchronous initLayer may already be running while fileName and
		// salliteType are assigned; initLayer uses neither.
		this();
		this.fileName = fileName;
		this.salliteType = salliteType;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;

	}

	private void init() {
		try {
			// Initialization is deferred to the executor thread; if the executor rejects the task,
			// the error is logged and nothing else is done.
			getServiceExecutor().submit(new Runnable() {
				@Override
				public void run() {
					initLayer();

				}
			});

		} catch (RejectedExecutionException rejectedExecutionException) {
			Log.e("Google Map Layer", "initialization of the layer failed.",
					rejectedExecutionException);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {
		// Out-of-range levels return an empty array without contacting the server.
		if (level > maxLevel || level < minLevel) {
			return new byte[0];
		} else {
			// With salliteType "FY2-IR2", fileName "abc_latlon.zip", level 4, col 9 and row 6, the
			// query becomes Type=FY2-IR2&File=abc.latlon&x=9&y=6&z=4&opacity=1.0.
			StringBuffer urlStr = new StringBuffer();
			urlStr.append("http://");
			urlStr.append("203.0.113.10:9900");
			urlStr.append("/img?Type=");
			urlStr.append(salliteType);
			urlStr.append("&File=");
			// Each occurrence of "_latlon.zip" becomes ".latlon"; a name without it is sent
			// unchanged.
			urlStr.append(fileName.replace("_latlon.zip", ".latlon"));
			urlStr.append("&x=");
			urlStr.append(col);
			urlStr.append("&y=");
			urlStr.append(row);
			urlStr.append("&z=");
			urlStr.append(level);
			urlStr.append("&opacity=1.0");
			Log.e("url", urlStr.toString());
		
	return	com.esri.core.internal.io.handler.a.a(urlStr.toString(), (Map) null);
		}
	}

	protected void initLayer() {
		// A zero ID takes the native-handle branch, which changes status and skips the tile
		// scheme; only the other branch configures the layer and calls super.initLayer.
		if (getID() == 0L) {
			nativeHandle = create();
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));

		} else {

			// Spatial reference, full extent and tile info are all set before super.initLayer is
			// called.
			setDefaultSpatialReference(SpatialReference.create(102113));
			setFullExtent(new Envelope(-22041257.7738780, -32673939.6727517,
					22041257.7738780, 20851350.0432886));
			setTileInfo(new TileInfo(origin, scales, resolutions,
					scales.length, dpi, tileWidth, tileHeight));
			super.initLayer();

		}
	}

	public String getSalliteType() {
		return salliteType;
	}

	/**
	 * Changes the Type parameter only for tiles requested after this call.
	 */
	public void setSalliteType(String salliteType) {
		this.salliteType = salliteType;
	}

	public  int getMinLevel() {
		return minLevel;
	}

	public  void setMinLevel(int minLevel) {
		this.minLevel = minLevel;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}


}

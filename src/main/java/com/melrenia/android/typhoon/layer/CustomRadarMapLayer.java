/*
 * Supplies map tiles for a radar image overlay by fetching each tile from an image server over
 * HTTP. Construction submits initLayer to the layer's service executor, which sets a 20-level
 * tiling scheme with 256-pixel tiles and a full extent before handing off to the base class.
 * getTile then turns each requested level, column and row, plus the stored file name, into a query
 * URL. fileName must be set before any tile is requested, since getTile calls replace on it.
 */
package com.melrenia.android.typhoon.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.melrenia.android.main.common.AppMothod;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

public class CustomRadarMapLayer extends TiledServiceLayer{
	private int minLevel=0;
	private int maxLevel=19;
	/**
	 * Map scales for levels 0 to 19, each half the one before; the array length becomes the level
	 * count given to TileInfo.
	 */
	private double[] scales = {591657527.591555,
			295828763.795777,
			147914381.897889,
			73957190.9489440,
			36978595.4744720,
			18489297.7372360,
			9244648.868618,
			4622324.434309,
			2311162.217155,
			1155581.108577,
			577790.554289,
			288895.277144,
			144447.638572,
			72223.819286,
			36111.909643,
			18055.954822,
			9027.977411,
			4513.988705,
			2256.994353,
			1128.497176};
	
	/**
	 * Ground units per pixel, paired index for index with scales, from coarsest at index 0 to
	 * finest at index 19.
	 */
	public double[] resolutions = { 156543.03392800014,78271.51696399994, 39135.75848200009, 19567.87924099992,9783.93962049996,
			   4891.96981024998,2445.98490512499, 1222.992452562495, 611.49622628138, 305.748113140558, 152.874056570411,
			   76.4370282850732, 38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.388657133974685, 
			   1.1943285668550503, 0.5971642835598172, 0.29858214164761665 };
	
	/**
	 * Top-left corner from which TileInfo counts tile columns and rows.
	 */
	private Point origin = new Point(-20037508.342787, 20037508.342787);

	private int dpi =96; 
	private int tileWidth =256;
	private int tileHeight =256;
	private String fileName;
	
	
	public double getMinResolution() {
		// The last entry is the finest resolution, used at level 19.
		return resolutions[resolutions.length-1];
	}
	public double getMaxResolution() {
		return resolutions[0];
	}
	/**
	 * 默认不含文件名
	 */
	public CustomRadarMapLayer() {
		super(true);
		init();

	}

	/**
	 * 包含文件名
	 * @param fileName
	 */
	public CustomRadarMapLayer(String fileName){
		// this() has already submitted initLayer, so fileName may be assigned after initialization
		// has started; initLayer does not read it.
		this();
		this.fileName=fileName;
	}

	public void setFileName(String fileName){
		this.fileName=fileName;

	}

	private void init() {
		try {
			// initLayer runs later on the executor thread, not inside the constructor; a rejected
			// submission is only logged.
			getServiceExecutor().submit(new Runnable() {
				public void run() {
					initLayer();

				}
			});

		} catch (RejectedExecutionException rejectedExecutionException) {
			Log.e("Google Map Layer", "initialization of the layer failed.",
					rejectedExecutionException);
		}
	}
	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {
		// Levels outside 0 to 19 get an empty byte array instead of a server request.
		if (level > maxLevel || level < minLevel) {
			return new byte[0];
		} else {
			// For fileName "abc_latlon.zip", level 3, col 5 and row 2, the query ends in
			// File=abc.latlon&x=5&y=2&z=3&opacity=1.0.
			String urlStr = "http://203.0.113.10:9900/img?Type=Radar"+"&File="+fileName.replace("_latlon.zip", ".latlon")+"&x="+col
					+"&y="+row
					+"&z="+level
					+"&opacity=1.0";
			AppMothod.Log(getClass(), urlStr);
			Log.e("cusRadar", urlStr);
			return com.esri.core.internal.io.handler.a.a(urlStr, (Map) null);
		}
	}

	protected void initLayer() {
		// With a zero ID a native handle is created and the status changed, without setting the
		// tile scheme; otherwise spatial reference, extent and tile info are set first and then
		// super.initLayer runs.
		if (getID() == 0L) {
			nativeHandle = create();
			changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));

		} else {

			setDefaultSpatialReference(SpatialReference.create(102113));
			setFullExtent(new Envelope(-22041257.7738780, -32673939.6727517,
					22041257.7738780, 20851350.0432886));
			setTileInfo(new TileInfo(origin, scales,resolutions, scales.length,dpi,
					tileWidth, tileHeight));
			super.initLayer();

		}
	}

}

/*
 * Serves radar image tiles for one radar data file as a tiled layer, using the same 20-level
 * scheme, extent and spatial reference as the base map layer. Construction queues initLayer on the
 * service executor. getTile builds each tile's URL from the current fileName, so setFileName
 * switches later requests to another file.
 */
package com.melrenia.android.main.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.melrenia.android.main.common.AppMothod;

import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * 生成雷达动态图
 * 
 *
 */
public class CustomRadarMapLayer extends TiledServiceLayer {

	private int minLevel = 0;
	private int maxLevel = 19;
	private double[] scales = new double[] { 5.91657527591555E8,
			2.95828763795777E8, 1.47914381897889E8, 7.3957190948944E7,
			3.6978595474472E7, 1.8489297737236E7, 9244648.868618,
			4622324.434309, 2311162.217155, 1155581.108577, 577790.554289,
			288895.277144, 144447.638572, 72223.819286, 36111.909643,
			18055.954822, 9027.977411, 4513.988705, 2256.994353, 1128.497176 };
	
	/**
	 * Resolutions halve from level to level and line up index for index with scales.
	 */
	public double[] resolutions = new double[]{156543.03392800014, 78271.51696399994, 39135.75848200009, 19567.87924099992, 9783.93962049996, 4891.96981024998, 2445.98490512499, 1222.992452562495, 611.49622628138, 305.748113140558, 152.874056570411, 76.4370282850732, 38.2185141425366, 19.1092570712683, 9.55462853563415, 4.77731426794937, 2.388657133974685, 1.1943285668550503, 0.5971642835598172, 0.29858214164761665};
	private Point origin = new Point(-20037508.342787, 20037508.342787);
	private int dpi = 96;
	private int tileWidth = 256;
	private int tileHeight = 256;
	
	private String fileName;
	public double getMinResolution() {
		return resolutions[resolutions.length - 1];
	}


	public double getMaxResolution() {
		return resolutions[0];
	}

	public CustomRadarMapLayer() {
		super(true);
		init();
	}

	/**
	 * fileName is assigned after this() has already queued initLayer; getTile reads it on each
	 * request.
	 */
	public CustomRadarMapLayer(String fileName) {
		this();
		this.fileName=fileName;
	}
	
	
	/**
	 * Changes the radar file used by later getTile calls; this setter does not itself trigger any
	 * refetch of tiles.
	 */
	public void setFileName(String fileName){
		this.fileName=fileName;
	}

	private void init() {
		try {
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
		// Levels outside 0..19 return an empty array without a request.
		if (level > maxLevel || level < minLevel) {
			blank = new byte[0];
			return blank;
		}
		

		// The file name's '_latlon.zip' suffix is swapped for '.latlon', so 'r1_latlon.zip'
		// becomes 'r1.latlon'; a null fileName makes replace throw NullPointerException.
		String urlStr = null;
		
			//拼接图片地址
			urlStr="http://203.0.113.2:9900/img?Type=Radar&File="+ this.fileName.replace("_latlon.zip", ".latlon")+"&x="+col+"&y="+row+"&z="+level+"&opacity=1.0";
			AppMothod.Log(getClass(), urlStr);
			Log.e("mainRadar", urlStr);
	
		return com.esri.core.internal.io.handler.a.a(urlStr, (Map) null);

	}

	@Override
	protected void initLayer() {
		// Without an ID, only the native handle is created; with one, the tile scheme is installed
		// and then super.initLayer() finishes setup.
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

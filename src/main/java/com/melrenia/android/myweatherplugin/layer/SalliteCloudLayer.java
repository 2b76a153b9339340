/*
 * Map tile layer that fetches satellite cloud or radar image tiles from an HTTP image service, set
 * up the same way as the radar layer. The constructor queues initLayer on the service executor,
 * which installs a Web Mercator, 20-level, 256×256 tile scheme, and the map then calls getTile for
 * each tile. Each request URL carries salliteType as the image type, fileName, the tile's column,
 * row and level, and a fixed colour-scale file. salliteType defaults to SALLITETYPE_SALLITE and
 * can be switched through the constructor or the setter, which affects tiles requested afterwards.
 */
package com.melrenia.android.myweatherplugin.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public class SalliteCloudLayer extends TiledServiceLayer {
	int type ;
	/**
	 * Tiles outside levels 0..19 return an empty array without a request, matching the 20 levels
	 * of scales and resolutions.
	 */
	private int minLevel = 0;

	private int maxLevel = 19;

	/**
	 * Level i uses scales[i] and resolutions[i], which halve at each level; 156543.03 m × 256 px ≈
	 * 40075016.7 m spans the full world width from origin x −20037508.34.
	 */
	private double[] scales = new double[] { 5.91657527591555E08, 2.95828763795777E08,
			1.47914381897889E08, 7.3957190948944E07,
			3.6978595474472E07, 1.8489297737236E07,
			9.244648868618E06, 4.622324434309E06,
			2.311162217155E06, 1.155581108577E06, 577790.554289,
			288895.277144, 144447.638572, 72223.819286,
			36111.909643, 18055.954822, 9027.977411,
			4513.988705, 2256.994353, 1128.497176 };
	// 设置分辨率
	public double[] resolutions = new double[] { 156543.03392800014,
			78271.51696399994, 39135.75848200009, 19567.87924099992,
			9783.93962049996, 4891.96981024998, 2445.98490512499,
			1222.992452562495, 611.49622628138, 305.748113140558,
			152.874056570411, 76.4370282850732, 38.2185141425366,
			19.1092570712683, 9.55462853563415, 4.77731426794937,
			2.388657133974685, 1.1943285668550503, 0.5971642835598172,
			0.29858214164761665 };

	/**
	 * Must be non-null before the first getTile, because replace is called on it; "_latlon.zip" is
	 * sent as ".latlon".
	 */
	private String fileName;
	/**
	 * 定义为雷达图、云图或减除后的图片
	 */
	private String salliteType = SALLITETYPE_SALLITE;

	/**
	 * Field initializers run after super(true) returns and finish before init() queues initLayer,
	 * so origin and the tile sizes are already set.
	 */
	public SalliteCloudLayer() {
		super(true);
		init();
	}

	/**
	 * 获取最大和最小分辨率
	 * 
	 * @return
	 */
	public double getMinResolution() {
		// Finest resolution, from the last level; getMaxResolution gives level 0.
		return resolutions[resolutions.length-1];
	}

	public double getMaxResolution() {
		return resolutions[0];
	}

	/**
	 * 
	 * @param fileName
	 *            瓦片请求使用的数据文件名
	 * @param salliteType
	 *            请求的图片类型
	 */
	public SalliteCloudLayer(String fileName, String salliteType ) {
		this();
		this.fileName = fileName;
		// Replaces the default type set by the field initializer.
		this.salliteType = salliteType;
	}

	// 设置数据文件名
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	private void init() {
		try {
			// A rejected submit is only logged, and the layer then stays uninitialized.
			ExecutorService es = getServiceExecutor();
			es.submit(new Runnable() {
				@Override
				public void run() {
					initLayer();
				}
			});
		} catch (RejectedExecutionException e) {
			Log.e("Google Map Layer", "initialization of the layer failed.", e);
		}
	}

	@Override
	protected byte[] getTile(int level, int col, int row) throws Exception {

		StringBuffer sb = new StringBuffer();

		if (level > maxLevel || level < minLevel) {
			return new byte[0];
		}

		// 更改不同类型的请求
		sb.append("http://203.0.113.10:9900/img?Type=" + salliteType );
		sb.append("&File=");
				sb.append(fileName.replace("_latlon.zip", ".latlon"));
		sb.append("&x=");
		sb.append(col);
		sb.append("&y=");
		sb.append(row);
		sb.append("&z=");
		sb.append(level);
		sb.append("&opacity=1.0");
		
		// The colour-scale file is the same for every type, radar included.
		sb.append("&Rainbow=");
		//添加色标
		sb.append("wt_nhf.txt");
		// Logged at error level for every tile request.
		Log.e("sallite", sb.toString());
		return com.esri.core.internal.io.handler.a.a(sb.toString(), (Map) null);
	}

	@Override
	protected void initLayer() {
		// With a zero ID a native layer is created and the status is set from code -1000;
		// otherwise the spatial reference, extent and tile scheme are installed before the base
		// initLayer runs.
		if (this.getID() == 0L) {
			nativeHandle = create();
			super.changeStatus(OnStatusChangedListener.STATUS.fromInt(-1000));
		} else {
			setDefaultSpatialReference(SpatialReference.create(102113));
			setFullExtent(new Envelope(-2.2041257773878E7, -3.26739396727517E7,
					2.2041257773878E7, 20851350.0432886));// 定义图层的范围
			TileInfo ti = new TileInfo(origin, scales, resolutions,
					scales.length, dpi, tileWidth, tileHeight);
			// 设定从 google tile 来的 ESPG:3857
			setTileInfo(ti);
			super.initLayer();
		}
	}

	/**
	 * These are static and not final: class initialization sets them before any instance exists,
	 * so the salliteType initializer sees "FY2-IR2", and reassigning them changes the default for
	 * instances created later.
	 */
	public static String SALLITETYPE_RADAR = "Radar";
	public static String SALLITETYPE_SALLITE = "FY2-IR2";

	/**
	 * Upper-left corner of the tile grid in projected metres.
	 */
	private Point origin = new Point(-20037508.3427870, 20037508.3427870);

	private int dpi = 96;

	private int tileWidth = 256;

	private int tileHeight = 256;

	public String getSalliteType() {
		return salliteType;
	}

	/**
	 * Takes effect on the next getTile call.
	 */
	public void setSalliteType(String salliteType) {
		this.salliteType = salliteType;
	}
}

/*
 * Supplies map tiles to an Esri tiled layer on a 20-level grid. Construction queues initLayer on
 * the service executor, which sets the spatial reference, full extent and a TileInfo built from
 * origin, scales and resolutions. The layer then asks getTile for each tile. getTile builds the
 * request URL from mapLayerType if set, or from a public tile host otherwise. When a cache path is
 * set, it reads a local file first and stores downloaded bytes afterwards. Both cache paths derive
 * the file name the same way, so reads find what writes stored.
 */
package com.melrenia.android.gis.layer;

import android.util.Log;

import com.esri.android.map.TiledServiceLayer;
import com.esri.android.map.event.OnStatusChangedListener;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.melrenia.android.core.clipher.Clipher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * 自定义地图层，用于叠加其他地图的数据
 */
public class CustomMapLayer extends TiledServiceLayer {

	/**
	 * Values for mapLayerType; the chosen one goes into the type parameter of the tile request.
	 */
	public static final String AREA_TYPE = "zjqxmap_area";
	public static final String BOUND_TYPE = "zjqxmap_bound";
	public static final String FIVERRIVERNAME_TYPE = "zjqxmap_FiverRiverName";
	public static final String FIVERIVER_TYPE = "zjqxmap_FiverRiver";
	public static final String NAME_TYPE = "zjqxmap_name";
	public static final String RIVER_TYPE = "zjqxmap_river";
	public static final String ROAD_TYPE = "zjqxmap_road";
	private String urlString = null;
	/**
	 * Levels outside 0..19 get an empty tile; 19 is also the last index of scales and resolutions.
	 */
	private int minLevel = 0;
	private int maxLevel = 19;
	/**
	 * Null turns off the disk cache in getTile; only setCachepath sets it, and it also creates the
	 * folder.
	 */
	private String cachepath = null;
	private String mapLayerType;
	private String[] subDomains = new String[] { "mt1", "mt2", "mt3" };
	// 保存缓存文件的文件夹名称
	public static final String CACHE_STRING = "cache.data";
	// 比例尺级别
	private double[] scales = { 5.91657527591555E08, 2.95828763795777E08,
			1.47914381897889E08, 7.3957190948944E07, 3.6978595474472E07,
			1.8489297737236E07, 9.244648868618E06, 4.622324434309E06,
			2.311162217155E06, 1.155581108577E06, 577790.554289,
			288895.277144, 144447.638572, 72223.819286, 36111.909643,
			18055.954822, 9027.977411, 4513.988705, 2256.994353,
			1128.497176 };
	// 比例尺对应的分辨率
	public double[] resolutions = { 156543.03392800014, 78271.51696399994,
			39135.75848200009, 19567.87924099992, 9783.93962049996,
			4891.96981024998, 2445.98490512499, 1222.992452562495,
			611.49622628138, 305.748113140558, 152.874056570411,
			76.4370282850732, 38.2185141425366, 19.1092570712683,
			9.55462853563415, 4.77731426794937, 2.388657133974685,
			1.1943285668550503, 0.5971642835598172, 0.29858214164761665 };
	// 瓦片左上角点坐标
	private Point origin = new Point(-2.0037508342787E07, 2.0037508342787E07);
	/**
	 * dpi and tile size go into TileInfo together with the scale and resolution tables.
	 */
	private int dpi = 96;
	private int tileWidth = 256;
	private int tileHeight = 256;
	// this is the name format of the tiles
	private String cacheNameString = "%d_%d_%d.tpk";

	/**
	 * The last entry is the finest, level 19, at about 0.2986 per pixel; each entry is half the
	 * one before it.
	 */
	public double getMinResolution(){
		return	resolutions[resolutions.length-1];
	}
	
	public double getMaxResolution(){
		return	resolutions[0];
	}
	
	public CustomMapLayer() {
		// The one-argument constructors call this() first, so init() queues initialization before
		// their own fields are assigned.
		super(true);
		init();
	}

	public CustomMapLayer(String mapLayerType) {
		this();
		this.mapLayerType = mapLayerType;
	}

	/**
	 * @param urlString
	 * @param cachepath 未使用
	 */
	public CustomMapLayer(String urlString, String cachepath) {
		this();
		this.urlString = urlString;
	}

	/**
	 * 在服务线程中初始化地图层
	 */
	private void init() {
		try {
			// initLayer runs later on the layer's executor; if the executor refuses the task, the
			// error is only logged.
			getServiceExecutor().submit(new Runnable() {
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

		// For example, level 20 or -1 returns a zero-length array without touching the cache or
		// the network.
		if (level > maxLevel || level < minLevel) {
			return new byte[0];
		}
		String subDomain = subDomains[(col + row + level) % subDomains.length];
		String urlStr = "";
		if (mapLayerType!=null) {
			// With a layer type set, the request carries col, row and level as x, y and z.
			urlStr = "http://203.0.113.10:8083/GetMaps/getmaps.ashx?type=" + mapLayerType+
					"&x="+col+"&y="+row+"&z="+level;
		}
		else {
			// The host digit cycles through 1..4: col 5, row 3 and level 4 give 12 % 4 = 0, so
			// host 1 is used.
			urlStr = "http://wprd0" + (1 + (col + row + level) % 4)
			+ ".is.autonavi.com/appmaptile?lang=zh_cn&size=1&scale=1&style=7&x="
			+ col + "&y=" + row + "&z=" + level;
		}
		 
		byte[] buffer = null;
		// A cache hit returns before any request; a null from the cache read, whether the file is
		// missing or unreadable, falls through to the download.
		if (cachepath != null) {
			buffer = getOfflineCacheFile(level, col, row);
			if (buffer != null) {
				return buffer;
			}
		}
		buffer = com.esri.core.internal.io.handler.a.a(urlStr, (Map) null);
		// Downloaded bytes are written only when a cache path is set; addOfflineCacheFile returns
		// the same buffer.
		if (cachepath != null) {
			addOfflineCacheFile(level, col, row, buffer);
		}
		return buffer;
	}

	/**
	 * 初始化空间参考、全图范围和切片信息
	 */
	@Override
	protected void initLayer() {
		// A zero ID means there is no native layer yet, so one is created and status -1000 is
		// reported instead of setting up tiling.
		if (getID() == 0) {
			nativeHandle = create();
			changeStatus(OnStatusChangedListener.STATUS
					.fromInt(-1000));
		} else {
			setDefaultSpatialReference(SpatialReference.create(102113));
			Envelope env = new Envelope(
					-22041257.773878, -32673939.6727517, 22041257.773878,
					20851350.0432886);
		 
			setFullExtent(env);
			// The level count comes from scales.length, so scales and resolutions must keep the
			// same 20 entries.
			TiledServiceLayer.TileInfo tiling = new TiledServiceLayer.TileInfo(origin, scales,
					resolutions, scales.length, dpi, tileWidth, tileHeight);
			setTileInfo(tiling);
			super.initLayer();
		}
	}

	/**
	 * 将切片写入离线缓存
	 * 
	 * @param level
	 * @param col
	 * @param row
	 * @param buffer
	 * @return
	 */
	private byte[] addOfflineCacheFile(int level, int col, int row, byte[] buffer) {
		// For example, level 3, col 5 and row 2 give 3_5_2.tpk before Clipher.encrypt;
		// getOfflineCacheFile derives the name identically.
		String cacheName = String.format(cacheNameString, level, col, row);
		cacheName = Clipher.encrypt(cacheName, 1000);
		File file = new File(cachepath + File.separator + cacheName);
		// An existing cache file is never overwritten; a failed write deletes the partial file.
		if (!file.exists()) {
			FileOutputStream outstream = null;

			try {
				outstream = new FileOutputStream(file);
				outstream.write(buffer);
			} catch (Exception ex) {
				ex.printStackTrace();
				file.delete();
			} finally {
				if (outstream != null) {
					try {
						// A failed close also deletes the file, since its contents may be
						// incomplete.
						outstream.close();
					} catch (IOException e) {
						e.printStackTrace();
						file.delete();
					}
				}
			}
		}
		return buffer;
	}

	/**
	 * 获取离线缓存文件
	 * 
	 * @param level
	 * @param col
	 * @param row
	 * @return
	 */
	private byte[] getOfflineCacheFile(int level, int col, int row) {
		byte[] imageByte = null;
		String cacheName = String.format(cacheNameString, level, col, row);
		cacheName = Clipher.encrypt(cacheName, 1000);
		File file = new File(cachepath + File.separator + cacheName);
		if (file.exists()) {
			
			try {
				// A read error is printed and yields null, which getTile treats as a cache miss.
				imageByte = copySDcardBytes(file);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return imageByte;
	}

	/**
	 * 拷贝指定文件的内容到byte[]
	 * 
	 * @param sourceFile
	 *            要读取的文件
	 * @return 该文件中的内容
	 */
	public byte[] copySDcardBytes(File sourceFile) throws IOException {
		FileInputStream fis = new FileInputStream(sourceFile);
		ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
		byte[] buf = new byte[1024];
		int len;
		try {
			// Reads up to 1024 bytes at a time until end of stream; the finally block closes the
			// input even if a read throws.
			while ((len = fis.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
		} finally {
			fis.close();
		}
		byte[] picture = baos.toByteArray();
		baos.close();// 关闭输出流
		return picture;
	}

	/**
	 * 获取离线缓存路径
	 * 
	 * @return
	 */
	public String getCachepath() {
		return cachepath;
	}

	/**
	 * 设置离线缓存路径
	 * 
	 * @param cachepath
	 */
	public void setCachepath(String cachepath) {
		this.cachepath = cachepath;
		// Creates the folder; if a plain file already has that name, it is deleted and replaced by
		// a folder.
		File file = new File(cachepath);
		if (!file.exists()) {
			file.mkdirs();
		} else {
			if (file.isFile()) {
				file.delete();
				file.mkdirs();
			}
		}
	}
}

package com.esri.android.map.osm;

import com.ali.fixHelper;
import com.esri.android.map.TiledServiceLayer;

/**
 * Tiled layer that reads its tiles from OpenStreetMap tile servers.
 */
public class OpenStreetMapLayer extends TiledServiceLayer {

	/**
	 * The four bounds form a square of ±20037508.34278 map units, the Web Mercator extent that
	 * OpenStreetMap tiles cover.
	 */
	public static final double XMIN = -20037508.34278;
	public static final double XMAX = 20037508.34278;
	public static final double YMIN = -20037508.34278;
	public static final double YMAX = 20037508.34278;
	/**
	 * Tiles are 256 by 256 pixels, so level 0 shows the whole extent in one tile.
	 */
	private static final int tileWidth = 256;
	private static final int tileHeight = 256;

	private String key;
	private int maxZoomLevel;
	private int minZoomLevel;
	private int zoomOffset;

	private String[] tileServerUrls;
	private static String[] defaultServerUrls = {
			"http://a.tile.openstreetmap.org",
			"http://b.tile.openstreetmap.org",
			"http://c.tile.openstreetmap.org" };

	/**
	 * Shared by every instance and filled once in the static block below.
	 */
	private static double[] resolutions = null;
	private static double[] scales = null;
	private static String attributionText = "<a href=\"http://www.openstreetmap.org/\">Map tiles from OpenStreetMap</a>";

	static {
		fixHelper.fixfunc(new int[]{16346, 16347, 16348, 16349, 16350, 16351, 16352, 16353, 16354, 16355, 16356});
		// resolution and scale of each level of detail
		resolutions = new double[]{156543.0339279998, 78271.5169639999, 39135.7584820001, 19567.8792409999,
				9783.93962049996, 4891.96981024998, 2445.98490512499, 1222.99245256249, 611.49622628138,
				305.748113140558, 152.874056570411, 76.4370282850732, 38.2185141425366, 19.1092570712683,
				9.55462853563415, 4.77731426794937, 2.38865713397468, 1.19432856685505, 0.597164283559817,
				0.298582141647617, 0.149291070823808, 0.074645535411904, 0.037322767705952, 0.018661383985268};
		// Index i in scales pairs with index i in resolutions, 24 levels each (0 to 23). Each
		// value halves the one before: 156543.0339 / 2 = 78271.5170. The level 0 resolution is the
		// extent width over the tile width: 40075016.68556 / 256 = 156543.0339. At every level,
		// scale divided by resolution is about 3779.5.
		scales = new double[]{5.91657527591555E08, 2.95828763795777E08, 1.47914381897889E08, 7.3957190948944E07,
				3.6978595474472E07, 1.8489297737236E07, 9.244648868618E06, 4.622324434309E06, 2.311162217155E06,
				1.155581108577E06, 577790.554289, 288895.277144, 144447.638572, 72223.819286, 36111.909643,
				18055.954822, 9027.977411, 4513.988705, 2256.994353, 1128.497176, 564.248588, 282.124294,
				141.062147, 70.531074};
	}

	/**
	 * Uses the default servers, no key and levels 1 to 17.
	 */
	public OpenStreetMapLayer() {
		initialize(null, 1, 17, null, true);
	}

	/**
	 * Creates the layer with this class's default levels of detail.
	 * 
	 * @param renderNativeResolution
	 *            true to use the finer levels of detail as well
	 */
	public OpenStreetMapLayer(boolean renderNativeResolution) {
		// Level 23 is the last index of the tables, so true uses every level finer than 17.
		if (renderNativeResolution) {
			initialize(null, 1, 23, null, true);
		} else {
			this.initialize(null, 1, 17, null, true);
		}

	}

	/**
	 * Creates the layer with custom tile server urls, zoom levels and key.
	 * 
	 * @param tileServerUrls
	 * @param minZoomLevel
	 * @param maxZoomLevel
	 * @param key
	 * @param useDefaultServers
	 */
	public OpenStreetMapLayer(String[] tileServerUrls, int minZoomLevel,
			int maxZoomLevel, String key, boolean useDefaultServers) {
		// Passes the arguments on unchecked.
		this.initialize(tileServerUrls, minZoomLevel, maxZoomLevel, key,
				useDefaultServers);
	}

	private void initialize(String[] tileServerUrls, int minZoomLevel,
			int maxZoomLevel, String key, boolean useDefaultServers) {

	}

	/**
	 * The text is HTML with a link, so it has to be shown somewhere that renders markup.
	 */
	public String getAttributionText() {
		return attributionText;
	}

	public int getMaxZoomLevel() {
		return this.maxZoomLevel;
	}

	public int getMinZoomLevel() {
		return this.minZoomLevel;
	}

	@Override
	protected byte[] getTile(int level, int column, int row) throws Exception {
		return null;
	}

	/**
	 * Gets the array of OpenStreetMap server urls used by this layer.
	 */
	public String[] getTileServerURLs() {
		// Returns the layer's own array, not a copy, so changing its entries changes this layer's
		// list.
		return this.tileServerUrls;
	}

	@Override
	protected void initLayer() {
	}

	/**
	 * Sets an OpenStreetMap key to use with this layer's server URLs.
	 * 
	 * @param key
	 */
	public void setKey(String key) {
		// Replaces any earlier key. Null is accepted as is.
		this.key = key;
	}
}

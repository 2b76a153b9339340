package com.esri.core.portal;

import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.TaskExecutors;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.Bookmark;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.WebMapQuery;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.RejectedExecutionException;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * The WebMap class describes a map and associates it with {@link PortalItem}
 * information. A reference to the WebMap class will allow users to identify:
 * <ul>
 * <li>The initial extent of the map when it is opened (via
 * {@link #getInitExtent()})</li>
 * <li>The {@link BaseMap} for the map (via {@link #getBaseMap()})</li>
 * <li>The operational layers for the map (via {@link #getOperationalLayers()})</li>
 * <li>The {@link PortalItem} associated with the WebMap (via
 * {@link #getInfo()})</li>
 * <li>The {@link Bookmark}'s for the WebMap (via {@link #getBookmarks()})</li>
 * <li>The {@link WebMapQuery} objects for the WebMap (via
 * {@link #getPredefinedQueries()})</li>
 * </ul>
 */
public class WebMap {

	final private class ExtentInfo {

		private ExtentInfo() {
		}

		double[] extent;

		double rotation;

		double centerX;
		
		double centerY;

		private double getCenterX() {
			return centerX;
		}

		private double getCenterY() {
			return centerY;
		}

		public double[] getExtent() {
			return extent;
		}

		public double getRotation() {
			return rotation;
		}
	}

	PortalItem item;

	ExtentInfo extentInfo;

	String version;

	BaseMap baseMap;

	List<WebMapLayer> operationalLayers;

	List<WebMapSubLayer> subLayers;

	List<Bookmark> bookmarks;

	List<WebMapQuery> predefinedQueries;

	String applicationPropertiesJson;

	/**
	 * The work runs on TaskExecutors.secondaryPool, so the callback is invoked on a pool thread,
	 * and onError receives any failure from URL handling or fetching. Credentials get an account
	 * only when both username and password are non-null.
	 */
	public static void newInstance(final URL itemIdURL, final String username,
			final String password, final CallbackListener<WebMap> callbackListener) 	{
		try {
			TaskExecutors.secondaryPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						UserCredentials userCredentials = new UserCredentials();
						if (username != null && password != null) {
							userCredentials.setUserAccount(username, password);
						}
						String url = normalizeUrl(itemIdURL);
                     try {
                         // toASCIIString percent-encodes non-ASCII characters. If the normalized
                         // string is not a valid URI, the original URL text is used without the
                         // decoding done by normalizeUrl.
                         url = new URI(url).toASCIIString();
                     } catch (URISyntaxException e) {
                         url = itemIdURL.toString();
                     }                     
						PortalItem item = fetchItemFromUrl(url, userCredentials);
						WebMap webmap = newInstance(item);
						callbackListener.onCallback(webmap);
					} catch (Exception e) {
						callbackListener.onError(e);
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// the task could not be queued; the error is reported
			callbackListener.onError(e);
		}
	}

	/**
	 * Same flow as the username and password variant, with the credentials passed through as
	 * given.
	 */
	public static void newInstance(final URL itemIdURL, final UserCredentials userCredentials, final CallbackListener<WebMap> callbackListener) 	{
		try {
			TaskExecutors.secondaryPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						String url = normalizeUrl(itemIdURL);
                     try {
                         url = new URI(url).toASCIIString();
                     } catch (URISyntaxException e) {
                         url = itemIdURL.toString();
                     }
						PortalItem item = fetchItemFromUrl(url, userCredentials);
						WebMap webmap = newInstance(item);
						callbackListener.onCallback(webmap);
					} catch (Exception e) {
						callbackListener.onError(e);
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// the task could not be queued; the error is reported
			callbackListener.onError(e);
		}
	}

	/**
	 * Create WebMap by <code>itemId</code> and <code>portal</code>. The
	 * operation is asynchronous.
	 * 
	 * @param itemId
	 *            the itemId of the WebMap.
	 * @param portal
	 *            the Portal.
	 * @param callbackListener
	 *            the callback listener.
	 */
	public static void newInstance(final String itemId, final Portal portal, final CallbackListener<WebMap> callbackListener) 	{
		try {
			TaskExecutors.secondaryPool.execute(new Runnable() {
				@Override
				public void run() {
					try {
						PortalItem item = PortalItem.fetchItem(portal, itemId);
						WebMap webmap = newInstance(item);
						callbackListener.onCallback(webmap);
					} catch (Exception e) {
						callbackListener.onError(e);
					}
				}
			});
		} catch (RejectedExecutionException e) {
			// the task could not be queued; the error is reported
			callbackListener.onError(e);
		}
	}

	/**
	 * Create WebMap by <code>itemId</code> and <code>portal</code>. The
	 * operation is synchronous and should be called outside of the UI thread.
	 * 
	 * @param itemId
	 *            the PortalItem id
	 * @param portal
	 *            the Portal
	 * @return the webmap
	 * @throws Exception
	 *             if error occurred during creation.
	 */
	public static WebMap newInstance(String itemId, Portal portal)
			throws Exception {
		PortalItem item = PortalItem.fetchItem(portal, itemId);
		return newInstance(item);
	}

	/**
	 * Create WebMap by <code>portalItem</code>.The operation is synchronous and
	 * should be called outside of the UI thread.
	 * 
	 * @param portalItem
	 *            the PortalItem instance.
	 * @return the webmap
	 * @throws Exception
	 *             if error occurred during creation.
	 */
	public static WebMap newInstance(PortalItem portalItem)
			throws Exception {
		// A null item gives a null WebMap instead of an exception.
		WebMap map = null;
		if (portalItem != null) {
			map = new WebMap(portalItem);
		}
		return map;
	}

	/**
	 * Create WebMap by the web map JSON <code>parser</code> and its
	 * <code>envelope</code>, <code>spatialReference</code> The operation is
	 * synchronous and should be called outside of the UI thread.
	 * 
	 * @param parser
	 *            the parser
	 * @param envelope
	 *            the envelope
	 * @param spatialReference
	 *            the spatial reference
	 * @return the webmap
	 * @throws Exception
	 *             if error occurred during creation.
	 */
	public static WebMap newInstance(JsonParser parser, Envelope envelope, SpatialReference spatialReference)
			throws Exception {
		WebMap webmap = null;
		if (parser != null) {
			PortalItem portalItem = new PortalItem(null);
			Envelope wgs84Extent = null;
			// The stored extent is in WGS84 (4326). It is projected only when both envelope and
			// spatial reference are given and the reference is not already 4326; otherwise it is
			// kept as passed, possibly null.
			if (envelope == null || spatialReference == null
					|| spatialReference.getID() == 4326) {
				wgs84Extent = envelope;
			} else {
				wgs84Extent = (Envelope) GeometryEngine.project(envelope,
						spatialReference, SpatialReference.create(4326));
			}
			portalItem.extent = wgs84Extent;
			// The parser must already be on the opening brace of the web map object, or readJson
			// reads nothing.
			webmap = new WebMap(parser, portalItem);
		}
		return webmap;
	}

	/**
	 * Creates a WebMap instance.
	 * 
	 * @param baseMap
	 *            the base map.
	 * @param envelope
	 *            the envelope.
	 * @param spatialReference
	 *            the spatial reference.
	 * @return the WebMap instance, if initiliazed successfully, otherwise null.
	 */
	public static WebMap newInstance(BaseMap baseMap, Envelope envelope, SpatialReference spatialReference) {
		WebMap webmap = null;
		if (baseMap == null) {
			return webmap;
		}

		// Built directly from the base map with no fetch, so operational layers, bookmarks,
		// queries and version stay null.
		webmap = new WebMap();
		webmap.baseMap = baseMap;
		Envelope wgs84Extent = null;
		// Unlike the parser variant, an empty envelope also skips projection.
		if (envelope == null || envelope.isEmpty() || spatialReference == null	|| spatialReference.getID() == 4326) {
			wgs84Extent = envelope;
		} else {
			wgs84Extent = (Envelope) GeometryEngine.project(envelope, spatialReference, SpatialReference.create(4326));
		}
		PortalItem portalItem = new PortalItem(null);
		portalItem.extent = wgs84Extent;
		webmap.item = portalItem;
		return webmap;
	}

	/**
	 * Extracts the value of the given <code>keyword</code> from
	 * <code>sourceUrl</code>. Returns the last value of a repeated
	 * <code>keyword</code>. Keyword values are usually followed by '='
	 * character. If the query part holds a single parameter, everything after
	 * its first '=' is returned as the value.
	 * 
	 * @param sourceUrl
	 *            the source url string
	 * @param keyword
	 *            the keyword to look for
	 * @return the value of the last occurrence of the given <code>keyword</code> in the
	 *         source url, return null if not found.
	 * */
	static String extractQueryValue(String sourceUrl, String keyword) {
		StringTokenizer st = new StringTokenizer(sourceUrl, "?");
		String value = null;
		if (st.countTokens() == 2) {
			st.nextToken();
			String query = st.nextToken();

			// An encoded ampersand is decoded first so that it separates pairs, e.g.
			// "a=1%26id=abc" yields "abc" for the keyword "id=".
			if (query.contains("%26")) {
				query = query.replace("%26", "&");
			}

			if (query.contains("&")) {
				st = new StringTokenizer(query, "&");
				while (st.hasMoreTokens()) {
					String kvpair = st.nextToken();
					// Matching is by substring and each match overwrites the value, so the last
					// pair containing the keyword wins: "id=1&id=2" gives "2".
					if (kvpair.contains(keyword)) {
						int ind = kvpair.indexOf("=");
						value = kvpair.substring(ind + 1, kvpair.length());
					}
				}
			} else {
				// With a single parameter the keyword is not checked, and if there is no '=' the
				// whole query is returned, since indexOf gives -1 and -1 + 1 is 0.
				int ind = query.indexOf("=");
				value = query.substring(ind + 1, query.length());
			}

		}
		return value;
	}

	/**
	 * URL codec grids '=' and '?' symbols as HTML grids %3D and %3F correspondingly. This 
	 * method replaces %3D by '=' symbol preserving case transparent. As well as replaces %3F 
	 * by '?' symbol.
	 * @param url
	 *            the URL to normalize
	 * @return the URL string with the encoded '=' and '?' symbols decoded
	 */
	static String normalizeUrl(URL url) {
		// For example, ".../item.html%3Fid%3Dabc" becomes ".../item.html?id=abc", which
		// extractQueryValue can then split. For each symbol the lower-case form is replaced only
		// when no upper-case form is present.
		String out = url.toString();
		String one, two;
		if (out.contains("%3D")) {
			one = "%3D";
			two = "=";
			out = out.replace(one, two);
		} else if (out.contains("%3d")) {
			one = "%3d";
			two = "=";
			out = out.replace(one, two);
		}

		if (out.contains("%3F")) {
			one = "%3F";
			two = "?";
			out = out.replace(one, two);
		} else if (out.contains("%3f")) {
			one = "%3f";
			two = "?";
			out = out.replace(one, two);
		}
		return out;
	}

	static PortalItem fetchItemFromUrl(String url,
			UserCredentials userCredentials) throws Exception {
		// The prefix marks where the portal base URL ends: "/home" for query-style URLs and
		// "/sharing" for item-path URLs.
		String prefix = "/home";
		String itemId = null;
		String serverPrefixUrl = null;
		if (url.contains("?id=")) {
			itemId = extractQueryValue(url, "id=");
		} else if (url.contains("?webmap=")) {
			itemId = extractQueryValue(url, "webmap=");
		} else if (url.contains("?services=")) {
			itemId = extractQueryValue(url, "services=");
		} else if (url.contains("/sharing/content/items/")) {
			prefix = "/sharing";
			int pos = url.indexOf("/sharing/content/items/");
			int idstart = pos + "/sharing/content/items/".length();
			// Everything after the items path is the ID, cut at the first '?'. For example,
			// ".../sharing/content/items/abc?f=json" gives "abc".
			itemId = url.substring(idstart);

			if (itemId != null && itemId.contains("?")) {
				int ix = itemId.indexOf("?");
				itemId = itemId.substring(0, ix);
			}
		} else if (url.contains("/sharing/rest/content/items/")) {
			prefix = "/sharing";
			int pos = url.indexOf("/sharing/rest/content/items/");
			int idstart = pos + "/sharing/rest/content/items/".length();
			itemId = url.substring(idstart);

			if (itemId != null && itemId.contains("?")) {
				int ix = itemId.indexOf("?");
				itemId = itemId.substring(0, ix);
			}
		}

		serverPrefixUrl = url.substring(0, url.lastIndexOf(prefix));
		Portal portal = new Portal(serverPrefixUrl, userCredentials);
		PortalItem item = PortalItem.fetchItem(
				portal, itemId);
		return item;
	}

	WebMap() {

	}

	protected WebMap(PortalItem item) throws Exception {
		this.item = item;
		String dataUrl = null;
		JsonParser parser = null;
		// Extents with width or height below 1e-6 are dropped, so getExtentInfo later finds no
		// extent.
		if (item.extent != null) {
			Envelope portalExtent = item.extent;
			if (portalExtent.getWidth() < 1e-6
					|| portalExtent.getHeight() < 1e-6) {
				item.extent = null;
			}
		}
		try {
			java.util.Scanner scanner = new java.util.Scanner(item.fetchData(), "UTF-8");
			try {
				dataUrl = scanner.useDelimiter("\\A").next();
			} finally {
				scanner.close();
			}
			// Data that does not start with "http" is parsed as web map JSON text. An http URL is
			// instead loaded as a single tiled base map layer.
			if (dataUrl == null || !dataUrl.startsWith("http")) {
				JsonFactory jfac = new JsonFactory();
				if (dataUrl != null) {
					parser = jfac.createJsonParser(dataUrl);
					parser.nextToken();
				}
			} else {
				UserCredentials cred = item.getCredentials();
				ArcGISTiledMapServiceLayer layers = null;
				// Credentials are passed to the layer only when the item has them.
				if (cred == null) {
					layers = new ArcGISTiledMapServiceLayer(dataUrl);
				} else {
					layers = new ArcGISTiledMapServiceLayer(dataUrl, cred,
							null, null, false, null, false, false);
				}
				this.baseMap = new BaseMap();
				this.baseMap.baseMapLayers
						.add(new BaseMapLayer(layers));

			}
		} catch (Exception ex) {
			throw ex;
		}
		if (parser != null) {
			readJson(parser);
		}

	}

	protected WebMap(JsonParser parser, PortalItem item) throws Exception {
		this.item = item;
		readJson(parser);
	}

	/**
	 * Lazily builds the extent information from the extent of the portal item.
	 * 
	 * @return the extent information
	 */
	private ExtentInfo getExtentInfo() {
		// Computed once and cached, so later changes to item.extent are not reflected.
		if (extentInfo == null) {
			ExtentInfo exteninfo = new ExtentInfo();

			double[] extent = null;
			exteninfo.rotation = 0;

			if (item != null && item.extent != null) {

				Envelope env = item.extent;

				if (env.getXMin() < -180 || env.getXMax() > 180) {
					// tiled map service is in web mercator
					env = (Envelope) GeometryEngine.project(env,
							SpatialReference.create(4326),
							SpatialReference.create(3857));
				}

				// The order is xmin, ymin, xmax, ymax. The center is the midpoint, e.g. x from -10
				// to 30 gives centerX 10.
				extent = new double[4];
				extent[0] = env.getXMin();
				extent[1] = env.getYMin();
				extent[2] = env.getXMax();
				extent[3] = env.getYMax();

				exteninfo.centerX = (env.getXMax() + env.getXMin()) / 2.0;
				exteninfo.centerY = (env.getYMax() + env.getYMin()) / 2.0;
			}

			// With no item extent, extent stays null and the center stays at 0, 0.
			exteninfo.extent = extent;
			extentInfo = exteninfo;
		}
		return extentInfo;
	}

	/**
	 * Gets the init extent.
	 * 
	 * @return the initial extent of the map when it is opened, stored in the
	 *         PortalItem.
	 */
	public Envelope getInitExtent() {
		return item.getExtent();
	}

	private void readJson(JsonParser jParser) throws Exception {
		JsonToken jToken = jParser.getCurrentToken();
		// Fields are read only when the parser is already on START_OBJECT; the version is still
		// cleaned afterwards.
		if (jToken == JsonToken.START_OBJECT) {
			while (jParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jParser.getCurrentName();				
				jParser.nextToken();
				if (fieldName.equals("baseMap")) {
					this.baseMap = BaseMap.fromJson(jParser);
				} else if (fieldName.equals("bookmarks")) {
					this.bookmarks = new java.util.ArrayList<Bookmark>();
					while (jParser.nextToken() == JsonToken.START_OBJECT) this.bookmarks.add(Bookmark.fromJson(jParser));
				} else if (fieldName.equals("operationalLayers")) {
					this.operationalLayers = WebMapLayer.fromJson(jParser);
					if (operationalLayers != null) {
						for (WebMapLayer l : operationalLayers) {
							if (l.isMap) {
								this.subLayers = l.subLayers;
								// The break directly after remove is needed, because continuing
								// the for-each over the modified list could throw
								// ConcurrentModificationException. Only the first layer with isMap
								// is moved out to subLayers.
								this.operationalLayers.remove(l);
								break;
							}
						}
					}

				} else if (fieldName.equals("predefinedQueries")) {
					this.predefinedQueries = new java.util.ArrayList<WebMapQuery>();
					while (jParser.nextToken() == JsonToken.START_OBJECT) this.predefinedQueries.add(WebMapQuery.fromJson(jParser));
				} else if (fieldName.equals("applicationProperties")) {
					// Kept as JSON text; readValueAsTree consumes the whole value, so the loop
					// resumes at the next field.
					this.applicationPropertiesJson = jParser
							.readValueAsTree().toString();
				} else if (fieldName.equals("version")) {
					this.version = jParser.getText();
				} else {
					jParser.skipChildren();
				}
			}
		}
		if (this.version != null) {
			// Strips one quote from each end, so a version read as "2.0" wrapped in quotes becomes
			// 2.0.
			this.version = this.version.startsWith("\"") ? this.version
					.substring(1) : this.version;
			this.version = this.version.endsWith("\"") ? this.version
					.substring(0, this.version.length() - 1) : this.version;
		}
	}
	
	/**
	 * The application properties JSON string. The format is defined by certain
	 * application, the API user could use it to store and retrieve the
	 * application specific properties through the PortalItem.
	 * 
	 * @return the application properties JSON string.
	 */
	public String getApplicationPropertiesJson() {
		return this.applicationPropertiesJson;
	}

	/**
	 * Gets the base map layer of this WebMap.
	 * 
	 * @return the base map defined in this WebMap, null if not defined.
	 */
	public BaseMap getBaseMap() {

		return baseMap;
	}

	/**
	 * Gets the predefined bookmarks of this WebMap.
	 * 
	 * @return a list of predefined bookmarks of this WebMap, null if not
	 *         defined.
	 */
	public List<Bookmark> getBookmarks() {
		return bookmarks;
	}

	/**
	 * Gets the user credential used to fetch the WebMap.
	 * 
	 * @return the user credential.
	 */
	public UserCredentials getCredentials() {
		return item.getCredentials();
	}

	/**
	 * Gets the PortalItem instance associated with this WebMap.
	 * 
	 * @return the PortalItem instance.
	 */
	public PortalItem getInfo() {
		return this.item;
	}

	/**
	 * Gets the operational layers of this WebMap.
	 * 
	 * @return a list of operational layers of this WebMap.
	 */
	public List<WebMapLayer> getOperationalLayers() {
		return this.operationalLayers;
	}

	/**
	 * Gets the predefined queries of this WebMap.
	 * 
	 * @return a list of WebMapQuery of this WebMap.
	 */
	public List<WebMapQuery> getPredefinedQueries() {
		return this.predefinedQueries;
	}

	/**
	 * Gets the version of the current WebMap JSON schema.
	 * 
	 * @return the JSON schema version.
	 */
	public String getVersion() {
		return version;
	}

}

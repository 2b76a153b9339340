package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.android.map.DynamicLayer;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.ags.MapServiceCapabilities;
import com.esri.core.ags.MapServiceInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.DrawingInfo;
import com.esri.core.map.DynamicLayerInfo;
import com.esri.core.map.TimeAwareLayer;
import com.esri.core.map.TimeExtent;
import com.esri.core.map.TimeInfo;
import com.esri.core.map.TimeOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Layer for an ArcGIS map service REST endpoint that can also be time aware.
 */
public class ArcGISDynamicMapServiceLayer extends DynamicLayer implements
		TimeAwareLayer {

	private boolean timeAware;
	private Map<Integer, TimeOptions> timeOptions;
	private boolean dynamicLayersSupported;

	private Map<Integer, DrawingInfo> drawingOptions;
	Map<Integer, String> layerDefinitions;
	private List<DynamicLayerInfo> dynamicLayerInfos;

	/**
	 * After construction neither array is null and both are sorted ascending, because
	 * createLayerInfo looks ids up with Arrays.binarySearch.
	 */
	int[] visibleLayerIds;
	int[] excludedLayerIds;

	private ArcGISLayerInfo[] layers;
	private ArcGISLayerInfo[] allLayers;
	private MapServiceCapabilities capabilities;
	private TimeInfo timeInfo;
	private TimeExtent timeExtent;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{11224, 11225, 11226, 11227, 11228, 11229, 11230, 11231, 11232, 11233, 11234, 11235,
				11236, 11237, 11238, 11239, 11240, 11241, 11242, 11243, 11244, 11245, 11246, 11247, 11248, 11249, 11250,
				11251, 11252, 11253, 11254, 11255, 11256, 11257, 11258});
	}

	public ArcGISDynamicMapServiceLayer(String url) {
		// Resolves to the drawing-options constructor: no visible list, no drawing options, no
		// credentials.
		this(url, null, null, null);
	}

	/**
	 * Initialize the ArcGISDynamicMapServiceLayer with an ArcGIS map service
	 * REST endpoint.
	 * 
	 * @param url
	 *            - ArcGIS Map Service URL endpoint
	 * @param visibleLayerIds
	 *            - OPTIONAL set of layer ids that should be visible
	 */
	public ArcGISDynamicMapServiceLayer(String url, int[] visibleLayerIds) {
		this(url, visibleLayerIds, null, null);
	}

	/**
	 * Initialize the ArcGISDynamicMapServiceLayer with an ArcGIS map service
	 * REST endpoint.
	 * 
	 * @param url
	 *            - ArcGIS Map Service URL endpoint
	 * @param visibleLayerIds
	 *            - OPTIONAL set of layer ids that should be visible
	 * @param credentials
	 *            Credentials for the new Layer
	 */
	public ArcGISDynamicMapServiceLayer(String url, int[] visibleLayerIds,
			UserCredentials credentials) {
		this(url, visibleLayerIds, null, credentials);
	}

	public ArcGISDynamicMapServiceLayer(String url, int[] visibleLayerIds,
			UserCredentials credentials, boolean checkLayers) {
		this(url, visibleLayerIds, null, credentials, checkLayers);
	}

	public ArcGISDynamicMapServiceLayer(String url, int[] visibleLayerIds,
			Map<Integer, DrawingInfo> drawingOptions,
			UserCredentials credentials) {
		// No exclusion list is passed on this path; drawingOptions is set only after the chained
		// constructor returns.
		this(url, visibleLayerIds, null, credentials, true);
		this.drawingOptions = drawingOptions;
	}

	/**
	 * Initialize the ArcGISDynamicMapServiceLayer with an ArcGIS map service
	 * REST endpoint.
	 * 
	 * @param url
	 *            - ArcGIS Map Service URL endpoint
	 * @param visibleLayerIds
	 *            - OPTIONAL set of layer ids that should be visible
	 * @param excludedLayerIds
	 *            - OPTIONAL set of layer ids that should be excluded
	 * @param credentials
	 *            Credentials for the new Layer
	 * @param checkLayerStatus
	 *            whether the layers of the service are checked
	 */
	public ArcGISDynamicMapServiceLayer(String url, int[] visibleLayerIds,
			int[] excludedLayerIds, UserCredentials credentials,
			boolean checkLayerStatus) {
		super(url);
		if (visibleLayerIds != null) {
			this.visibleLayerIds = visibleLayerIds;
			// Sorts the caller's array in place and keeps the reference, so the caller sees the
			// new order and any later edits.
			Arrays.sort(this.visibleLayerIds);
		} else {
			// Empty rather than null; createLayerInfo treats empty as use each layer's default
			// visibility.
			this.visibleLayerIds = new int[0];
		}

		// An empty input gets a fresh empty array, same result as null; a non-empty one is sorted
		// in place like the visible list.
		if ((excludedLayerIds != null) && (excludedLayerIds.length > 0)) {
			this.excludedLayerIds = excludedLayerIds;
			Arrays.sort(this.excludedLayerIds);
		} else {
			this.excludedLayerIds = new int[0];
		}
	}

	native void a(LayerServiceInfo[] infos);

	native byte[] a(int width, int height, Envelope extent,
			ArcGISLayerInfo[] layers) throws Exception;

	/**
	 * Builds the info for one service layer. Both lists must be sorted ascending or binarySearch
	 * results are undefined. With visibleList {2, 5}, layer 5 is visible and layer 3 hidden
	 * whatever its default; a null or empty list keeps each layer's service default.
	 */
	static ArcGISLayerInfo createLayerInfo(LayerServiceInfo serviceInfo,
			ArcGISLayerInfo parent, int[] visibleList, int[] excludedList) {
		ArcGISLayerInfo layerInfo = new ArcGISLayerInfo(serviceInfo.getName(),
				serviceInfo.getId());
		layerInfo.a(serviceInfo.getMinScale());
		layerInfo.b(serviceInfo.getMaxScale());

		if ((visibleList == null) || (visibleList.length <= 0)) {
			layerInfo.d = serviceInfo.isDefaultVisibility();
		} else {
			layerInfo.d = (Arrays.binarySearch(visibleList,
					layerInfo.b) >= 0);
		}

		// A listed id sets h to false; every other id gets true, including when the list is null
		// or empty.
		if ((excludedList != null) && (excludedList.length > 0)
				&& (Arrays.binarySearch(excludedList, layerInfo.b) >= 0)) {
			layerInfo.h = false;
		} else {
			layerInfo.h = true;
		}
		// Attaches to a parent only when one is passed; buildLayerInfos passes null and links
		// parents in its own second loop.
		if (parent != null) {
			parent.a(layerInfo);
		}
		layerInfo.k = serviceInfo;
		return layerInfo;
	}

	/**
	 * Map that contains the draw properties for each layer
	 * 
	 * @return Map<Integer, DrawingInfo> key- layer id, value- DrawingInfo
	 */
	public native Map<Integer, DrawingInfo> getDrawingOptions();

	/**
	 * Gets a collection of layer definitions filtering features exposed in the
	 * layer.
	 * 
	 * @return - Map<Integer, String> key:" layer id, " value: " definition
	 *         query"
	 */
	public native Map<Integer, String> getLayerDefinitions();

	public native ArcGISLayerInfo[] getLayers();

	public native MapServiceInfo getMapServiceInfo();

	public native void setTimeOptions(Map<Integer, TimeOptions> timeOptions);

	/**
	 * Sets the options to draw layers
	 * 
	 * @param drawingOptions
	 *            Map<Integer, DrawingInfo> key- layer id, value- DrawingInfo
	 */
	public native void setDrawingOptions(Map<Integer, DrawingInfo> drawingOptions);

	/**
	 * Set Layer definition for the service layers. The layerdefinition will act
	 * as a filter on what features are exposed by the layer.
	 * 
	 * @param layerDefinitions
	 *            - Map<Integer,String> where key - layerId & value - layerQuery
	 */
	public native void setLayerDefinitions(Map<Integer, String> layerDefinitions);

	/**
	 * Gets the ArcGISLayerInfo of all layers - visible and invisible in the map
	 * service
	 */
	public native ArcGISLayerInfo[] getAllLayers();

	/**
	 * Check if the service supports dynamic layers.
	 */
	public native boolean isDynamicLayersSupported();

	/**
	 * Gets the capabilities we have defined for this service
	 * 
	 * @return capabilities of type MapServiceCapabilities
	 */
	public native MapServiceCapabilities getCapabilities();

	/**
	 * Gets the dynamic layer information for each layer of the service.
	 */
	public native List<DynamicLayerInfo> getDynamicLayerInfos();

	/**
	 * Sets the dynamic layer information for each layer in the service in the
	 * order of dynamic layers
	 */
	public native void setDynamicLayerInfos(List<DynamicLayerInfo> dynamicLayerInfos);

	/**
	 * Gets the options to set time-related properties on a specific layer
	 * 
	 * @return Map <Integer,TimeOptions> where key is the layer id & value is time options
	 */
	public native Map<Integer, TimeOptions> getTimeOptions();

	/** Retrieves the legend information of the layers of the service */
	public native boolean retrieveLegendInfo();

	/**
	 * Create the dynamic layer information for each layer
	 * @return List<DynamicLayerInfo>
	 */
	public native List<DynamicLayerInfo> createDynamicLayerInfos();

	private native List<DynamicLayerInfo> c();

	private native boolean a(int layerId);

	private native boolean a(ArcGISLayerInfo layer);

	@Override
	protected native void initLayer();

	@Override
	public native ArcGISPopupInfo getPopupInfo(int layerId);

	public native ArcGISPopupInfo createPopupInfo(int layerId);

	@Override
	public native TimeInfo getTimeInfo();

	@Override
	public native TimeExtent getTimeInterval();

	@Override
	public native boolean isTimeAware();

	@Override
	public native void setTimeInterval(TimeExtent timeExtent);

	@Override
	public native TimeExtent getTimeExtent();

	@Override
	protected native byte[] getImage(int width, int height, Envelope extent)
			throws Exception;

	/**
	 * Two passes so a child listed before its parent still gets linked: the first creates every
	 * info and notes parent ids, the second attaches children.
	 */
	static ArcGISLayerInfo[] buildLayerInfos(LayerServiceInfo[] infos,
			ArrayList<ArcGISLayerInfo> rootLayerList, int[] visibleList,
			int[] excludedList) {
		ArrayList<ArcGISLayerInfo> allLayers = new ArrayList<ArcGISLayerInfo>();

		// Linked maps keep input order, so children attach to a parent in the order infos lists
		// them.
		Map<Integer, ArcGISLayerInfo> layerLookup = new LinkedHashMap<Integer, ArcGISLayerInfo>();
		Map<ArcGISLayerInfo, Integer> layerParents = new LinkedHashMap<ArcGISLayerInfo, Integer>();
		for (LayerServiceInfo info : infos) {
			ArcGISLayerInfo layerInfo = createLayerInfo(info, null,
					visibleList, excludedList);
			// With duplicate ids the later info wins the lookup, while allLayers keeps both.
			layerLookup.put(info.getId(), layerInfo);
			allLayers.add(layerInfo);

			// A negative parent id marks a root. A parent id absent from infos leaves the layer
			// unlinked and out of rootLayerList, though still in the result.
			if (info.getParentLayerId() >= 0) {
				layerParents.put(layerInfo, info.getParentLayerId());
			} else {
				rootLayerList.add(layerInfo);
			}
		}

		for (Map.Entry<ArcGISLayerInfo, Integer> entry : layerParents.entrySet()) {
			if (entry.getKey() == null) {
				continue;
			}

			ArcGISLayerInfo parent = layerLookup.get(entry.getValue());

			if (parent != null) {
				ArcGISLayerInfo layer = entry.getKey();

				parent.g.add(layer);
				layer.c_3 = parent;
			}
		}

		return allLayers.toArray(new ArcGISLayerInfo[allLayers.size()]);
	}

	/**
	 * True only when the check task reports true; any exception, including one from a null
	 * serviceInfo, yields false instead of propagating.
	 */
	static boolean verifyLayers(MapServiceInfo serviceInfo,
			ArcGISLayerInfo[] currentLayers, UserCredentials credentials) {
		boolean result = false;
		com.esri.core.internal.a.a.a task = null;
		try {
			task = new com.esri.core.internal.a.a.a(currentLayers, serviceInfo
					.getUrl(), credentials);
			result = task.a();
		} catch (Exception e) {
			// any failure counts as not verified
			result = false;
		}
		return result;
	}
}

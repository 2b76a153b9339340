/*
 * Builds a KML document model from a streaming JSON response. parse walks the top-level object and
 * sends each key to a branch that fills one field. The featureCollection branch goes down through
 * parseFeatureLayers into parseFeatureLayer, which creates feature layers, adds graphics and
 * records id indexes into the shared geometryIndexes map. Feature layers, ground overlays and
 * network links are passed to the listener as they are built, so callers receive them before parse
 * returns. Unknown keys and unexpected value shapes are passed over with skipChildren, which keeps
 * the parser positioned on the next key.
 */
package com.esri.core.internal.service.kml;

import com.ali.fixHelper;
import com.esri.android.map.ags.ArcGISFeatureLayer;
import com.esri.android.map.ags.ArcGISPopupInfo;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Geometry.Type;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.util.JsonHelper;
import com.esri.core.internal.value.KMLFeatureInfo;
import com.esri.core.internal.value.KMLFolder;
import com.esri.core.internal.value.KMLGroundOverlay;
import com.esri.core.internal.value.KMLNetworkLink;
import com.esri.core.map.CallbackListener;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.ObjectMapper;

public class KmlDocument  
{
	SpatialReference spatialReference;
	Envelope lookAtExtent;
	String kmlVersion;
	List<KMLFeatureInfo> featureInfos;
	List<KMLFolder> folders;
	List<KMLGroundOverlay> groundOverlays;
	List<KMLNetworkLink> networkLinks;
	/**
	 * Keyed by the featureSet's geometryType (null if that key is absent); each value maps a
	 * graphic's "id" attribute to what addGraphic returned. A second layer with the same geometry
	 * type replaces the first layer's entry.
	 */
	Map<Type, Map<Integer, Integer>> geometryIndexes;

	static
	{
		fixHelper.fixfunc(new int[]{3638, 3639, 3640, 3641, 3642, 3643});
	}
	
	/**
	 * Only geometryIndexes starts non-null; each list stays null until its key appears, so null
	 * means the key was missing and an empty list means an empty array.
	 */
	KmlDocument()
	{
		geometryIndexes = new HashMap<Type, Map<Integer, Integer>>();
	}
	
	/**
	 * Returns null when the parser is not at an object start. In each pass the current token is a
	 * field name; it is read and then the parser is advanced to the value.
	 */
	public static KmlDocument parse(JsonParser jp, CallbackListener<Object> listener) throws Exception 
	{
		KmlDocument rs = null;
		if (JsonHelper.isObjectStart(jp)) 
		{
			rs = new KmlDocument();
			while (jp.nextToken() != JsonToken.END_OBJECT) 
			{
				String id = jp.getCurrentName();
				// Placing the parser on the value's first token lets each branch read a scalar
				// directly or call skipChildren, which skips a whole nested object or array and
				// leaves a scalar alone.
				jp.nextToken();
				if ("featureCollection".equals(id))
				{
					parseFeatureLayers(jp, rs.geometryIndexes, listener);
				}
				else if ("featureInfos".equals(id)) 
				{
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						rs.featureInfos = new ArrayList<KMLFeatureInfo>();
						// Each fromJson call must consume its element through the element's
						// closing token, so that the next nextToken lands on the following element
						// or on END_ARRAY.
						while (jp.nextToken() != JsonToken.END_ARRAY)
							rs.featureInfos.add(KMLFeatureInfo.fromJson(jp));
					}
				}
				else if ("folders".equals(id))
				{
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						rs.folders = new ArrayList<KMLFolder>();
						while (jp.nextToken() != JsonToken.END_ARRAY)
						{
							KMLFolder folder = KMLFolder.fromJson(jp);
							rs.folders.add(folder);
						}
					}
					else
					{
						jp.skipChildren();
					}
				} 
				else if ("groundOverlays".equals(id)) 
				{
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						rs.groundOverlays = new ArrayList<KMLGroundOverlay>();
						while (jp.nextToken() != JsonToken.END_ARRAY)
						{
							KMLGroundOverlay gl = KMLGroundOverlay.fromJson(jp);
							rs.groundOverlays.add(gl);
							// The listener receives each overlay in array order while the array is
							// still being parsed.
							listener.onCallback(gl);
						}
					}
					else
					{
						jp.skipChildren();
					}
				}
				else if ("screenOverlays".equals(id))
				{
					jp.skipChildren();
				}
				else if ("networkLinks".equals(id))
				{
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						rs.networkLinks = new ArrayList<KMLNetworkLink>();
						while (jp.nextToken() != JsonToken.END_ARRAY)
						{
							KMLNetworkLink nl = KMLNetworkLink.fromJson(jp);
							rs.networkLinks.add(nl);
							listener.onCallback(nl);
						}
					}
					else
					{
						jp.skipChildren();
					}
				}
				else if ("lookAtExtent".equals(id))
				{
					if (jp.getCurrentToken() == JsonToken.START_OBJECT)
					{
						// Coordinates default to NaN and may come in any order; a nested
						// spatialReference sets the document's own spatial reference.
						double minX = Double.NaN;
						double minY = Double.NaN;
						double maxX = Double.NaN;
						double maxY = Double.NaN;
						
						while (jp.nextToken() != JsonToken.END_OBJECT)
						{
							String pid = jp.getCurrentName();
					        jp.nextToken();
							if ("spatialReference".equals(pid)) 
							{
								rs.spatialReference = SpatialReference.fromJson(jp);
							} 
							else if ("xmax".equals(pid)) 
							{
								maxX = jp.getDoubleValue();
							} 
							else if ("xmin".equals(pid)) 
							{
								minX = jp.getDoubleValue();
							} 
							else if ("ymax".equals(pid)) 
							{
								maxY = jp.getDoubleValue();
							} 
							else if ("ymin".equals(pid)) 
							{
								minY = jp.getDoubleValue();
							}
							else
							{
								jp.skipChildren();
							}
						}
						// The envelope is created even if some coordinates are missing, so an
						// extent with no xmin or xmax keeps NaN in those places.
						rs.lookAtExtent = new Envelope(minX, minY, maxX, maxY);
					}
					else
					{
						jp.skipChildren();
					}
				}
				else if ("kmlVersion".equals(id))
				{
					// getText also returns the textual form of a numeric token, so a version sent
					// as a number is still stored as a string.
					rs.kmlVersion = jp.getText();
				}
				else
				{
					jp.skipChildren();
				}
			}
		}
		
		return rs;
	}
	
	
	private static void parseFeatureLayer(JsonParser jp, Map<Type, 
			Map<Integer, Integer>> geometryIndexes, CallbackListener<Object> listener) throws Exception
	{
		if (jp == null || jp.getCurrentToken() != JsonToken.START_OBJECT) 
		{
			return;
		}

		// The layer is created lazily at the first non-null graphic, using whatever
		// layerDefinition has been read by then, and popupInfo is applied only if the layer
		// already exists. With keys in the order layerDefinition, featureSet, popupInfo, the layer
		// gets both; with popupInfo first, the popup is dropped.
		Map<Integer, Integer> idIndex = null;
		ArcGISFeatureLayer layer = null;
		String layerDefinition = null;
		
		while (jp.nextToken() != JsonToken.END_OBJECT) 
		{
			String id = jp.getCurrentName();
			jp.nextToken(); // move to value, or START_OBJECT/START_ARRAY
			if ("popupInfo".equals(id)) 
			{
				PopupInfo popupInfo = PopupInfo.fromJson(jp);
				ArcGISPopupInfo arcGISPopupInfo = new ArcGISPopupInfo(popupInfo);
				arcGISPopupInfo.setWebMapFeatureCollection(true);
				
				Map<Integer, ArcGISPopupInfo> infoMap = new HashMap<Integer, ArcGISPopupInfo>();
				// The popup is stored under key 0 of the map handed to the layer.
				infoMap.put(0, arcGISPopupInfo);
				
				if (layer != null)
				{
					layer.setPopupInfos(infoMap);
				}
			} 
			else if ("featureSet".equals(id)) 
			{
				if (jp.getCurrentToken() == JsonToken.START_OBJECT)
				{
					// Because the map entry is written only after the loop, geometryType may come
					// before or after features.
					Type type = null;
					
					while (jp.nextToken() != JsonToken.END_OBJECT) 
					{
						String pid = jp.getCurrentName();
				        jp.nextToken();
						if ("features".equals(pid)) 
						{
							if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
							{
								while (jp.nextToken() != JsonToken.END_ARRAY) 
								{
									Graphic g = Graphic.fromJson(jp);
									if (g != null)
									{
										if (layer == null)
										{
											layer = new ArcGISFeatureLayer(layerDefinition, null, null, null, true);
											idIndex = new HashMap<Integer, Integer>(); 
											if (listener != null)
											{
												listener.onCallback(layer);
											}
										}
										Object idObj = g.getAttributeValue("id");
										// The "id" attribute must be an Integer or absent (null);
										// any other type throws ClassCastException and aborts the
										// parse.
										idIndex.put((Integer)idObj, layer.addGraphic(g));
									}
								}
							}
						} 
						else if ("geometryType".equals(pid)) 
						{
							type = JsonHelper.toGeometryType(jp.getText());
						} 
						else
						{
							jp.skipChildren();
						}
					}
					// An entry is written even when no graphic was added, in which case idIndex is
					// null for that type.
					geometryIndexes.put(type, idIndex);
				}
				
			} 
			else if ("layerDefinition".equals(id))
			{
				// readTree consumes the whole definition object, which is then serialized back to
				// a JSON string for the layer constructor.
				ObjectMapper mapper = new ObjectMapper();
				JsonNode tree = mapper.readTree(jp);
				layerDefinition = tree.toString();
			}
		    else
		    {
		    	jp.skipChildren();
		    }
		}
	}
	
	/**
	 * Only the "layers" array is processed, and each of its elements goes to parseFeatureLayer
	 * along with the document's shared index map.
	 */
	private static void parseFeatureLayers(JsonParser jp, Map<Type, Map<Integer, Integer>> geometryIndexes, 
			CallbackListener<Object> listener) throws Exception
	{
		if (JsonHelper.isObjectStart(jp)) 
		{
			while (jp.nextToken() != JsonToken.END_OBJECT) 
			{
				String id = jp.getCurrentName();
				jp.nextToken();
				if ("layers".equals(id)) 
				{
					if (jp.getCurrentToken() == JsonToken.START_ARRAY) 
					{
						while (jp.nextToken() != JsonToken.END_ARRAY)
						{
							parseFeatureLayer(jp, geometryIndexes, listener);
						}
					}
					else
					{
						jp.skipChildren();
					}
				} 
				else
				{
					jp.skipChildren();
				}
			}
		}
	}
	
	/**
	 * These accessors are declared native, so their bodies are supplied through JNI rather than in
	 * Java.
	 */
	public native Envelope getLookAtExtent();
	
	public native SpatialReference getSpatialReference();
	
	public native Map<Type, Map<Integer, Integer>> getGeometryIndexes();
	
	public native List<KMLFolder> getFolders();
	
	public native List<KMLFeatureInfo> getFeatureInfos();
}

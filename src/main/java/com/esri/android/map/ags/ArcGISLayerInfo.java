/*
 * Describes one map service layer: its id, name, type, scale range, legend and visibility. Entries
 * link into a tree through a child list and a parent reference. fromJson builds an instance from a
 * streaming Jackson parser, and the constructors fill in the name, the id and optionally the
 * parent. The remaining accessors are native.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.internal.util.c;
import com.esri.core.map.Legend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ArcGISLayerInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	boolean visible;
	String name;
	String layerType;
	boolean showLegend;
	int id;
	double minScale;
	double maxScale;
	List<Legend> legend;
	LayerServiceInfo layerServiceInfo;
	ArrayList<ArcGISLayerInfo> layers;
	ArcGISLayerInfo parentLayer;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{17283, 17284, 17285, 17286, 17287, 17288, 17289, 17290, 17291, 17292, 17293, 17294,
				17295, 17296, 17297, 17298, 17299, 17300, 17301, 17302});
	}

	/**
	 * Example: {"layerId":3,"layerName":"Roads","minScale":0} gives id 3, name Roads and minScale
	 * 0.0. Fields absent from the JSON, including visible, layers and parentLayer, keep their Java
	 * defaults.
	 */
	public static ArcGISLayerInfo fromJson(JsonParser json) throws Exception {
		ArcGISLayerInfo obj = null;
		// When c.c(json) is false, no instance is built and null is returned.
		if (c.c(json)) {
			obj = new ArcGISLayerInfo();
			// Each pass reads a key and then advances to its value; keys not matched below are
			// skipped with skipChildren, so nested objects and arrays are passed over whole.
			while (json.nextToken() != JsonToken.END_OBJECT) {
				String tkn = json.getCurrentName();
				json.nextToken();
				if ("layerId".equals(tkn)) {
					obj.id = json.getIntValue();
				} else if ("layerName".equals(tkn)) {
					obj.name = json.getText();
				} else if ("layerType".equals(tkn)) {
					obj.layerType = json.getText();
				} else if ("minScale".equals(tkn)) {
					obj.minScale = json.getDoubleValue();
				} else if ("maxScale".equals(tkn)) {
					obj.maxScale = json.getDoubleValue();
				} else if ("legend".equals(tkn)) {
					List<Legend> legend = new ArrayList<>();
					// A legend value that is not an array still results in an empty list being
					// passed to setLegend.
					if (json.getCurrentToken() == JsonToken.START_ARRAY)
						while (json.nextToken() != JsonToken.END_ARRAY) {
							Legend cs = Legend.fromJson(json);
							legend.add(cs);
						}
					obj.setLegend(legend);
				} else {
					json.skipChildren();
				}
			}
		}
		return obj;
	}

	public ArcGISLayerInfo() {
	}

	/**
	 * Links this entry to its parent; the parent's layers list is not touched here.
	 */
	public ArcGISLayerInfo(String name2, int id2, ArcGISLayerInfo arcGISLayers) {
		this.name = name2;
		this.id = id2;
		this.parentLayer = arcGISLayers;
	}

	public ArcGISLayerInfo(String name2, int id2) {
		this.name = name2;
		this.id = id2;
	}

	public native ArcGISLayerInfo[] getLayers();

	public native ArcGISLayerInfo getParentLayer();

	public native int getId();

	public native String getName();

	public native LayerServiceInfo getLayerServiceInfo();

	private native boolean b(ArcGISLayerInfo layer);

	native void a(ArcGISLayerInfo parent);

	public native boolean isVisible();

	public native void setVisible(boolean visible);

	public native boolean isShowLegend();

	public native List<Legend> getLegend();

	public native void setLegend(List<Legend> legend);

	public native double getMinScale();

	native void a(double scale);

	public native double getMaxScale();

	native void b(double scale);

	@Override
	public native String toString();
}

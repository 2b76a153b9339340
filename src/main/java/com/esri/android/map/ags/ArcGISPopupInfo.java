/*
 * Popup description tied to a map service layer, built by copying a PopupInfo or WebMapPopupInfo
 * through the superclass constructors. It adds a web-map feature collection flag, a
 * LayerServiceInfo and a layer URL. Native accessors expose the layer's fields, types, renderer
 * and edit settings and create symbols from a graphic or a template.
 */
package com.esri.android.map.ags;

import com.ali.fixHelper;
import com.esri.core.ags.LayerServiceInfo;
import com.esri.core.geometry.Geometry;
import com.esri.core.io.UserCredentials;
import com.esri.core.map.EditFieldsInfo;
import com.esri.core.map.FeatureTemplate;
import com.esri.core.map.FeatureType;
import com.esri.core.map.Field;
import com.esri.core.map.Graphic;
import com.esri.core.map.popup.PopupInfo;
import com.esri.core.portal.WebMapPopupInfo;
import com.esri.core.renderer.Renderer;
import com.esri.core.symbol.Symbol;

public class ArcGISPopupInfo extends PopupInfo {
	/**
	 * These are package-private, so other classes in this package can read or set them directly,
	 * without the native accessors.
	 */
	boolean webMapFeatureCollection;
	LayerServiceInfo layerServiceInfo;
	String layerUrl;

	static {
		// binds the native method implementations
		fixHelper.fixfunc(new int[]{6584, 6585, 6586, 6587, 6588, 6589, 6590, 6591, 6592, 6593, 6594, 6595, 6596, 6597,
				6598, 6599, 6600, 6601, 6602, 6603, 6604});
	}

	/**
	 * Both constructors leave the three added fields at their defaults: false and null.
	 */
	public ArcGISPopupInfo(PopupInfo paramPopupInfo) {
		super(paramPopupInfo);
	}

	public ArcGISPopupInfo(WebMapPopupInfo paramWebMapPopupInfo) {
		super(paramWebMapPopupInfo.getPopupInfo());
	}

	public native Symbol createSymbolFromGraphic(Graphic paramGraphic);

	public native Symbol createSymbolFromTemplate(FeatureTemplate paramFeatureTemplate);

	/**
	 * Declares Exception, so every caller must catch or propagate it.
	 */
	public native void fetchLayerInfo(String paramString, UserCredentials paramUserCredentials) throws Exception;

	public native String getDisplayField();

	public native EditFieldsInfo getEditFieldsInfo();

	public native Field getField(String paramString);

	public native Geometry.Type getGeometryType();

	public native int getLayerId();

	public native String getLayerName();

	public native String getLayerUrl();

	public native String getObjectIdField();

	public native Renderer getRenderer();

	public native FeatureType getType(String paramString);

	public native String getTypeIdField();

	public native FeatureType[] getTypes();

	public native boolean isHasAttachments();

	public native boolean isWebMapFeatureCollection();

	public native void setLayer(LayerServiceInfo paramLayerServiceInfo);

	public native void setWebMapFeatureCollection(boolean paramBoolean);
}

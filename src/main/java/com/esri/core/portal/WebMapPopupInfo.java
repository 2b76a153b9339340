package com.esri.core.portal;

import com.esri.core.map.popup.PopupInfo;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * Represents a webmap layer PopupInfo object.
 */
public class WebMapPopupInfo {

	PopupInfo popupInfo;
	/**
	 * Not read by fromJson; it is set only through setLayerUrl.
	 */
	String layerUrl;

	/**
	 * Returns null unless the parser is on START_OBJECT. Any failure while parsing is rethrown as
	 * PortalException, with the original exception as its cause.
	 */
	protected static WebMapPopupInfo fromJson(JsonParser jsonResponse) throws PortalException {
		WebMapPopupInfo popupInfo = null;
		try {
			if (jsonResponse.getCurrentToken() == JsonToken.START_OBJECT) {
				popupInfo = new WebMapPopupInfo();
				popupInfo.popupInfo = PopupInfo.fromJson(jsonResponse);
			}
		} catch (Exception e) {
			throw new PortalException("Unable to construct a WebMapPopupInfo.", e);
		}
		return popupInfo;
	}

	WebMapPopupInfo() {
	}

	/**
	 * Gets the layer URL of the popupInfo object.
	 * 
	 * @return the layer URL.
	 */
	public String getLayerUrl() {
		return layerUrl;
	}

	/**
	 * Sets the layer URL of the popupInfo object.
	 * 
	 * @param url
	 *            the layer URL.
	 */
	public void setLayerUrl(String url) {
		this.layerUrl = url;
	}

	/**
	 * Gets the popup info of the layer.
	 * 
	 *
	 * @return the PopupInfo.
	 */
	public PopupInfo getPopupInfo() {
		return this.popupInfo;
	}

	/**
	 * Sets the popup info of the layer.
	 * 
	 * @param popupInfo
	 *            the PopupInfo.
	 */
	public void setPopupInfo(PopupInfo popupInfo) {
		this.popupInfo = popupInfo;
	}
}

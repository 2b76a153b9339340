/*
 * Stand-in for the mapping SDK's portal item type, read from the JSON string form ("Web Map", "Map Service", "Feature Service", "Image Service", "WMS", "KML", "Feature Collection", "Geocoding Service", "Geoprocessing Service", "Web Mapping Application", "Mobile Application", "CSV", "Shapefile", "Service Definition", "Tile Package").
 */
package com.esri.core.portal;

public enum PortalItemType {
	WEBMAP("Web Map"),
	MAP_SERVICE("Map Service"),
	FEATURE_SERVICE("Feature Service"),
	IMAGE_SERVICE("Image Service"),
	WMS("WMS"),
	KML("KML"),
	FEATURE_COLLECTION("Feature Collection"),
	GEOCODING_SERVICE("Geocoding Service"),
	GEOPROCESSING_SERVICE("Geoprocessing Service"),
	WEB_MAPPING_APPLICATION("Web Mapping Application"),
	MOBILE_APPLICATION("Mobile Application"),
	CSV("CSV"),
	SHAPEFILE("Shapefile"),
	SERVICE_DEFINITION("Service Definition"),
	TILE_PACKAGE("Tile Package");

	private final String value;

	PortalItemType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	/** The constant with that JSON form (case ignored), or null. */
	public static PortalItemType fromString(String value) {
		for (PortalItemType v : values()) {
			if (v.value.equalsIgnoreCase(value)) {
				return v;
			}
		}
		return null;
	}
}

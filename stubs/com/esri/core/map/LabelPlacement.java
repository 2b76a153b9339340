/*
 * Stand-in for the mapping SDK's label placement, named as in the server's JSON
 * (esriServerPointLabelPlacement..., esriServerLinePlacement..., esriServerPolygonPlacement...).
 */
package com.esri.core.map;

public enum LabelPlacement {
	POINT_ABOVE_CENTER("esriServerPointLabelPlacementAboveCenter"),
	POINT_ABOVE_LEFT("esriServerPointLabelPlacementAboveLeft"),
	POINT_ABOVE_RIGHT("esriServerPointLabelPlacementAboveRight"),
	POINT_BELOW_CENTER("esriServerPointLabelPlacementBelowCenter"),
	POINT_BELOW_LEFT("esriServerPointLabelPlacementBelowLeft"),
	POINT_BELOW_RIGHT("esriServerPointLabelPlacementBelowRight"),
	POINT_CENTER_CENTER("esriServerPointLabelPlacementCenterCenter"),
	POINT_CENTER_LEFT("esriServerPointLabelPlacementCenterLeft"),
	POINT_CENTER_RIGHT("esriServerPointLabelPlacementCenterRight"),
	LINE_ABOVE_ALONG("esriServerLinePlacementAboveAlong"),
	LINE_BELOW_ALONG("esriServerLinePlacementBelowAlong"),
	LINE_CENTER_ALONG("esriServerLinePlacementCenterAlong"),
	POLYGON_ALWAYS_HORIZONTAL("esriServerPolygonPlacementAlwaysHorizontal");

	private final String value;

	LabelPlacement(String value) {
		this.value = value;
	}

	/** The placement of the JSON string, or null. */
	public static LabelPlacement getLabelPlacement(String value) {
		for (LabelPlacement p : values()) {
			if (p.value.equals(value)) {
				return p;
			}
		}
		return null;
	}
}

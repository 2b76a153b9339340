/*
 * Read-only contract for a map feature: its geometry, symbol, spatial reference, id, and
 * attributes, either as a map or by key.
 */
package com.esri.core.map;

import com.esri.core.geometry.Geometry;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.symbol.Symbol;

import java.util.Map;

public interface Feature {
	public Geometry getGeometry();
	public Map<String, Object> getAttributes();
	public Symbol getSymbol();
	public Object getAttributeValue(String key);

	public long getId();

	public SpatialReference getSpatialReference();
}

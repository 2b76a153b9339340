/*
 * Stand-in for the mapping SDK's pairing of a geometry with its spatial reference.
 */
package com.esri.core.geometry;

public final class MapGeometry {
	private Geometry geometry;
	private SpatialReference spatialReference;

	public MapGeometry(Geometry geometry, SpatialReference spatialReference) {
		this.geometry = geometry;
		this.spatialReference = spatialReference;
	}

	public Geometry getGeometry() {
		return geometry;
	}

	public SpatialReference getSpatialReference() {
		return spatialReference;
	}

	public void setGeometry(Geometry geometry) {
		this.geometry = geometry;
	}

	public void setSpatialReference(SpatialReference spatialReference) {
		this.spatialReference = spatialReference;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof MapGeometry)) {
			return false;
		}
		MapGeometry m = (MapGeometry) other;
		return (geometry == null ? m.geometry == null : geometry.equals(m.geometry))
				&& (spatialReference == null ? m.spatialReference == null : spatialReference.equals(m.spatialReference));
	}

	@Override
	public int hashCode() {
		return (geometry == null ? 0 : geometry.hashCode()) * 31 + (spatialReference == null ? 0 : spatialReference.hashCode());
	}
}

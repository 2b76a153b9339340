/*
 * Base for the forward and reverse geocoding results. It holds a point location and its spatial
 * reference as package-private fields, which the subclasses' fromJson methods assign directly. The
 * accessors, equals and hashCode are native, and both subclasses override them again.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;

/**
 * This internal class represents the LocatorResult, which is used as the base
 * class for the LocatorGeocode and LocatorReverseGeocode results.
 */
@Deprecated
class LocatorResult {

	/**
	 * Package-private so the subclass parsers in this package can assign it; there is no setter
	 * for it.
	 */
	Point location;
	/**
	 * Also reachable through setSpatialreference, which the subclasses override.
	 */
	SpatialReference spatialreference;

	static {
		fixHelper.fixfunc(new int[]{21036, 21037, 21038, 21039, 21040, 21041});
	}

	LocatorResult() {

	}

	/**
	 * Gets the spatial reference of the returned point.
	 */
	public native SpatialReference getSpatialreference();

	/**
	 * Sets the spatial reference of the result.
	 */
	public native void setSpatialreference(SpatialReference spf);

	/**
	 * Determines location coordinates of an input.
	 * 
	 * @return The location coordinates.
	 */
	public native Point getLocation();

	/**
	 * Compares the current Object with specified Object.
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public native boolean equals(Object removeMe);

	/**
	 * Returns a hash code value for the object.
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public native int hashCode();

}

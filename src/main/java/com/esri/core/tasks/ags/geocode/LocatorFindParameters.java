/*
 * Collects the inputs of one find request for Locator. These are the search text and an optional
 * source country, a search extent with its spatial reference, output field names, a distance and a
 * point with its input spatial reference, an output spatial reference and a maximum number of
 * locations. The point and its reference are set together through setLocation, and the extent and
 * its reference through setSearchExtent. The accessors, equals, hashCode and toString are native.
 * Only getParams is plain Java, handing the protected params object to code in this package.
 */
package com.esri.core.tasks.ags.geocode;

import com.ali.fixHelper;
import com.esri.core.geometry.Envelope;
import com.esri.core.geometry.Point;
import com.esri.core.geometry.SpatialReference;
import com.esri.core.internal.tasks.ags.geocode.LocatorGeocodeParams;

import java.util.List;

/**
 * This class represents a single geocode search. Instances of this class should
 * be passed to the <code>find</code> method of the Locator class.
 */
@Deprecated
public class LocatorFindParameters {

	/**
	 * Protected, so subclasses and classes in this package can read or replace it directly.
	 * getParams returns this same reference, so a change made through it is seen by every holder.
	 */
	protected LocatorGeocodeParams params;

	private String text;
	private String sourceCountry;
	/**
	 * Area to search within; setSearchExtent supplies its spatial reference at the same time.
	 */
	private Envelope searchExtent;
	private List<String> outFields;
	/**
	 * Radius of the neighbourhood around the location point.
	 */
	private double distance;
	/**
	 * Spatial reference of the location point, set together with it through setLocation.
	 */
	private SpatialReference inSR;
	private SpatialReference outSR;
	private int maxLocations;
	/**
	 * Input point for reverse lookups; it is meaningful only with inSR.
	 */
	private Point location;

	static {
		fixHelper.fixfunc(new int[]{4307, 4308, 4309, 4310, 4311, 4312, 4313, 4314, 4315, 4316, 4317, 4318, 4319, 4320,
				4321, 4322, 4323, 4324, 4325, 4326, 4327, 4328});
	}

	/**
	 * This constructor takes the search field parameter. Additional parameters
	 * may be added by setting the corresponding properties.
	 * 
	 * @param text
	 *            the search value
	 */
	public LocatorFindParameters(String text) {

	}

	/**
	 * Gets the search text.
	 * 
	 * @return search text
	 */
	public native String getText();

	/**
	 * Gets the source country parameter, which is used to search within a
	 * specific country.
	 * 
	 * @return source country
	 */
	public native String getSourceCountry();

	/**
	 * Indicates the current search extent.
	 * 
	 * @return The current search extent.
	 */
	public native Envelope getSearchExtent();

	/**
	 * Gets the list of fields to be returned with each geocoded location as
	 * attributes.
	 * 
	 * @return The list of fields.
	 */
	public native List<String> getOutFields();

	/**
	 * Returns the distance property.
	 * 
	 * @return distance
	 */
	public native double getDistance();

	/**
	 * Returns the spatial reference associated with the location.
	 * 
	 * @return spatial reference
	 */
	public native SpatialReference getInSR();

	/**
	 * Returns the spatial reference of the reverse geocode results.
	 * 
	 * @return spatial reference
	 */
	public native SpatialReference getOutSR();

	/**
	 * Gets the maximum number of locations to be returned by a search.
	 */
	public native int getMaxLocations();

	/**
	 * Gets the Point object for a reverse geocode operation.
	 * 
	 * @return The Point.
	 */
	public native Point getLocation();

	/**
	 * Returns the params field as is, with no copy. It is null whenever params has not been
	 * assigned.
	 */
	LocatorGeocodeParams getParams() {
		return params;
	}

	/**
	 * Sets the search text.
	 * 
	 * @param text
	 *            - the search text
	 */
	public native void setText(String text);

	/**
	 * Sets the source country parameter to search within a specific country.
	 * 
	 * @param sourceCountry
	 *            the source country
	 */
	public native void setSourceCountry(String sourceCountry);

	/**
	 * Sets the search extent.
	 * 
	 * @param searchExtent
	 *            - the extent of current map view
	 * @param spatialRef
	 *            the SpatialReference of the search extent.
	 */
	public native void setSearchExtent(Envelope searchExtent, SpatialReference spatialRef);

	/**
	 * Sets the list of fields to be returned with each geocoded location as
	 * attributes.
	 * 
	 * @param ouFields
	 *            - The list of fields.
	 */
	public native void setOutFields(List<String> ouFields);

	/**
	 * Sets the distance, which defines the radius of a neighborhood around a
	 * point.
	 * 
	 * @param distance
	 *            The distance property.
	 */
	public native void setDistance(double distance);

	/**
	 * Sets the location and the spatial reference. This is the Input Point
	 * location to reverse geocode, for reverse geocoding only.
	 * 
	 * @param location
	 *            The Point.
	 * @param inSR
	 *            The SpatialReference associated with point location.
	 */
	public native void setLocation(Point location, SpatialReference inSR);

	/**
	 * Sets the spatial reference of the reverse geocode results.
	 * 
	 * @param outSR
	 *            The spatial reference
	 */
	public native void setOutSR(SpatialReference outSR);

	/**
	 * Sets the maximum number of locations to be returned by a search.
	 * 
	 * @param maxLocations
	 *            Number of locations to be returned by a search
	 */
	public native void setMaxLocations(int maxLocations);

	/**
	 * Compares the current find parameters with the specified find parameters.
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

	/**
	 * Converts the LocatorFindParameters to a string.
	 */
	@Override
	public native String toString();

}

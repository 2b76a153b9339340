package com.esri.core.tasks.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The class <code>DirectionsEvent</code> defines additional information of the
 * instructions generated at each step of the route.
 */
public class DirectionsEvent {

	private List<DirectionsString> directionsStrings;
	private long eta;
	/**
	 * Marked transient, so Java serialization would leave it out.
	 */
	private transient Geometry geometry;

	private String compressedGeometry;

	static {
		fixHelper.fixfunc(new int[]{14205, 14206, 14207, 14208, 14209, 14210, 14211});
	}

	/**
	 * directionsStrings starts as an empty list rather than null.
	 */
	public DirectionsEvent() {
		directionsStrings = new ArrayList<DirectionsString>();
	}

	/**
	 * Get a list of directions strings.
	 * 
	 * @return List of the directions strings.
	 */
	public native List<DirectionsString> getDirectionsStrings();

	/**
	 * Get the read-only estimated time of arrival.
	 * 
	 * @return Estimated time of arival.
	 */
	public native Date getEta();

	/**
	 * Get the geometry of the returned roads associated with the driving
	 * directions.
	 * 
	 * @return Geometry of the returned roads associated with the driving
	 *         directions.
	 */
	public native Geometry getGeometry();

	/**
	 * These setters are package-private, so only code in this package can fill geometry, strings
	 * and eta. eta is taken as a long here, while getEta returns a Date.
	 */
	native void setGeometry(byte[] _byteArray);

	native void addDirectionsString(String type, String value);

	native void setEta(long eta);
}

package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.map.Graphic;

import java.util.Map;

/**
 * Represents a single stop at a particular location with relevant attributes.
 */
@Deprecated
public class StopGraphic extends Graphic {

	/**
	 * Fixed so that serialized stops stay readable after recompiling. Change it only if the
	 * serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	static {
		// Runs once at class initialization, before any native accessor of this class is called.
		// The ids are passed unchanged.
		fixHelper.fixfunc(new int[] { 11697, 11698, 11699, 11700, 11701, 11702, 11703, 11704, 11705, 11706, 11707,
				11708, 11709 });
	}

	/**
	 * Constructs a StopGraphic object with the specified point geometry
	 * 
	 * @param geometry
	 *            a Point
	 */
	public StopGraphic(Geometry geometry) {
		// No attributes are given, so null is passed to Graphic as the attribute map. This class
		// declares no fields beyond serialVersionUID, so name, sequence and time-window values are
		// not stored here.
		super(geometry, null);
	}

	/**
	 * Constructs a StopGraphic object with the specified point geometry and
	 * attributes.
	 * 
	 * @param geometry
	 *            a Point
	 * @param attributes
	 *            A map of attributes to associate with this geometry
	 */
	public StopGraphic(Geometry geometry, Map<String, Object> attributes) {
		super(geometry, attributes);
	}

	/**
	 * Constructs a StopGraphic object with the specified graphic.
	 * 
	 * @param graphic
	 *            the graphic to build the stop from
	 */
	public StopGraphic(Graphic graphic) {
		super(graphic);
	}

	/**
	 * Gets the name of the stop.
	 * 
	 * @return the name of the stop.
	 */
	public native String getName();

	/**
	 * Gets the name of the stop route.
	 * 
	 * @return the name of the stop route.
	 */
	public native String getRouteName();

	/**
	 * Gets the sequence in which the stops should be visited.
	 * 
	 * @return An integer specifying the sequence.
	 */
	public native int getSequence();

	/**
	 * Gets date-time indicating the end of the time window during which the
	 * stop can be visited.
	 * 
	 * @return the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *         1970.
	 */
	public native long getTimeWindowEnd();

	/**
	 * Gets date-time indicating the start of the time window during which the
	 * stop can be visited.
	 * 
	 * @return the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *         1970.
	 */
	public native long getTimeWindowStart();

	/**
	 * Sets the name of the stop.
	 * 
	 * @param name
	 *            The name of the stop as a String.
	 */
	public native void setName(String name);

	/**
	 * Sets the name of the stop route.
	 * 
	 * @param name
	 *            The name of the stop's route as a String.
	 */
	public native void setRouteName(String name);

	/**
	 * Sets the sequence in which the stops should be visited.
	 * 
	 * @param seq
	 *            An integer specifying the sequence.
	 */
	public native void setSequence(int seq);

	/**
	 * Sets the date-time indicating the end of the time window during which the
	 * stop can be visited.
	 * 
	 * @param millis
	 *            the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *            1970.
	 */
	public native void setTimeWindowEnd(long millis);

	/**
	 * Sets the date-time indicating the start of the time window during which
	 * the stop can be visited.
	 * 
	 * @param millis
	 *            the epoch time in milliseconds since "Unix Epoch" - January 1,
	 *            1970.
	 */
	public native void setTimeWindowStart(long millis);

}

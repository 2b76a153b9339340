package com.esri.core.tasks.ags.na;

import com.ali.fixHelper;
import com.esri.core.geometry.Geometry;
import com.esri.core.internal.util.c;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * An object containing routing directions. A list of routing directions is
 * obtained within the Route object associated with the RoutingResult.
 */
@Deprecated
public class RoutingDirection {

	private String compressedGeometry;
	private List<DirectionsString> directionsStrings;
	private long eta;
	/**
	 * Transient, so Java serialization skips it. fromJson never sets it; only compressedGeometry
	 * is read.
	 */
	private transient Geometry geometry;
	private double length;
	private RoutingManeuver maneuver;
	private String text;
	private double time;

	static {
		fixHelper.fixfunc(new int[] { 19229, 19230, 19231, 19232, 19233, 19234, 19235, 19236, 19237, 19238, 19239 });
	}

	public RoutingDirection() {
	}

	/**
	 * Returns null when the c.c check on the parser fails. Otherwise it consumes fields up to the
	 * object's closing token.
	 */
	static public RoutingDirection fromJson(JsonParser jsonParser)
			throws Exception {
		RoutingDirection rd = null;
		if (c.c(jsonParser)) {
			rd = new RoutingDirection();

			while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
				String fieldName = jsonParser.getCurrentName();
				// Moves from the field name to its value, so every branch below reads the value
				// token.
				jsonParser.nextToken();
				if ("attributes".equals(fieldName)) {
					if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
						while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
							String infoFieldName = jsonParser.getCurrentName();
							jsonParser.nextToken();
							if ("length".equals(infoFieldName)) {
								rd.length = jsonParser.getDoubleValue();
							} else if ("time".equals(infoFieldName)) {
								rd.time = jsonParser.getDoubleValue();
							} else if ("text".equals(infoFieldName)) {
								rd.text = jsonParser.getText();
							} else if ("ETA".equals(infoFieldName)) {
								// ETA is read as a whole number with getLongValue, unlike length
								// and time, which are doubles.
								rd.eta = jsonParser.getLongValue();
							} else if ("maneuverType".equals(infoFieldName)) {
								String s = jsonParser.getText();
								rd.maneuver = RoutingManeuver.fromString(s);
							}
						}
					}
				} else if ("compressedGeometry".equals(fieldName)) {
					rd.compressedGeometry = jsonParser.getText();
				} else if ("strings".equals(fieldName)) {
					// The list exists whenever a strings field appears, even if that field is
					// empty or not an array. Without that field it stays null.
					rd.directionsStrings = new ArrayList<DirectionsString>();
					if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
						while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
							if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
								// Reset for every array entry so one entry's values cannot carry
								// over into the next.
								String string = null;
								String stringType = null;

								while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
									String stringFieldName = jsonParser
											.getCurrentName();
									jsonParser.nextToken();
									if ("string".equals(stringFieldName)) {
										string = jsonParser.getText();
									} else if ("stringType"
											.equals(stringFieldName)) {
										stringType = jsonParser.getText();
									}
								}

								// Entries whose type or text is missing, empty or only whitespace
								// are dropped, so a string of three spaces adds nothing.
								if (stringType != null
										&& stringType.trim().length() != 0
										&& string != null
										&& string.trim().length() != 0) {
									rd.directionsStrings
											.add(new DirectionsString(
													DirectionsStringType
															.fromString(stringType),
													string));
								}
							}
						}
					}
				} else {
					// Skips a nested object or array whole. For a scalar value it does nothing.
					jsonParser.skipChildren();
				}
			}
		}

		return rd;
	}

	@Override
	public native boolean equals(Object obj);

	/**
	 * Gets the direction strings of the event.
	 * 
	 * @return A list of direction strings.
	 */
	public native List<DirectionsString> getDirectionsStrings();

	/**
	 * Gets the estimated date and time of arrival.
	 * 
	 * @return the long integer representing estimated arrival time.
	 */
	public native long getEta();

	/**
	 * Gets the geometry of the RoutingDirection.
	 * 
	 * @return the geometry for the RoutingDirection.
	 */
	public native Geometry getGeometry();

	/**
	 * Gets the distance of the RoutingDirection element.
	 * 
	 * @return The length of the Routing Direction Element.
	 */
	public native double getLength();

	/**
	 * Gets the type of maneuver required for the direction.
	 * 
	 * @return the maneuver type for the routing direction.
	 */
	public native RoutingManeuver getManeuver();

	/**
	 * Gets the string description for the routing direction.
	 * 
	 * @return the string description for the routing direction.
	 */
	public native String getText();

	/**
	 * Gets the estimated time a vehicle will take to travel to the next point.
	 * 
	 * @return the time for a vehicle to travel to the next point.
	 */
	public native double getTime();

	@Override
	public native int hashCode();

	@Override
	public native String toString();
}
